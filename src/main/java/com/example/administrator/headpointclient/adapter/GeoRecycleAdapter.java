/*
 * Lists Baidu map PoiInfo results, copying each entry's name and address fields straight into the
 * row; unlike GaodeBottomRecycleAdapter it shows no distance and highlights no row.
 */
package com.example.administrator.headpointclient.adapter;

import android.support.annotation.Nullable;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;

import java.util.List;

public class GeoRecycleAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    public GeoRecycleAdapter(@Nullable List<PoiInfo> data) {
        super(R.layout.item_poi_recycle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        helper.setText(R.id.poi_address, item.address)
                .setText(R.id.poi_name, item.name);
    }
}
