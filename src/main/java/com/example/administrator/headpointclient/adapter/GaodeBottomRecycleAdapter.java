/*
 * Shows AMap POI search results, one row per PoiItem with its title, its snippet as the address
 * line, and a distance text built by Utils.distanceFormat.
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

public class GaodeBottomRecycleAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public GaodeBottomRecycleAdapter(@Nullable List<PoiItem> data) {
        super(R.layout.item_poi_search_recycle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        TextView nameTv = helper.getView(R.id.poi_name);
        // The colour is chosen by layout position on every bind, so only the first row is blue
        // (#068AFF) and every other row, including a recycled view that was once first, returns to
        // #333333.
        nameTv.setTextColor(helper.getLayoutPosition()==0?Color.parseColor("#068AFF"):Color.parseColor("#333333"));
        helper.setText(R.id.poi_address, item.getSnippet())
                .setText(R.id.poi_name, item.getTitle())
                .setText(R.id.tv,Utils.distanceFormat(item.getDistance()));
    }
}
