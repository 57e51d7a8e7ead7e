/*
 * Shows one picture whose location comes from the "pic" argument. Glide loads the picture, and
 * once it is ready it is set on the ImageView, which is then passed to Utils.fitImage with the
 * screen width and height.
 */
package com.example.administrator.headpointclient.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.base.BaseFragment;
import com.example.administrator.headpointclient.utils.Utils;

public class LongPicFragment extends BaseFragment {

    @BindView(R.id.iv)
    ImageView iv;
    private String pic;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_long_pic, null);
        // Without arguments, or with an empty "pic", nothing is loaded and the ImageView stays
        // blank.
        if (getArguments()!=null){
            pic = getArguments().getString("pic");
        }
        ButterKnife.bind(this, view);

        if (!TextUtils.isEmpty(pic)) {
            // A SimpleTarget is used instead of loading straight into iv, so that fitImage can run
            // only after the drawable is set.
            Glide.with(this).load(pic).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    iv.setImageDrawable(resource);
                    // Gets the screen size at the moment the image arrives.
                    Utils.fitImage(getActivity(), iv, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                }
            });
        }
        return view;

    }

}
