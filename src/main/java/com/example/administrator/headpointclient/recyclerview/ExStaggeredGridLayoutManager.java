package com.example.administrator.headpointclient.recyclerview;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * The staggered grid of the paged lists.
 */
public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
