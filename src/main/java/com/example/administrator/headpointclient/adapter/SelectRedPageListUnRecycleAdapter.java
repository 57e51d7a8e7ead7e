/*
 * Puts each reason string in the reason layout's text view; rows have no click handling here.
 */
package com.example.administrator.headpointclient.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;

import java.util.List;

/**
 * The reasons a red packet cannot be used, one line each.
 */
public class SelectRedPageListUnRecycleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * data may be null, in which case BaseQuickAdapter starts from an empty list.
     */
    public SelectRedPageListUnRecycleAdapter(@Nullable List<String> data) {
        super(R.layout.item_red_page_reason, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.red_page_reason_tv, item);
    }
}
