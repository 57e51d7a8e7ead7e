/*
 * Shows the name of each ErrandBuyBean.LabelBean as one label row; no click handling is wired
 * here, so taps are left to any listener the owner attaches.
 */
package com.example.administrator.headpointclient.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.bean.ErrandBuyBean;

import java.util.List;

public class BuyAdapter extends BaseQuickAdapter<ErrandBuyBean.LabelBean, BaseViewHolder> {

    public BuyAdapter(@Nullable List<ErrandBuyBean.LabelBean> data) {
        super(R.layout.item_buy_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrandBuyBean.LabelBean item) {
        helper.setText(R.id.lable_tv, item.getName());
    }
}
