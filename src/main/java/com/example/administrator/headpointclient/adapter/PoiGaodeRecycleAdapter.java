/*
 * Lists AMap PoiItem search results. Each row shows the title, the snippet as the address, and the
 * distance formatted by Utils.distanceFormat.
 */
package com.example.administrator.headpointclient.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.utils.Utils;

import java.util.List;

public class PoiGaodeRecycleAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {


    public PoiGaodeRecycleAdapter(@Nullable List<PoiItem> data) {
        super(R.layout.item_poi_search_recycle,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        TextView  nameTv = helper.getView(R.id.poi_name);
        // The first row (layout position 0) is drawn blue #068AFF and every other row dark grey
        // #333333. The colour is set on each bind because rows are reused.
        nameTv.setTextColor(helper.getLayoutPosition() == 0? Color.parseColor("#068AFF"):  Color.parseColor("#333333"));
        helper.setText(R.id.poi_address,item.getSnippet())
        .setText(R.id.poi_name,item.getTitle())
        .setText(R.id.tv,Utils.distanceFormat(item.getDistance()));
    }
}
