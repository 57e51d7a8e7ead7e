/*
 * Lists goods awaiting a review; each row shows the goods name and picture, and its button is
 * registered as a child click so the owner decides what the tap does.
 */
package com.example.administrator.headpointclient.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.bean.EvaluateBean;

import java.util.List;

public class EvaluateAdapter extends BaseQuickAdapter<EvaluateBean, BaseViewHolder> {

    private Context context;

    public EvaluateAdapter(@Nullable List<EvaluateBean> data, Context context) {
        super(R.layout.item_evaluate, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateBean item) {
        helper.setText(R.id.item_evaluate_tv, item.getGoods_name()).
                addOnClickListener(R.id.item_evaluate_btn);
        ImageView imageView = helper.getView(R.id.item_evaluate_iv);
        // Loads the picture with Glide tied to the Context passed to the constructor, instead of
        // going through GlideHelper as most adapters here do.
        Glide.with(context).load(item.getGoods_pic()).into(imageView);

    }
}
