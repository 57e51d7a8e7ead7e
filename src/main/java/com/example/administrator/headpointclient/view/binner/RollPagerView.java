package com.example.administrator.headpointclient.view.binner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.administrator.headpointclient.view.AutoSwipeRefreshLayout;

/**
 * 轮播图: a ViewPager that turns to the next page every few seconds and goes round, with a row of
 * dots at the bottom telling the page shown. Playing stops while a finger drags it and between
 * pause() and resume().
 */
public class RollPagerView extends RelativeLayout {

    /**
     * Time between two pages, in milliseconds.
     */
    private static final int DELAY = 3000;

    private ViewPager mViewPager;
    private DotHintView mHintView;
    private LoopPagerAdapter mAdapter;
    private AutoSwipeRefreshLayout mRefreshLayout;
    /**
     * Whether the refresh layout was enabled when the drag began, given back when it ends.
     */
    private boolean refreshEnabled;
    private boolean isDragging;
    private boolean isPaused;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            int next = mViewPager.getCurrentItem() + 1;
            if (next >= mAdapter.getCount()) {
                mViewPager.setCurrentItem(mAdapter.getStartPosition(), false);
            } else {
                mViewPager.setCurrentItem(next, true);
            }
            mHandler.postDelayed(this, DELAY);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mViewPager = new ViewPager(getContext());
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mHintView = new DotHintView(getContext());
        LayoutParams hintParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        hintParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(mHintView, hintParams);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mHintView.setCurrent(position % mAdapter.getRealCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING && !isDragging) {
                    isDragging = true;
                    stopPlay();
                    // The pull-to-refresh around the banner must not take a sideways drag.
                    if (mRefreshLayout != null) {
                        refreshEnabled = mRefreshLayout.isEnabled();
                        mRefreshLayout.setEnabled(false);
                    }
                } else if (state == ViewPager.SCROLL_STATE_IDLE && isDragging) {
                    isDragging = false;
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnabled(refreshEnabled);
                    }
                    startPlay();
                }
            }
        });
    }

    public void setAdapter(LoopPagerAdapter adapter) {
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        resetCurrentItem();
    }

    /**
     * Shows the first page again and fits the dots to the number of pages; also after the
     * adapter's data changed.
     */
    void resetCurrentItem() {
        if (mAdapter == null) {
            return;
        }
        stopPlay();
        mHintView.initView(mAdapter.getRealCount(), Gravity.CENTER);
        mViewPager.setCurrentItem(mAdapter.getStartPosition(), false);
        mHintView.setCurrent(0);
        startPlay();
    }

    /**
     * The space around the dots, in pixels.
     */
    public void setHintPadding(int left, int top, int right, int bottom) {
        mHintView.setPadding(left, top, right, bottom);
    }

    /**
     * The pull-to-refresh that holds the banner: it is switched off while the banner is dragged.
     */
    public void setRefreshLayout(AutoSwipeRefreshLayout layout) {
        this.mRefreshLayout = layout;
    }

    /**
     * 暂停轮播
     */
    public void pause() {
        isPaused = true;
        stopPlay();
    }

    /**
     * 继续轮播
     */
    public void resume() {
        isPaused = false;
        startPlay();
    }

    private void startPlay() {
        mHandler.removeCallbacks(playRunnable);
        if (mAdapter != null && mAdapter.getRealCount() > 1 && !isPaused && !isDragging
                && isAttachedToWindow()) {
            mHandler.postDelayed(playRunnable, DELAY);
        }
    }

    private void stopPlay() {
        mHandler.removeCallbacks(playRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }

    /**
     * The dots: the one of the page shown is white, the others dark and see-through.
     */
    private static class DotHintView extends LinearLayout implements HintView {

        private static final int COLOR_CURRENT = 0xFFFFFFFF;
        private static final int COLOR_NORMAL = 0x88000000;

        private GradientDrawable[] dots = new GradientDrawable[0];

        DotHintView(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }

        @Override
        public void initView(int length, int gravity) {
            removeAllViews();
            setGravity(gravity);
            // One page needs no dots.
            dots = new GradientDrawable[length > 1 ? length : 0];
            int size = (int) (8 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < dots.length; i++) {
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(COLOR_NORMAL);
                dot.setSize(size, size);
                View dotView = new View(getContext());
                dotView.setBackground(dot);
                LayoutParams params = new LayoutParams(size, size);
                params.leftMargin = size / 2;
                params.rightMargin = size / 2;
                addView(dotView, params);
                dots[i] = dot;
            }
        }

        @Override
        public void setCurrent(int current) {
            for (int i = 0; i < dots.length; i++) {
                dots[i].setColor(i == current ? COLOR_CURRENT : COLOR_NORMAL);
            }
        }
    }
}
