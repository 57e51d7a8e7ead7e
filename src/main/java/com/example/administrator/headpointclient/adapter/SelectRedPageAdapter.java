/*
 * Binds each red-packet coupon bean into a row showing its description, value, end time and
 * minimum-spend label, then styles the row by the bean's status code. Each row also holds a nested
 * list of the reasons the coupon can't be used. Tapping the expand area flips the bean's
 * showRecycle flag and redraws the whole list, so the list opens or closes. Because the flag lives
 * in the bean and not in the view, the open or closed state stays with the coupon even when rows
 * are recycled.
 */
package com.example.administrator.headpointclient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.bean.SelectRedPageBean;
import com.example.administrator.headpointclient.utils.Utils;

import java.util.List;

public class SelectRedPageAdapter extends BaseQuickAdapter<SelectRedPageBean, BaseViewHolder> {
    /**
     * Used only to build the layout manager for the nested reason list.
     */
    private Context context;
    public SelectRedPageAdapter(@Nullable List<SelectRedPageBean> data, Context context) {
        super(R.layout.item_select_red_page, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectRedPageBean item) {
        // price_tv_t and price_tv are both recolored by status below, but only price_tv receives
        // the coupon value text.
        TextView price = helper.getView(R.id.price_tv_t);
        TextView priceTv = helper.getView(R.id.price_tv);
        helper.setText(R.id.name_tv, item.getDescription())
                .setText(R.id.price_tv, item.getValue())
                .setText(R.id.time_tv, Utils.time(String.valueOf(item.getEnd_time())))
                .setText(R.id.man_price_tv, "满"+item.getRequire_value()+"元可用");
        priceTv.setText(item.getValue());

        ImageView pastImg = helper.getView(R.id.past_img);
        TextView onTv = helper.getView(R.id.on_tv);
        LinearLayout unll = helper.getView(R.id.un_ll);
        ImageView moreIv = helper.getView(R.id.more_iv);
        // The arrow icon and the nested list's visibility both read the same bean flag, so they
        // stay in step after every rebind.
        moreIv.setImageResource(item.isShowRecycle()?R.drawable.right_yrllo_img:R.drawable.down_yello_img);
        RelativeLayout rl = helper.getView(R.id.rl);
        RecyclerView recyclerView = helper.getView(R.id.recycle);
        recyclerView.setVisibility(item.isShowRecycle()?View.VISIBLE:View.GONE);
        // A new nested adapter is built on every bind from this bean's reason list, so a recycled
        // row never shows another coupon's reasons.
        final SelectRedPageListUnRecycleAdapter adapter = new SelectRedPageListUnRecycleAdapter(item.getReason());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The toggle calls notifyDataSetChanged rather than a single-item update, so every visible
        // row is rebound and convert re-reads the flag to set the arrow and the list.
        unll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setShowRecycle(!item.isShowRecycle());
                notifyDataSetChanged();
            }
        });

        // Status 0 is usable, 1 means the use condition is not met, and 2 is expired; any other
        // value leaves the views as an earlier bind of this recycled holder left them.
        switch (item.getStatus()) {
            // 可用
            case 0:
                // Status 0 with an empty reason list is fully usable: the price is highlighted,
                // the "on" label is shown, and the expand area and nested list are hidden. A
                // non-empty list is styled like status 1.
                if (item.getReason().isEmpty()){
                    price.setTextColor(Color.parseColor("#FB700A"));
                    priceTv.setTextColor(Color.parseColor("#FB700A"));
                    rl.setVisibility(View.VISIBLE);
                    onTv.setVisibility(View.VISIBLE);
                    unll.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    pastImg.setVisibility(View.GONE);
                }else {
                    price.setTextColor(Color.parseColor("#999999"));
                    priceTv.setTextColor(Color.parseColor("#999999"));
                    onTv.setVisibility(View.GONE);
                    unll.setVisibility(View.VISIBLE);
                    rl.setVisibility(View.VISIBLE);
                    pastImg.setVisibility(View.GONE);
                }
                break;

                // 不可用(不满足使用条件)
            case 1:
                price.setTextColor(Color.parseColor("#999999"));
                priceTv.setTextColor(Color.parseColor("#999999"));
                onTv.setVisibility(View.GONE);
                unll.setVisibility(View.VISIBLE);
                rl.setVisibility(View.VISIBLE);
                pastImg.setVisibility(View.GONE);
                break;

                // 已过期
            case 2:
                price.setTextColor(Color.parseColor("#999999"));
                priceTv.setTextColor(Color.parseColor("#999999"));
                // An expired coupon hides the whole rl block and shows the past stamp image
                // instead.
                rl.setVisibility(View.GONE);
                pastImg.setVisibility(View.VISIBLE);
                break;
            default:break;
        }
    }
}
