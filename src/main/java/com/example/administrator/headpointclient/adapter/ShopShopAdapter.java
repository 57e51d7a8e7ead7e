/*
 * Binds a shop's goods into rows showing the name, positive-review count, units sold, price and
 * reference price, and loads the goods picture through GlideHelper.
 */
package com.example.administrator.headpointclient.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.bean.ShopShopBean;
import com.example.administrator.headpointclient.helper.GlideHelper;

import java.util.List;

public class ShopShopAdapter extends BaseQuickAdapter<ShopShopBean, BaseViewHolder> {
    public ShopShopAdapter(@Nullable List<ShopShopBean> data) {
        super(R.layout.item_shop_shop, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShopShopBean item) {
        // The counts are turned into text with String.valueOf because BaseViewHolder also has a
        // setText overload that would treat an int as a string resource id.
        helper.setText(R.id.name_tv, item.getGoods_name())
                .setText(R.id.good_num_tv, String.valueOf(item.getFavourable_comment_num()))
                .setText(R.id.sell_num_tv, String.valueOf(item.getNum_sell()))
                .setText(R.id.price_tv, "￥" + item.getPrice())
                .setText(R.id.reference_price_tv, "￥" + item.getReference_price());
        ImageView imageView = helper.getView(R.id.iv);
        GlideHelper.setImg(item.getGoods_pic(),imageView);
    }
}
