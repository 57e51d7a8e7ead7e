/*
 * Renders each goods line of a shop order. It shows a width-limited name, the discounted price,
 * the quantity, and the regular price struck through.
 */
package com.example.administrator.headpointclient.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.bean.OutShopOrderBean;

import java.util.List;

public class OutShopGoodsAdapter extends BaseQuickAdapter<OutShopOrderBean.GoodsArrBean, BaseViewHolder> {
    public OutShopGoodsAdapter(@Nullable List<OutShopOrderBean.GoodsArrBean> data) {
        super(R.layout.item_out_shop_goods_recycle,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutShopOrderBean.GoodsArrBean item) {
        TextView nameTv = helper.getView(R.id.name_tv);
        // Caps the name at a third of the screen width. For example, a 1080px-wide screen limits
        // it to 360px.
        nameTv.setMaxWidth(ScreenUtils.getScreenWidth() / 3);
        helper.setText(R.id.price_tv,"￥"+item.getDiscount_price())
                .setText(R.id.num_tv,"x"+item.getNum())
                .setText(R.id.name_tv,item.getGoods_name());

        TextView textView = helper.getView(R.id.discount_price_tv);
        // The view named discount_price_tv receives the regular price. Paint.setFlags replaces the
        // paint's whole flag set with just strike-through, so the text is drawn crossed out.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView.setText("￥" + item.getPrice());
    }
}
