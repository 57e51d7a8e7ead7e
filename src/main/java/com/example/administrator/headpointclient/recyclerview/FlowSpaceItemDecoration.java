/*
 * Puts the same inset on all four sides of every item. With space 8, two neighbouring tags sit 16
 * apart.
 */
package com.example.administrator.headpointclient.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The gap around each tag of a FlowLayoutManager.
 */
public class FlowSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public FlowSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
