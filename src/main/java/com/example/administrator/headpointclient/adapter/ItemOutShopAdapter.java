/*
 * Shows a shop's goods: name, a ￥ price, the reference price labelled 原价 and struck through, and
 * the picture from GlideHelper. The add icon is registered as a child click, so the owner's
 * child-click listener decides what adding does.
 */
package com.example.administrator.headpointclient.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.bean.ItemOutShopRecycleBean;
import com.example.administrator.headpointclient.helper.GlideHelper;

import java.util.List;

public class ItemOutShopAdapter extends BaseQuickAdapter<ItemOutShopRecycleBean, BaseViewHolder> {

    public ItemOutShopAdapter(@Nullable List<ItemOutShopRecycleBean> data) {
        super(R.layout.item_out_shop_fragment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemOutShopRecycleBean item) {
        helper.setText(R.id.item_name_tv, item.getGoods_name())
                .setText(R.id.item_price_tv, "￥" + item.getPrice())
                .setText(R.id.item_cost_price_tv, "原价:"+item.getReference_price())
        .addOnClickListener(R.id.item_add_iv);
        TextView tv = helper.getView(R.id.item_cost_price_tv);
        // The flags are reset on every bind, keeping anti-aliasing on while striking through the
        // old price, the same way GoodsAdapter does.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
        ImageView imageView=helper.getView(R.id.item_iv);
        GlideHelper.setImg(item.getGoods_pic(), imageView);
    }
}
