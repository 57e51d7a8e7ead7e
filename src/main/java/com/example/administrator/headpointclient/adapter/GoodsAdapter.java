/*
 * Builds goods rows from GoodsBean: the price with a ￥ prefix, the reference price labelled 原价,
 * the name, and the picture loaded through GlideHelper.
 */
package com.example.administrator.headpointclient.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.bean.GoodsBean;
import com.example.administrator.headpointclient.helper.GlideHelper;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public GoodsAdapter(@Nullable List<GoodsBean> data) {
        super(R.layout.item_goods_fragment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.item_goods_price_tv, "￥"+item.getPrice())
                .setText(R.id.item_goods_cost_price_tv, "原价:"+item.getReference_price())
                .setText(R.id.item_goods_name_tv, item.getGoods_name());
        TextView tv = helper.getView(R.id.item_goods_cost_price_tv);
        // setFlags replaces the paint's whole flag set, so anti-aliasing is passed in together
        // with the strike-through; doing it on every bind keeps each row's old price struck the
        // same way.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
        ImageView imageView=helper.getView(R.id.item_goods_iv);
        GlideHelper.setImg(item.getGoods_pic(),imageView);

    }
}
