/*
 * Binds each history string into the record layout's text view, with no click handling of its own.
 */
package com.example.administrator.headpointclient.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.headpointclient.R;

import java.util.List;

/**
 * The search history, one tag per record.
 */
public class SearchRecyclerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * data may be null; BaseQuickAdapter then starts with an empty list.
     */
    public SearchRecyclerAdapter(@Nullable List<String> data) {
        super(R.layout.item_search_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.search_record_tv, item);
    }
}
