/*
 * Lists provinces by name and colours the checked one orange #F5A623, with the rest in #333333.
 */
package com.example.administrator.headpointclient.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.bean.ProvinceBean;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<ProvinceBean, BaseViewHolder> {

    public ProvinceAdapter(@Nullable List<ProvinceBean> data) {
        super(R.layout.item_provinces,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceBean item) {
        TextView  textView = helper.getView(R.id.item_station_name);
        textView.setText(item.getName());
        // The colour follows isCheck at bind time. To change the selection, update the bean's flag
        // and rebind the affected rows.
        textView.setTextColor(item.isCheck()? Color.parseColor("#F5A623") :  Color.parseColor("#333333"));

    }
}
