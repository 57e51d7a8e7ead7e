/*
 * Binds each shop order to a row. The row shows the shop name, add time, goods name, unit price,
 * quantity, total count, total price and a goods picture loaded through GlideHelper. A status
 * label and a bottom action bar follow the order status. Three child views are registered for
 * clicks so the host can tell them apart. Only the first button's text and visibility are changed
 * here.
 */
package com.example.administrator.headpointclient.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.bean.ItemShopOrderBean;
import com.example.administrator.headpointclient.helper.GlideHelper;
import com.example.administrator.headpointclient.utils.Utils;

import java.util.List;

public class ItemShopOrderAdapter extends BaseQuickAdapter<ItemShopOrderBean, BaseViewHolder> {
    public ItemShopOrderAdapter(@Nullable List<ItemShopOrderBean> data) {
        super(R.layout.item_shop_order_recycler,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ItemShopOrderBean item) {
        // Amount appears twice. With amount 3, the row shows "x3" next to the unit price and "共3件"
        // ("3 items in total") next to the total price.
        helper.setText(R.id.item_shop_order_name, item.getShop_name())
                .setText(R.id.item_shop_order_time, Utils.time(String.valueOf(item.getAdd_time())))
                .setText(R.id.item_shop_order_content, item.getGoods_name())
                .setText(R.id.item_shop_order_price, "￥"+item.getPrice())
                .setText(R.id.item_shop_order_num, "x"+item.getAmount())
                .setText(R.id.item_shop_order_total_num, "共"+item.getAmount()+"件")
                .setText(R.id.item_shop_order_total_price, "￥"+item.getTot_price())
                .addOnClickListener(R.id.item_shop_order_one_tv)
                .addOnClickListener(R.id.item_shop_order_two_tv)
                .addOnClickListener(R.id.detail_tv);
        ImageView imageView = helper.getView(R.id.item_shop_order_iv);
        GlideHelper.setImg(item.getGoods_pic(), imageView);

        TextView stateTv = helper.getView(R.id.item_shop_order_state);
        RelativeLayout bottomRe = helper.getView(R.id.item_shop_order_bottom_re);
        TextView yelloTv = helper.getView(R.id.item_shop_order_one_tv);
        TextView view = helper.getView(R.id.item_shop_order_two_tv);
        // Status mapping: 0 awaiting payment with a "go pay" button, and 1 awaiting redemption
        // with "request refund". Status 2 is redeemed and offers "go review" only while
        // is_evaluate is 0. Status 4 is expired and 5 is refunded, and both hide the bottom bar.
        // The visible branches set both the bar and the first button to VISIBLE on every bind.
        switch (item.getStatus()){
            case 0:
                bottomRe.setVisibility(View.VISIBLE);
                yelloTv.setVisibility(View.VISIBLE);
                yelloTv.setText("去付款");
                stateTv.setText("待付款");
                break;
            case 1:
                bottomRe.setVisibility(View.VISIBLE);
                yelloTv.setVisibility(View.VISIBLE);
                yelloTv.setText("申请退款");
                stateTv.setText("待核销");
                break;
            case 2:
                stateTv.setText("已核销");
                if (item.getIs_evaluate() == 0){
                    bottomRe.setVisibility(View.VISIBLE);
                    yelloTv.setVisibility(View.VISIBLE);
                    yelloTv.setText("去评价");

                }else {
                    bottomRe.setVisibility(View.GONE);
                }
                break;
            case 4:
                bottomRe.setVisibility(View.GONE);
                stateTv.setText("已失效");

                break;
            case 5:
                bottomRe.setVisibility(View.GONE);
                stateTv.setText("已退款");

                break;
        }
    }
}
