/*
 * Shows the user's own evaluations in a pull-to-refresh list that loads more pages as the user
 * scrolls, and opens a detail screen for a tapped item. Refresh resets the page counter to 0, and
 * load-more increases it by one. Both then call my_comments_list, which asks for 10 items of the
 * current page. The result is either written over or added to the beans list that the adapter
 * shows, and the adapter is told whether more pages may follow. The page and beans fields are the
 * state shared by these callbacks and the network response.
 */
package com.example.administrator.headpointclient.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.EvaluateAdapter;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.EvaluateBean;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnErrorListener;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.MyApi;
import com.example.administrator.headpointclient.recyclerview.RecycleViewDivider;
import com.example.administrator.headpointclient.view.AutoSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class EvaluateActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refresh)
    AutoSwipeRefreshLayout refresh;
    /**
     * Page index sent to the server, counted from zero; it sets whether a response replaces the
     * list (0) or is added to it.
     */
    private int page = 0;
    /**
     * Backs the adapter, so a list position in the click handlers indexes this list directly.
     */
    private List<EvaluateBean> beans = new ArrayList<>();
    private EvaluateAdapter mAdapter;
    private CustomToolbarHelper helper;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this,toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("评价");
        refresh.setOnRefreshListener(this);
        mAdapter = new EvaluateAdapter(beans,this);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, 0));
        recycle.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, recycle);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击整个item进入评论详情
                Intent intent = new Intent(EvaluateActivity.this,MyEvaluateDetailActivity.class);
                // The id of the tapped evaluation is the only data passed to the detail screen.
                intent.putExtra("id",beans.get(position).getId());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //点击子控件同样进入评论详情
                Intent intent = new Intent(EvaluateActivity.this,MyEvaluateDetailActivity.class);
                intent.putExtra("id",beans.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onRefresh() {
        page = 0;
        my_comments_list();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Load-more does nothing while a refresh is running, so the page is not raised during a
        // reset to page 0.
        if (!refresh.isRefreshing()) {
            page+=1;
            my_comments_list();
        }
    }

    private void my_comments_list() {
        MyApi api = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(MyApi.class);
        // Page size is fixed at 10; handleLoadMore compares against the same 10 to decide whether
        // more pages may exist.
        Observable<ResponseEntity<List<EvaluateBean>>> observable = api.my_comments_list(page,10);
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(false)
                .subscriber(new ApiSubscriber<List<EvaluateBean>>(new SubscriberOnNextListener<List<EvaluateBean>>() {
                    @Override
                    public void onNext(List<EvaluateBean> o) {
                        // A null or empty result means there is nothing left. On page 0 it clears
                        // the list and shows the empty view; on a later page it only ends
                        // load-more.
                        if (o != null && o.size() > 0) {
                            handleLoadMore(o);
                        } else {
                            if (page == 0) {
                                beans.clear();
                                mAdapter.notifyDataSetChanged();
                                mAdapter.setEmptyView(R.layout.empty_view);
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        }
                        stopRefresh();
                    }
                }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Object data) {
                        // On error the page counter keeps its value, and the list is only redrawn
                        // as it was.
                        mAdapter.notifyDataSetChanged();
                        stopRefresh();
                    }
                }));
    }

    /**
     * 加载更多
     * @param tmp_list
     */
    private void handleLoadMore(List<EvaluateBean> tmp_list) {
        // Page 0 comes from a refresh, so old items are dropped before the new ones are added.
        // Later pages are appended.
        if (page == 0) {
            beans.clear();
        }
        beans.addAll(tmp_list);
        mAdapter.setNewData(beans);
        // A short page means the last one was reached. For example, 10 items on page 0 keep
        // load-more open, and 4 items on page 1 end it.
        if (tmp_list.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for a refresh on every resume, including the return from the detail screen.
        // loadData is empty, so no other code here starts the first load.
        refresh.autoRefresh();
    }

    private void stopRefresh() {
        // Only clears the spinner if it is showing, so the same call works after a pull-to-refresh
        // and after a load-more.
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
    }
}
