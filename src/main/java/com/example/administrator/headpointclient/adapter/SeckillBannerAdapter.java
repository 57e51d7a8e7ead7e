/*
 * Supplies flash-sale goods pages to the MZBanner view. createView inflates a page and caches its
 * image, name and price views in fields. onBind fills them with the goods picture (via Glide),
 * name and reference price. onBind writes to the cached fields, so on a given instance createView
 * must run before onBind.
 */
package com.example.administrator.headpointclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.bean.HomeBean;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class SeckillBannerAdapter implements MZViewHolder<HomeBean.GoodsSeckillBean> {
    /**
     * Set by createView and used by onBind, so they always point at the page this instance
     * inflated last.
     */
    private ImageView iv;
    private TextView nameTv;
    private TextView priceTv;
    @Override
    public View createView(Context context) {
        // 返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_secking_recycler, null);
         iv = view.findViewById(R.id.iv);
         nameTv = view.findViewById(R.id.name_tv);
         priceTv = view.findViewById(R.id.price_tv);
        return view;
    }

    @Override
    public void onBind(Context context, int position, HomeBean.GoodsSeckillBean o) {
        // 数据绑定
        Glide.with(context).load(o.getGoods_pic()).into(iv);
        nameTv.setText(o.getGoods_name());
        // The reference price is shown with a "￥" prefix and no rounding.
        priceTv.setText("￥"+o.getReference_price());


    }
}
