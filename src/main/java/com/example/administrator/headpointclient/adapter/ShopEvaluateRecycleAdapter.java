/*
 * Shows merchant reply text in a nested list. ShopEvaluateAdapter passes it a one-element list
 * holding a review's response, so it normally draws a single row.
 */
package com.example.administrator.headpointclient.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.bean.ShopEvaluateBean;

import java.util.List;

public class ShopEvaluateRecycleAdapter extends BaseQuickAdapter<ShopEvaluateBean.ResponseBean, BaseViewHolder> {
    public ShopEvaluateRecycleAdapter(@Nullable List<ShopEvaluateBean.ResponseBean> data) {
        super(R.layout.item_shop_evaluate_recycle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopEvaluateBean.ResponseBean item) {
        helper.setText(R.id.response, item.getContent());

    }
}
