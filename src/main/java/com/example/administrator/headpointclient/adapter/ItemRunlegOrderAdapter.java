/*
 * Binds each errand-order bean to one row of item_runleg_order_recycler. The row shows a
 * service-type label and summary, the formatted add time, the freight price and a status label. An
 * optional action button's text and visibility follow the order state. The library calls convert
 * for every row it binds. The two registered child click ids pass button and detail taps to the
 * host's item-child-click callback.
 */
package com.example.administrator.headpointclient.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.bean.ItemRunlegOrderBean;
import com.example.administrator.headpointclient.utils.Utils;

import java.util.List;

public class ItemRunlegOrderAdapter extends BaseQuickAdapter<ItemRunlegOrderBean, BaseViewHolder> {
    public ItemRunlegOrderAdapter(@Nullable List<ItemRunlegOrderBean> data) {
        super(R.layout.item_runleg_order_recycler,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemRunlegOrderBean item) {
        TextView typeTv = helper.getView(R.id.type_tv);
        TextView nameTv = helper.getView(R.id.name_tv);
        // Type 1 ("buy for me") shows only the description. Types 2 and 3 share the "pick up and
        // deliver" label and append the weight. For example, description "docs" with weight 2
        // gives "docs,2kg".
        if (item.getType() == 1){
            typeTv.setText("帮我买");
            nameTv.setText(item.getDescription());
        }else if (item.getType() == 2){
            typeTv.setText("取送件");
            nameTv.setText(item.getDescription() + "," + item.getWeight() + "kg");
        }else if (item.getType() == 3){
            typeTv.setText("取送件");
            nameTv.setText(item.getDescription() + "," + item.getWeight() + "kg");
        }
        // add_time is turned into a string before it is formatted by Utils.time. The price is
        // shown as the raw freight value behind "￥".
        helper.setText(R.id.time_tv, Utils.time(String.valueOf(item.getAdd_time())))
                .setText(R.id.price_tv, "￥" + item.getFreight())
                .addOnClickListener(R.id.radius_rl)
                .addOnClickListener(R.id.detail_tv);

        TextView radiusTv = helper.getView(R.id.radius_tv);
        TextView stateTv = helper.getView(R.id.state_tv);
        RelativeLayout radiusRl = helper.getView(R.id.radius_rl);
        // Each case sets radiusRl visibility itself because the holder's views are reused across
        // rows. States that show it: 0 (awaiting payment, "go pay"), 1 (awaiting acceptance,
        // "cancel order"), 2 before review, and 6 (picked up, "confirm receipt"). States 3, 4 and
        // 5 hide it.
        switch (item.getState()){
            case 0:
                radiusRl.setVisibility(View.VISIBLE);
                stateTv.setText("待付款");
                radiusTv.setText("去付款");
                break;
            case 1:
                stateTv.setText("待接单");
                radiusRl.setVisibility(View.VISIBLE);
                radiusTv.setText("取消订单");
                break;
            case 2:
                stateTv.setText("已送达");
                // A delivered order offers "go review" only while is_evaluate is 0. Once it has
                // been reviewed, the action area is hidden.
                if (item.getIs_evaluate() == 0){
                    radiusRl.setVisibility(View.VISIBLE);
                    radiusTv.setText("去评价");

                }else {
                    radiusRl.setVisibility(View.GONE);
                }

                break;
            case 3:
                stateTv.setText("已取消");
                radiusRl.setVisibility(View.GONE);
                break;
            case 4:
                stateTv.setText("已接单");
                radiusRl.setVisibility(View.GONE);
                break;
            case 5:
                stateTv.setText("已退款");
                radiusRl.setVisibility(View.GONE);
                break;
            case 6:
                stateTv.setText("已取货");
                radiusRl.setVisibility(View.VISIBLE);
                radiusTv.setText("确认收货");
                break;
        }
    }
}
