/*
 * Lists the goods on the payment screen with name, whole-number price and quantity.
 */
package com.example.administrator.headpointclient.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.bean.OutShopOrderCreateBean;

import java.util.List;

public class PaymentGoodsAdapter extends BaseQuickAdapter<OutShopOrderCreateBean.GoodsListBean, BaseViewHolder> {
    public PaymentGoodsAdapter(@Nullable List<OutShopOrderCreateBean.GoodsListBean> data) {
        super(R.layout.item_payment_recycler,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutShopOrderCreateBean.GoodsListBean item) {
        // Splitting on a literal dot drops the fraction without rounding. For example, price
        // "25.80" is shown as "￥25".
        helper.setText(R.id.goods_name_tv,item.getGoods_name())
                .setText(R.id.goods_price_tv,"￥"+item.getPrice().split("\\.")[0])
                .setText(R.id.goods_num_tv,"x"+item.getNum());
    }
}
