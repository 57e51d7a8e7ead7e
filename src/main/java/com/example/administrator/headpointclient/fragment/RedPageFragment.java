/*
 * Shows a paged list of coupons (红包) of one type, either shop (1) or general (2), chosen by the
 * host through selectType. A swipe refresh resets page to 0 and reloads. Reaching the list end
 * increments page and fetches the next 10. Each response goes through user_coupon_list's listener
 * into handleLoadMore, which fills redPageBeans, the list the adapter displays. The three fields
 * page, type and redPageBeans are the state shared by the refresh, load-more and response paths,
 * and the refresh indicator is stopped after every response, success or error.
 */
package com.example.administrator.headpointclient.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.RedPageAdapter;
import com.example.administrator.headpointclient.base.BaseFragment;
import com.example.administrator.headpointclient.bean.RedPageBean;
import com.example.administrator.headpointclient.listener.OnFragmentListener;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnErrorListener;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.MyApi;
import com.example.administrator.headpointclient.recyclerview.RecycleViewDivider;
import com.example.administrator.headpointclient.view.AutoSwipeRefreshLayout;
import com.example.administrator.headpointclient.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 红包
 */

public class RedPageFragment extends BaseFragment implements OnFragmentListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.red_page_recycle)
    RecyclerView redPageRecycle;
    @BindView(R.id.red_page_refresh)
    AutoSwipeRefreshLayout refreshLayout;
    private RedPageAdapter mAdapter;
    /**
     * Zero-based page number sent as is to the request, not as an item offset; it is reset by
     * onRefresh and advanced by onLoadMoreRequested.
     */
    private int page = 0;
    private int type = 2;   //1:店铺 2:通用
    /**
     * The same list instance is handed to the adapter and then mutated in place by the response
     * handlers.
     */
    private List<RedPageBean> redPageBeans = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_red_page, null);
        ButterKnife.bind(this, view);
        refreshLayout.setOnRefreshListener(this);
        initRecyclerView();
        return view;
    }


    private void initRecyclerView() {
        mAdapter = new RedPageAdapter(redPageBeans);
        redPageRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Vertical divider giving a 10dp gap between coupon rows.
        redPageRecycle.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, SizeUtils.dp2px(10), 0));
        redPageRecycle.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Scrolling to the end of redPageRecycle calls onLoadMoreRequested on this fragment.
        mAdapter.setOnLoadMoreListener(this, redPageRecycle);
    }

    @Override
    public void selectType(String str) {
        // Any string other than the two labels leaves type unchanged, but the list is still
        // refreshed with it.
        if (str.equals("通用红包")) {
            type = 2;
        } else if (str.equals("店铺红包")) {
            type = 1;
        }
        // The adapter gets the new type before the refresh starts, so the reloaded rows are drawn
        // for that type.
        mAdapter.setType(type);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh() {
        // Page 0 makes handleLoadMore replace the list instead of appending to it.
        page = 0;
        user_coupon_list();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        user_coupon_list();
    }

    private void user_coupon_list() {
        MyApi api = new Novate.NetworkApiBuilder(getActivity()).build().getRetrofit().create(MyApi.class);
        // Requests 10 items per page; this size must match the < 10 check in handleLoadMore that
        // detects the last page.
        Observable<ResponseEntity<List<RedPageBean>>> observable = api.platform_coupon_list(page, 10, type);
        RxHttp.with(getActivity()).setObservable(observable).setShowWaitingDialog(false)
                .subscriber(new ApiSubscriber<List<RedPageBean>>(new SubscriberOnNextListener<List<RedPageBean>>() {
                    @Override
                    public void onNext(List<RedPageBean> list) {
                        // A non-empty result is merged. An empty first page clears the list and
                        // shows the empty view. An empty later page just ends load-more.
                        if (list != null && list.size() > 0) {
                            handleLoadMore(list);
                        } else if (page == 0) {
                            redPageBeans.clear();
                            mAdapter.setEmptyView(R.layout.empty_view);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                        // Stopped here and in onError, so the refresh spinner never stays on after
                        // a response.
                        stopRefresh();
                    }
                }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Object data) {
                        stopRefresh();
                    }
                }));
    }

    /**
     * On page 0 the list is replaced, otherwise the new items are appended. A full page of 10
     * keeps load-more enabled. A page of, say, 7 items calls loadMoreEnd, so no further request is
     * made.
     */
    private void handleLoadMore(List<RedPageBean> tmp_list) {
        if (page == 0) {
            redPageBeans.clear();
        }
        redPageBeans.addAll(tmp_list);
        mAdapter.setNewData(redPageBeans);
        if (tmp_list.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private void stopRefresh() {
        // Only acts when the field is still set and a refresh is actually showing.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }
}
