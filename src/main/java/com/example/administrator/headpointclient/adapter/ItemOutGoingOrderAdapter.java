/*
 * Renders order cards: each row shows shop name, formatted add time, item count, total price and
 * freight, then sets a status label and up to two action buttons from the order state, and fills a
 * nested list with the order's goods. The two buttons and the detail link only report child clicks
 * to the adapter's owner, while a tap on a nested goods row opens a detail screen chosen here by
 * state. The Context from the constructor serves both the nested layout manager and those screen
 * launches.
 */
package com.example.administrator.headpointclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.activity.OutOrderDetailActivity;
import com.example.administrator.headpointclient.activity.OutOrderDetailGaodeMapActivity;
import com.example.administrator.headpointclient.bean.ItemOutGoingOrderBean;
import com.example.administrator.headpointclient.utils.Utils;

import java.util.List;

public class ItemOutGoingOrderAdapter extends BaseQuickAdapter<ItemOutGoingOrderBean, BaseViewHolder> {

    private Context context;

    public ItemOutGoingOrderAdapter(@Nullable List<ItemOutGoingOrderBean> data, Context context) {
        super(R.layout.item_out_order_recycler, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemOutGoingOrderBean item) {
        helper.setText(R.id.item_out_order_name, item.getShop_name())
                .setText(R.id.item_out_order_time, Utils.time(String.valueOf(item.getAdd_time())))
                .setText(R.id.item_out_order_total_num, "共" + item.get_child().size() + "件")
                .setText(R.id.item_out_order_total_price, "￥" + item.getTot_price())
                .setText(R.id.item_out_order_freight, "(含运费 ￥"+item.getFreight()+")")
                .addOnClickListener(R.id.item_out_order_one_tv)
                .addOnClickListener(R.id.item_out_order_two_tv)
                .addOnClickListener(R.id.detail_tv);
        TextView stateTv = helper.getView(R.id.item_out_order_state);
        RelativeLayout bottomRe = helper.getView(R.id.item_out_order_bottom_re);
        TextView yelloTv = helper.getView(R.id.item_out_order_one_tv);
        TextView darkTv = helper.getView(R.id.item_out_order_two_tv);

        // State codes drive the card: 0 shows one button 去付款, 1 shows 取消订单, 2 and 4 show 申请退款 and
        // 确认收货, and 5 is handled below; 3 and 6 to 9 hide the whole bottom bar. A value outside 0
        // to 9 matches no case and sets none of these views.
        switch (item.getState()) {
            case 0:
                bottomRe.setVisibility(View.VISIBLE);
                yelloTv.setVisibility(View.VISIBLE);
                darkTv.setVisibility(View.GONE);
                yelloTv.setText("去付款");
                stateTv.setText("待付款");
                break;
            case 1:
                stateTv.setText("已付款");
                bottomRe.setVisibility(View.VISIBLE);
                darkTv.setVisibility(View.GONE);
                yelloTv.setVisibility(View.VISIBLE);
                yelloTv.setText("取消订单");
                break;
            case 2:
                stateTv.setText("商家已接单");
                bottomRe.setVisibility(View.VISIBLE);
                darkTv.setVisibility(View.GONE);
                yelloTv.setVisibility(View.VISIBLE);
                yelloTv.setText("申请退款");
                break;
            case 3:
                // Only the bar is hidden here; the visibility of the two buttons inside it is not
                // touched.
                bottomRe.setVisibility(View.GONE);
                stateTv.setText("跑腿已接单");
                break;
            case 4:
                stateTv.setText("已取货");
                bottomRe.setVisibility(View.VISIBLE);
                darkTv.setVisibility(View.GONE);
                yelloTv.setVisibility(View.VISIBLE);
                yelloTv.setText("确认收货");
                break;
            case 5:
                stateTv.setText("已完成");
                // A finished order always shows the dark button as 申请退款; the yellow one reads 去评价
                // while is_evaluate is 0 and otherwise turns INVISIBLE, not GONE, so it still
                // takes its space in the bar.
                bottomRe.setVisibility(View.VISIBLE);
                darkTv.setVisibility(View.VISIBLE);
                if (item.getIs_evaluate() == 0) {
                    yelloTv.setVisibility(View.VISIBLE);
                    yelloTv.setText("去评价");
                }else {
                    yelloTv.setVisibility(View.INVISIBLE);
                }
                darkTv.setText("申请退款");
                break;
            case 6:
                stateTv.setText("已过期");
                bottomRe.setVisibility(View.GONE);
                break;
            case 7:
                stateTv.setText("退款中");
                bottomRe.setVisibility(View.GONE);
                break;
            case 8:
                stateTv.setText("已退款");
                bottomRe.setVisibility(View.GONE);
                break;
            case 9:
                stateTv.setText("拒绝退款");
                bottomRe.setVisibility(View.GONE);
                break;
        }


        // A new nested adapter and LinearLayoutManager are created on each bind, so the goods list
        // always shows this item's own children.
        RecyclerView recyclerView = helper.getView(R.id.item_out_order_recycle);
        ItemOutGoingOrderRecycleAdapter mAdapter = new ItemOutGoingOrderRecycleAdapter(item.get_child());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
        // The listener captures this row's order, so a tap on any goods line opens the whole
        // order's detail rather than anything specific to that line.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // States 3 and 4 open the map detail screen; every other value, listed or not,
                // falls through to the plain detail screen. Both pass the order id under the key
                // orderId.
                switch (item.getState()) {
                    case 3:
                    case 4:
                        Intent intent = new Intent(context, OutOrderDetailGaodeMapActivity.class);
                        intent.putExtra("orderId", item.getId());
                        context.startActivity(intent);
                        break;
                    case 0:
                    case 1:
                    case 2:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    default:
                        Intent intent1 = new Intent(context, OutOrderDetailActivity.class);
                        intent1.putExtra("orderId", item.getId());
                        context.startActivity(intent1);
                        break;
                }

            }
        });
    }
}
