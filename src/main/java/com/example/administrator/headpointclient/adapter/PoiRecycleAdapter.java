/*
 * Lists Baidu PoiInfo results, showing each item's name and address fields directly.
 */
package com.example.administrator.headpointclient.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;

import java.util.List;

public class PoiRecycleAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    public PoiRecycleAdapter(@Nullable List<PoiInfo> data) {
        super(R.layout.item_poi_recycle,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        TextView  nameTv = helper.getView(R.id.poi_name);
        // The row at layout position 0 is highlighted blue and the rest are dark grey. The colour
        // is reset on every bind because views are reused.
        nameTv.setTextColor(helper.getLayoutPosition() == 0? Color.parseColor("#068AFF"):  Color.parseColor("#333333"));
        helper.setText(R.id.poi_address,item.address)
                .setText(R.id.poi_name,item.name);
    }
}
