/*
 * Renders each shop discount tier as a "满X减Y" label, meaning spend X and take Y off.
 */
package com.example.administrator.headpointclient.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.bean.ShopDataBean;

import java.util.List;

public class MjRecyclerAdapter extends BaseQuickAdapter<ShopDataBean.ShopPreferentialBean, BaseViewHolder> {
    public MjRecyclerAdapter(@Nullable List<ShopDataBean.ShopPreferentialBean> data) {
        super(R.layout.item_mj, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDataBean.ShopPreferentialBean item) {
        // Splitting on a literal dot keeps only the integer part. For example, require_value
        // "30.00" and value "5.00" give "满30减5". A value without a dot is used whole.
        helper.setText(R.id.tv, "满" + item.getRequire_value().split("\\.")[0] + "减"  + item.getValue().split("\\.")[0]);
    }
}
