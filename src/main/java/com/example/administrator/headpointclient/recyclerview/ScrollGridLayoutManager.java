package com.example.administrator.headpointclient.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid whose vertical scrolling can be switched off, for a list inside another scrolling view.
 */
public class ScrollGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnable = true;

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnable(boolean enable) {
        this.isScrollEnable = enable;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnable && super.canScrollVertically();
    }
}
