package com.example.administrator.headpointclient.view.binner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The adapter of a RollPagerView. With more than one page it offers many rounds of the real
 * pages, so the banner can go on in either direction; getView is asked for the real position.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    /**
     * How many rounds of the real pages the pager holds; it starts in the middle one.
     */
    static final int LOOP_ROUNDS = 300;

    private RollPagerView mViewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.mViewPager = viewPager;
    }

    /**
     * The page for a real position, 0 to getRealCount() - 1.
     */
    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int realCount = getRealCount();
        return realCount <= 1 ? realCount : realCount * LOOP_ROUNDS;
    }

    /**
     * The first page to show: the start of the middle round.
     */
    int getStartPosition() {
        int realCount = getRealCount();
        return realCount <= 1 ? 0 : realCount * (LOOP_ROUNDS / 2);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Every page is made again after a change of the data.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        mViewPager.resetCurrentItem();
    }
}
