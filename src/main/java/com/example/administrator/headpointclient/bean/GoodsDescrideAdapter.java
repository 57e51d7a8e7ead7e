/*
 * Binds each GoodsDescrideBean into item_goods_descride, showing its classifyName and styling the
 * row by its check flag.
 */
package com.example.administrator.headpointclient.bean;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;

import java.util.List;

public class GoodsDescrideAdapter extends BaseQuickAdapter<GoodsDescrideBean, BaseViewHolder> {
    public GoodsDescrideAdapter(@Nullable List<GoodsDescrideBean> data) {
        super(R.layout.item_goods_descride, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDescrideBean item) {
        LinearLayout item_classify_lin = helper.getView(R.id.item_classify_lin);
        TextView item_classify_tv = helper.getView(R.id.item_classify_tv);
        // Background and text color both follow isCheck: checked rows get shape_classify_on and
        // #F5A623 text, others get shape_classify_off and #333333. Every bind sets both, so
        // recycled views don't keep an old state.
        item_classify_lin.setBackgroundResource(item.isCheck() ? R.drawable.shape_classify_on : R.drawable.shape_classify_off);
        item_classify_tv.setText(item.getClassifyName());
        item_classify_tv.setTextColor(item.isCheck() ? Color.parseColor("#F5A623") : Color.parseColor("#333333"));


    }
}
