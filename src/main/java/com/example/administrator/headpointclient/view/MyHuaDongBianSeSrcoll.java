/*
 * Reports a ScrollView's vertical scroll offset to a listener, both from the platform scroll
 * callback and by polling after the finger lifts, so that fling movement is still reported. Every
 * touch event reports the current offset, and a release starts the polling handler. The handler
 * and onTouchEvent share scrollDistanceY as the last reported offset.
 */
package com.example.administrator.headpointclient.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.example.administrator.headpointclient.listener.ScrollViewListener;

public class MyHuaDongBianSeSrcoll extends ScrollView {

	private int scrollDistanceY;
	
	private MyHuaDongBianSeSrcoll seSrcoll;

	public MyHuaDongBianSeSrcoll(Context context) {
		super(context);
	}

	public MyHuaDongBianSeSrcoll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyHuaDongBianSeSrcoll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private ScrollViewListener scrollViewListener = null;
	private GestureDetector mGestureDetector;

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// seSrcoll is set only here, so offsets reported from touches before the first scroll pass
		// a null view to the listener.
		seSrcoll = this;
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
			scrollViewListener.onScrollChanged(this, t);//回传滚动的高度
		}
	}

	/**
	 * 设置滚动接口
	 */
	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}
	
	// 手指抬起后继续轮询滚动位置，直到惯性滚动停止
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				int scrollY=getScrollY();
				// Polling stops at the first 5 ms check where the offset has not moved. For
				// example, with 300 stored at release, reads of 340, 360 and 360 report two
				// offsets and then stop.
				if (scrollY!=scrollDistanceY) {
					scrollDistanceY=scrollY;
					if (scrollViewListener != null) {
						scrollViewListener.onScrollChanged(seSrcoll, scrollDistanceY);
					}
					handler.sendEmptyMessageDelayed(1, 5);
				}
				break;

			default:
				break;
			}
		}
	};
	
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			handler.sendEmptyMessageDelayed(1, 30);
			break;
		default:
			break;
		}
		scrollDistanceY=getScrollY();
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(seSrcoll, scrollDistanceY);
		}
		return super.onTouchEvent(ev);
	}

}
