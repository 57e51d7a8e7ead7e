/*
 * Shows each red-packet coupon with its value, description, end time and a "满X元可用" threshold,
 * meaning usable on a spend of X yuan. The use button appears only when the type set through
 * setType is 21.
 */
package com.example.administrator.headpointclient.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.bean.RedPageBean;
import com.example.administrator.headpointclient.utils.Utils;

import java.util.List;

public class RedPageAdapter extends BaseQuickAdapter<RedPageBean, BaseViewHolder> {
    /**
     * Starts at 0, so use_tv stays hidden until setType(21) is called.
     */
    private int type;
    public RedPageAdapter(@Nullable List<RedPageBean> data) {
        super(R.layout.item_red_page,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPageBean item) {
        TextView  textView = helper.getView(R.id.use_tv);
        textView.setVisibility(type == 21? View.VISIBLE : View.GONE);
        helper.setText(R.id.price_tv,item.getValue())
        .setText(R.id.name_tv,item.getDescription())
        .setText(R.id.time_tv, Utils.time(String.valueOf(item.getEnd_time())))
        .setText(R.id.man_price_tv,"满"+item.getRequire_value()+"元可用");
        switch (item.getStatus()){
            case 0:
                break;
        }
    }

    /**
     * Refreshes every row so rows already bound pick up the new button visibility.
     */
    public void setType(int type){
        this.type = type;
        notifyDataSetChanged();
    }
}
