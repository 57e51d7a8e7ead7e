package com.example.administrator.headpointclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView inside a ScrollView. While setScroll(true) holds (two fingers down) the WebView keeps
 * the gesture for itself, so a pinch zooms the page; otherwise the ScrollView scrolls.
 */
public class TouchWebView extends WebView {

    private boolean isScroll;

    public TouchWebView(Context context) {
        super(context);
    }

    public TouchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScroll(boolean scroll) {
        this.isScroll = scroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(isScroll);
        }
        return super.onTouchEvent(event);
    }
}
