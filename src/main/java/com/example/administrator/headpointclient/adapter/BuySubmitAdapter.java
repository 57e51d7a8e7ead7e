/*
 * Lists the child entries nested under an ErrandBuyBean label, writing only each child's name into
 * the row's text view; it holds no selection state and wires no child clicks of its own.
 */
package com.example.administrator.headpointclient.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.bean.ErrandBuyBean;

import java.util.List;

public class BuySubmitAdapter extends BaseQuickAdapter<ErrandBuyBean.LabelBean.ChildBean, BaseViewHolder> {

    public BuySubmitAdapter(@Nullable List<ErrandBuyBean.LabelBean.ChildBean> data) {
        super(R.layout.item_buy_recycle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrandBuyBean.LabelBean.ChildBean item) {
        helper.setText(R.id.tv, item.getName());
    }
}
