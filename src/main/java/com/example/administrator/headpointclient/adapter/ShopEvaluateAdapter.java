/*
 * Renders shop reviews with the reviewer's name, avatar, time, text, star rating, a photo grid and
 * an optional merchant reply. One nine-grid adapter is shared by all rows. It loads each photo
 * through GlideHelper, and a tap on a photo opens VpActivity with the tapped index and the full
 * photo list. When a reply is present, it is wrapped in a one-element list and shown by
 * ShopEvaluateRecycleAdapter in a nested RecyclerView, with a divider line above it.
 */
package com.example.administrator.headpointclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.activity.VpActivity;
import com.example.administrator.headpointclient.bean.ShopEvaluateBean;
import com.example.administrator.headpointclient.helper.GlideHelper;
import com.example.administrator.headpointclient.utils.Utils;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ShopEvaluateAdapter extends BaseQuickAdapter<ShopEvaluateBean, BaseViewHolder> {
    private Context mContext;
    /**
     * A single instance can serve every row's grid because it keeps no per-row state; each
     * callback receives that row's image list.
     */
    private NineGridImageViewAdapter<String> imgAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String s) {
            GlideHelper.setImg(s, imageView);
        }

        @Override
        protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
            super.onItemImageClick(context, imageView, index, list);
            Intent intent = new Intent(mContext, VpActivity.class);
            intent.putExtra("position", index);
            intent.putStringArrayListExtra("list", (ArrayList<String>) list);
            mContext.startActivity(intent);
        }
    };
    public ShopEvaluateAdapter(@Nullable List<ShopEvaluateBean> data, Context context) {
        super(R.layout.item_shop_evaluate, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopEvaluateBean item) {
        helper.setText(R.id.name_tv, item.getNickname())
                .setText(R.id.time_tv, Utils.time(String.valueOf(item.getAdd_time())))
                .setText(R.id.content_tv, item.getContent());
        ImageView imageView = helper.getView(R.id.icon_iv);
        Glide.with(mContext).load(item.getHead()).into(imageView);

        MaterialRatingBar ratingBar = helper.getView(R.id.ratingbar);
        // The rating arrives as a string and is parsed as a whole number, so "4" gives four stars;
        // a non-numeric value would throw NumberFormatException during binding.
        ratingBar.setRating(Integer.parseInt(item.getEvaluate()));

        NineGridImageView nine = helper.getView(R.id.nine_img);
        nine.setAdapter(imgAdapter);
        // The grid is shown only when the review has photos and is hidden otherwise, so an empty
        // grid takes no space.
        if (item.getPic().size() > 0) {
            nine.setVisibility(View.VISIBLE);
            nine.setImagesData(item.getPic());
        } else {
            nine.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty is true for both null and "", so either case hides the content view.
        helper.getView(R.id.content_tv).setVisibility(TextUtils.isEmpty(item.getContent())?View.GONE:View.VISIBLE);

        // Both branches set the divider and list visibility because holders are reused across
        // reviews with and without replies.
        if (item.getResponse() != null) {
            RecyclerView recyclerView = helper.getView(R.id.recycle);
            recyclerView.setVisibility(View.VISIBLE);
            helper.getView(R.id.item_opinions_line).setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

           // The single reply is wrapped in a list because the nested adapter takes a list; a new
           // adapter is attached on every bind.
           List<ShopEvaluateBean.ResponseBean> beans= new ArrayList<>();
            beans.add(item.getResponse());
            ShopEvaluateRecycleAdapter adapter = new ShopEvaluateRecycleAdapter(beans);
            recyclerView.setAdapter(adapter);
        }else {
            //隐藏下面的那根线
            helper.getView(R.id.item_opinions_line).setVisibility(View.GONE);
            helper.getView(R.id.recycle).setVisibility(View.GONE);
        }
    }
}
