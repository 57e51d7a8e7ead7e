package com.example.administrator.headpointclient.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the items out left to right and starts a new line when the next one does not fit (tags).
 * All items are laid out at once, so it suits short lists; it measures to its content when the
 * list wraps it and scrolls vertically when the list is shorter.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * How far the content is scrolled up, and the height of all lines together.
     */
    private int verticalOffset;
    private int contentHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount == 0) {
            verticalOffset = 0;
            contentHeight = 0;
            return;
        }
        int lineStart = getPaddingLeft();
        int lineEnd = getWidth() - getPaddingRight();
        int left = lineStart;
        int top = 0;
        int lineHeight = 0;
        for (int i = 0; i < itemCount; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
            if (left + width > lineEnd && left > lineStart) {
                // 换行
                left = lineStart;
                top += lineHeight;
                lineHeight = 0;
            }
            int childTop = getPaddingTop() + top - verticalOffset;
            layoutDecoratedWithMargins(child, left, childTop, left + width, childTop + height);
            left += width;
            lineHeight = Math.max(lineHeight, height);
        }
        contentHeight = top + lineHeight;
        // After a change of data or size the offset may point past the end.
        int maxOffset = getMaxOffset();
        if (verticalOffset > maxOffset) {
            offsetChildrenVertical(verticalOffset - maxOffset);
            verticalOffset = maxOffset;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int newOffset = Math.max(0, Math.min(verticalOffset + dy, getMaxOffset()));
        int consumed = newOffset - verticalOffset;
        verticalOffset = newOffset;
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    private int getMaxOffset() {
        int visibleHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, contentHeight - visibleHeight);
    }
}
