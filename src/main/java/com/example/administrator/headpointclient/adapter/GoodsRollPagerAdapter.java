/*
 * Loads one picture per position into a new center-cropped ImageView as the looping banner asks
 * for it, and reports the list size as the real page count.
 */
package com.example.administrator.headpointclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.headpointclient.view.binner.LoopPagerAdapter;
import com.example.administrator.headpointclient.view.binner.RollPagerView;

import java.util.List;

/**
 * The goods detail banner: one picture per page, with no click action.
 */
public class GoodsRollPagerAdapter extends LoopPagerAdapter {
    private List<String> pics;
    private Context context;

    public GoodsRollPagerAdapter(RollPagerView viewPager, List<String> pics, Context context) {
        super(viewPager);
        this.pics = pics;
        this.context = context;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // A fresh view per call, so nothing is recycled between pages; Glide fills it
        // asynchronously.
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Loads with the adapter's context rather than the container's, so the request follows
        // that context's lifecycle.
        Glide.with(context).load(pics.get(position)).into(imageView);
        return imageView;
    }

    @Override
    public int getRealCount() {
        return pics.size();
    }
}
