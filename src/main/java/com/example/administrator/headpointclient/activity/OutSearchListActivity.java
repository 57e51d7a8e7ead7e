/*
 * Shows goods matching a search text in a two-column grid and loads further pages as the user
 * scrolls. The text arrives as the "content" intent extra in initVariables. initViews wires up the
 * grid, the empty view and the load-more listener, and loadData requests page 0 only when that
 * text is non-empty. Each later scroll to the end advances the page counter and repeats the same
 * request. The response handler either fills the shared beans list or ends paging, and a failed
 * later page steps the counter back.
 */
package com.example.administrator.headpointclient.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.GoodsAdapter;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.GoodsBean;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnErrorListener;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.HomeApi;
import com.example.administrator.headpointclient.recyclerview.ScrollGridLayoutManager;
import com.example.administrator.headpointclient.recyclerview.SpaceItemDecoration;
import com.example.administrator.headpointclient.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class OutSearchListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    private CustomToolbarHelper helper;
    /**
     * Search text. It stays null when there is no intent or no such extra, and then no request is
     * ever sent.
     */
    private String content;
    private GoodsAdapter mAdapter;
    /**
     * Zero-based page index sent with every request. loadData, load-more and the error handler all
     * read or change it, so it is raised before a load-more request and lowered only when that
     * request fails.
     */
    private int page = 0;
    /**
     * Backing list shown by the adapter and read by the item click handler, so a position in it
     * matches the tapped adapter position.
     */
    private List<GoodsBean> beans = new ArrayList<>();

    @Override
    protected void initVariables() {
        if (getIntent() != null) {
            content = getIntent().getStringExtra("content");
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_search_recycle);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("搜索");
        mAdapter = new GoodsAdapter(beans);
        recycle.setLayoutManager(new ScrollGridLayoutManager(this, 2));
        recycle.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(5),2));
        recycle.setAdapter(mAdapter);
        // Load-more is attached to the recycle view, so reaching the end of the grid calls
        // onLoadMoreRequested.
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, recycle);
        // Shown while the list is empty, which is what a page-0 response with no items leaves on
        // screen.
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(OutSearchListActivity.this, GoodsDetailActivity.class);
                // The tapped item's id and picture are handed to the detail screen under the keys
                // gid and pic.
                intent.putExtra("gid",beans.get(position).getId());
                intent.putExtra("pic",beans.get(position).getGoods_pic());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        if (!TextUtils.isEmpty(content)) {
            shop_search();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request is sent, so after page 0 the first scroll to the
        // end asks for page 1.
        page++;
        shop_search();
    }

    private void shop_search() {
        // Builds the API client afresh on every call rather than keeping one.
        HomeApi homeApi = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(HomeApi.class);
        // The page size is 10, the same figure handleLoadMore compares against to decide whether
        // more pages exist.
        Observable<ResponseEntity<List<GoodsBean>>> observable = homeApi.shop_search(page, 10, 1, content);
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true, "加载中...")
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<List<GoodsBean>>() {
                    @Override
                    public void onNext(List<GoodsBean> list) {
                        // There are three outcomes. Items arrived and are handled. Nothing arrived
                        // for the first page, so the adapter only refreshes and shows its empty
                        // view. Nothing arrived for a later page, so paging ends.
                        if (list != null && list.size() > 0) {
                            handleLoadMore(list);
                        } else if (page == 0) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }
                }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Object data) {
                        // A later page that fails steps the page back, so a retry asks for it again.
                        if (page > 0) {
                            page--;
                            mAdapter.loadMoreFail();
                        }
                    }
                }));
    }

    private void handleLoadMore(List<GoodsBean> tmp_list) {
        // Only a first-page result replaces the list; later pages append to it.
        if (page == 0) {
            beans.clear();
        }
        beans.addAll(tmp_list);
        mAdapter.setNewData(beans);
        // A short page means there is nothing more to load. For example, 10 items on page 0 keep
        // load-more open, while 4 items on page 1 end it. When the total is an exact multiple of
        // 10, one extra request comes back empty and the empty branch in onNext ends paging.
        if (tmp_list.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }
}
