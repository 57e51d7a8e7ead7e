/*
 * Caps the list's height at half the screen, or lower if the parent asks for less.
 */
package com.example.administrator.headpointclient.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A list that grows with its rows up to half the screen's height and scrolls beyond that (the
 * shopping-cart sheet).
 */
public class MaxHeightRecyclerView extends RecyclerView {

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // On a 1920-pixel-high screen this starts at 960. A parent limit of 600 lowers it to 600,
        // while an unspecified spec leaves 960.
        int maxHeight = getResources().getDisplayMetrics().heightPixels / 2;
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.UNSPECIFIED) {
            maxHeight = Math.min(maxHeight, MeasureSpec.getSize(heightSpec));
        }
        // AT_MOST, even when the parent gave EXACTLY, makes the value only a ceiling, so a short
        // list can end up shorter.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
