package com.example.administrator.headpointclient.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.example.administrator.headpointclient.R;

/**
 * The footer of the paged lists: a spinner while loading, a retry text when loading failed and
 * "没有更多了" at the end.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.custom_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.custom_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.custom_load_more_end;
    }
}
