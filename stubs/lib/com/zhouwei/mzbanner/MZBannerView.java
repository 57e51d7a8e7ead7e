// Stand-in for MZBannerView (com.zhouwei.mzbanner.MZBannerView), which no registry serves.
// Written from NewHomeFragment: a paging banner over a ViewPager, one holder from the
// MZHolderCreator per page, page clicks reported with the data index, a row of indicator dots,
// and autoplay between start() and pause(). Autoplay steps every 3 s and only while the window
// has focus, so an unfocused window (as under a test runner) queues no endless steps.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends FrameLayout {

    private static final int DELAYED_TIME = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    private final List<ImageView> mIndicators = new ArrayList<>();
    private List<T> mDatas = new ArrayList<>();
    private BannerPageClickListener mBannerPageClickListener;
    private int mUnselectedRes = 0;
    private int mSelectedRes = 0;
    private boolean mIsAutoPlay = false;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (mIsAutoPlay && hasWindowFocus() && mDatas.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
                postDelayed(this, DELAYED_TIME);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(mIndicatorContainer, params);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Shows one page per item; each page's holder comes from {@code mzHolderCreator}. */
    public void setPages(List<T> datas, final MZHolderCreator mzHolderCreator) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                MZViewHolder holder = mzHolderCreator.createViewHolder();
                View view = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, mDatas.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBannerPageClickListener != null) {
                            mBannerPageClickListener.onPageClick(v, position);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        buildIndicators();
    }

    private void buildIndicators() {
        mIndicatorContainer.removeAllViews();
        mIndicators.clear();
        if (mDatas.size() < 2) {
            return;
        }
        int size = dp(6);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            mIndicatorContainer.addView(dot, params);
            mIndicators.add(dot);
        }
        showIndicator(mViewPager.getCurrentItem());
    }

    private void showIndicator(int position) {
        for (int i = 0; i < mIndicators.size(); i++) {
            boolean selected = i == position;
            int res = selected ? mSelectedRes : mUnselectedRes;
            if (res != 0) {
                mIndicators.get(i).setImageResource(res);
            } else {
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(selected ? Color.WHITE : Color.parseColor("#80FFFFFF"));
                mIndicators.get(i).setImageDrawable(dot);
            }
        }
    }

    /** Drawables (or colours) of the unselected and the selected indicator dot. */
    public void setIndicatorRes(int unSelectRes, int selectRes) {
        mUnselectedRes = unSelectRes;
        mSelectedRes = selectRes;
        showIndicator(mViewPager.getCurrentItem());
    }

    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        mBannerPageClickListener = bannerPageClickListener;
    }

    /** Starts autoplay (again); steps run while the window has focus. */
    public void start() {
        mIsAutoPlay = true;
        removeCallbacks(mLoopRunnable);
        postDelayed(mLoopRunnable, DELAYED_TIME);
    }

    public void pause() {
        mIsAutoPlay = false;
        removeCallbacks(mLoopRunnable);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        removeCallbacks(mLoopRunnable);
        if (hasWindowFocus && mIsAutoPlay) {
            postDelayed(mLoopRunnable, DELAYED_TIME);
        }
    }

    /** A touch holds autoplay until the finger lifts. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(mLoopRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsAutoPlay) {
                    removeCallbacks(mLoopRunnable);
                    postDelayed(mLoopRunnable, DELAYED_TIME);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mLoopRunnable);
        super.onDetachedFromWindow();
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
