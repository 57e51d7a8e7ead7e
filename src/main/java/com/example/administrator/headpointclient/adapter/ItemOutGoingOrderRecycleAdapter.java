/*
 * Lists the goods inside one order card: each ChildBean shows its name, a ￥ price and its amount
 * prefixed with x (an amount of 2 shows x2), with the picture loaded through GlideHelper.
 * ItemOutGoingOrderAdapter builds one of these per card and attaches the item-click handling.
 */
package com.example.administrator.headpointclient.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.bean.ItemOutGoingOrderBean;
import com.example.administrator.headpointclient.helper.GlideHelper;

import java.util.List;

public class ItemOutGoingOrderRecycleAdapter extends BaseQuickAdapter<ItemOutGoingOrderBean.ChildBean, BaseViewHolder> {

    public ItemOutGoingOrderRecycleAdapter(@Nullable List<ItemOutGoingOrderBean.ChildBean> data) {
        super(R.layout.item_item_out_order_recycle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemOutGoingOrderBean.ChildBean item) {
        helper.setText(R.id.item_out_order_content, item.getGoods_name())
                .setText(R.id.item_out_order_price, "￥" + item.getPrice())
                .setText(R.id.item_out_order_num, "x"+item.getAmount());
        ImageView imageView = helper.getView(R.id.item_out_order_iv);
        GlideHelper.setImg(item.getGoods_pic(), imageView);

    }
}
