// Stand-in for NineGridImageView (com.jaeger.ninegridimageview.NineGridImageView), which no
// registry serves. Written from ShopEvaluateAdapter: a grid of up to nine square pictures, three
// to a row (two when there are four), each shown by the adapter's onDisplayImage; a tap calls
// onItemImageClick with the picture's index and the very list given to setImagesData.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_SIZE = 9;

    private final int mGap;
    private NineGridImageViewAdapter<T> mAdapter;
    private List<T> mImgDataList;
    private final List<ImageView> mImageViewList = new ArrayList<>();
    private int mColumnCount;
    private int mRowCount;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        mAdapter = adapter;
    }

    /** Shows the first nine items of {@code lists}. */
    public void setImagesData(List<T> lists) {
        mImgDataList = lists;
        int count = lists == null ? 0 : Math.min(lists.size(), MAX_SIZE);
        mColumnCount = count == 4 ? 2 : Math.min(count, 3);
        mRowCount = mColumnCount == 0 ? 0 : (count + mColumnCount - 1) / mColumnCount;
        while (mImageViewList.size() < count) {
            mImageViewList.add(createImageView(mImageViewList.size()));
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = mImageViewList.get(i);
            addView(imageView, generateDefaultLayoutParams());
            if (mAdapter != null) {
                mAdapter.onDisplayImage(getContext(), imageView, lists.get(i));
            }
        }
        requestLayout();
    }

    private ImageView createImageView(final int index) {
        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null) {
                    mAdapter.onItemImageClick(getContext(), imageView, index, mImgDataList);
                }
            }
        });
        return imageView;
    }

    /** Cells are a third of the width less the gaps, so pictures keep one size at any count. */
    private int cellSize(int width) {
        return (width - getPaddingLeft() - getPaddingRight() - 2 * mGap) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int height = mRowCount == 0 ? 0 : cell * mRowCount + mGap * (mRowCount - 1);
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / mColumnCount;
            int column = i % mColumnCount;
            int left = getPaddingLeft() + (cell + mGap) * column;
            int top = getPaddingTop() + (cell + mGap) * row;
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
