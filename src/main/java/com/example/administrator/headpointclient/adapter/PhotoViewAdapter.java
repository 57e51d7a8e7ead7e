/*
 * Builds one black-backed, fit-centered ImageView per url when the pager asks for a page, adds it
 * to the container and returns the view itself as the page key; destroyItem removes it again. The
 * back listener is optional and may be set after construction, because each tap reads the field at
 * click time.
 */
package com.example.administrator.headpointclient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.headpointclient.listener.OnPhotoViewBackListener;

import java.util.List;

/**
 * VpActivity's pages: one full-screen picture per url. A tap on a picture asks the listener to go
 * back.
 */
public class PhotoViewAdapter extends PagerAdapter {
    private Context context;
    private List<String> urls;
    private OnPhotoViewBackListener listener;

    public PhotoViewAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    public void setPhotoViewBackListener(OnPhotoViewBackListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the view it added as the page's object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(urls.get(position)).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set a tap does nothing.
                if (listener != null) {
                    listener.back();
                }
            }
        });
        // The page must be in the container before the pager shows it, and adding it is this
        // method's job.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
