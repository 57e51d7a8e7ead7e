/*
 * Shows one status's outgoing orders as a list that is fetched ten rows at a time from the order
 * API, with pull-to-refresh and a load-more footer. The status comes from the arguments that
 * newInstance sets. The refresh, load-more and visibility paths all share page and beans and all
 * end in orderList, whose rows go through handleLoadMore into the adapter. Row buttons choose an
 * action from the row's state: opening a detail or evaluation screen, or calling a cancel, refund
 * or complete endpoint after a confirmation dialog, whose success reloads the list from page 0.
 */
package com.example.administrator.headpointclient.fragment;

import android.content.Intent;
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
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.activity.OutEvaluateActivity;
import com.example.administrator.headpointclient.activity.OutOrderDetailActivity;
import com.example.administrator.headpointclient.activity.OutOrderDetailGaodeMapActivity;
import com.example.administrator.headpointclient.adapter.ItemOutGoingOrderAdapter;
import com.example.administrator.headpointclient.base.BaseFragment;
import com.example.administrator.headpointclient.bean.ItemOutGoingOrderBean;
import com.example.administrator.headpointclient.listener.OnCommonDialogRightClick;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnErrorListener;
import com.example.administrator.headpointclient.net.SubscriberOnMessageListener;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.OrderApi;
import com.example.administrator.headpointclient.recyclerview.RecycleViewDivider;
import com.example.administrator.headpointclient.utils.Utils;
import com.example.administrator.headpointclient.view.AutoSwipeRefreshLayout;
import com.example.administrator.headpointclient.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Acts as both the swipe layout's refresh listener and the adapter's load-more listener, so both
 * gestures lead to orderList and change the same page counter.
 */
public class ItemOutOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.order_recycle)
    RecyclerView orderRecycle;
    @BindView(R.id.order_refresh)
    AutoSwipeRefreshLayout orderRefresh;
    Unbinder unbinder;
    /**
     * Built over beans itself, so changes to that list reach the adapter once it is notified or
     * given the list again.
     */
    private ItemOutGoingOrderAdapter mAdapter;
    /**
     * Stays -1 until onCreateView reads the argument, then is sent as the status filter in every
     * order_list request.
     */
    private int state = -1;
    /**
     * Zero-based index of the page last asked for: refresh and visibility reset it to 0, load-more
     * adds one, and a failed later page takes the one back.
     */
    private int page = 0;
    /**
     * Click handlers index this list by adapter position, so it must hold the same rows in the
     * same order as the adapter shows.
     */
    private List<ItemOutGoingOrderBean> beans = new ArrayList<>();

    /**
     * Keeps the status in the arguments under "state", so it outlives a recreation of the
     * fragment; onCreateView reads it back under the same key.
     */
    public static ItemOutOrderFragment newInstance(int state) {
        ItemOutOrderFragment fragment = new ItemOutOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_order, null);
        // getArguments() is only non-null here when the fragment was built through newInstance or
        // given arguments in another way.
        state = getArguments().getInt("state");
        // Binding must come before the next lines, because orderRefresh and orderRecycle are null
        // until it runs.
        unbinder = ButterKnife.bind(this, view);
        orderRefresh.setOnRefreshListener(this);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        mAdapter = new ItemOutGoingOrderAdapter(beans, getActivity());
        orderRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Puts a 10dp vertical divider between order cards.
        orderRecycle.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, SizeUtils.dp2px(10), 0));
        orderRecycle.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the footer
        // scrolls into view.
        mAdapter.setOnLoadMoreListener(this, orderRecycle);
        // Shows the empty layout whenever beans is empty, for example after page 0 comes back with
        // no rows.
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.detail_tv:
                        // Rows in state 3 or 4 open the map detail screen and all other states
                        // open the plain detail screen, the same rule as the row click below.
                        switch (beans.get(position).getState()) {
                            case 3:
                            case 4:
                                Intent intent = new Intent(getActivity(), OutOrderDetailGaodeMapActivity.class);
                                intent.putExtra("orderId", beans.get(position).getId());
                                startActivity(intent);
                                break;
                            default:
                                intent = new Intent(getActivity(), OutOrderDetailActivity.class);
                                intent.putExtra("orderId", beans.get(position).getId());
                                startActivity(intent);
                                break;
                        }
                        break;
                    case R.id.item_out_order_one_tv:
                        // The first action button depends on the row's state: 0 opens the detail,
                        // 1, 2 and 4 ask for confirmation and then call cancel, refund or
                        // complete, and 5 opens the evaluation screen; any other state does
                        // nothing.
                        switch (beans.get(position).getState()) {
                            case 0:
                                Intent intent = new Intent(getActivity(), OutOrderDetailActivity.class);
                                intent.putExtra("orderId", beans.get(position).getId());
                                startActivity(intent);
                                break;
                            case 1:
                                Utils.showCommonDialog(getActivity(), "提示", "确认取消订单？", "取消", "确定", new OnCommonDialogRightClick() {
                                    @Override
                                    public void onClick() {
                                        // The id is looked up only when the user confirms, using
                                        // the position captured when the dialog was opened.
                                        order_refund(beans.get(position).getId());
                                    }
                                });
                                break;
                            case 2:
                                Utils.showCommonDialog(getActivity(), "提示", "确认申请退款？", "取消", "确定", new OnCommonDialogRightClick() {
                                    @Override
                                    public void onClick() {
                                        apply_refund(beans.get(position).getId());
                                    }
                                });
                                break;
                            case 4:
                                Utils.showCommonDialog(getActivity(), "提示", "确认收货？", "取消", "确定", new OnCommonDialogRightClick() {
                                    @Override
                                    public void onClick() {
                                        order_complete(beans.get(position).getId());
                                    }
                                });
                                break;
                            case 5:
                                Intent intent1 = new Intent(getActivity(), OutEvaluateActivity.class);
                                intent1.putExtra("orderId", beans.get(position).getId());
                                // The shop name goes along with the id, so the evaluation screen
                                // can show it.
                                intent1.putExtra("shopName", beans.get(position).getShop_name());
                                startActivity(intent1);
                                break;
                        }
                        break;
                    case R.id.item_out_order_two_tv:
                        // The second button asks for a refund for any state, without checking it.
                        Utils.showCommonDialog(getActivity(), "提示", "确认申请退款？", "取消", "确定", new OnCommonDialogRightClick() {
                            @Override
                            public void onClick() {
                                apply_refund(beans.get(position).getId());
                            }
                        });
                        break;
                }
            }
        });
        // A click on the row itself opens a detail screen, using the same state rule as the detail
        // button.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (beans.get(position).getState()) {
                    case 3:
                    case 4:
                        Intent intent = new Intent(getActivity(), OutOrderDetailGaodeMapActivity.class);
                        intent.putExtra("orderId", beans.get(position).getId());
                        startActivity(intent);
                        break;
                    default:
                        intent = new Intent(getActivity(), OutOrderDetailActivity.class);
                        intent.putExtra("orderId", beans.get(position).getId());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Sends the cancel request for one order behind a waiting dialog. On success it reloads the
     * list through the refresh layout, and any server message is shown as a long toast.
     */
    private void order_refund(int id) {
        OrderApi api = new Novate.NetworkApiBuilder(getActivity())
                .build()
                .getRetrofit()
                .create(OrderApi.class);
        Observable<ResponseEntity<Object>> observable = api.order_refund(id);
        RxHttp.with(getActivity())
                .setObservable(observable)
                .setShowWaitingDialog(true, "请稍后...")
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        orderRefresh.autoRefresh();
                    }
                }, new SubscriberOnMessageListener() {
                    @Override
                    public void onMessage(String message) {
                        ToastUtils.showLong(message);
                    }
                }));
    }

    /**
     * Follows the same pattern as order_refund but calls the out_apply_refund endpoint; after
     * success the refreshed list shows the order's new state.
     */
    private void apply_refund(int id) {
        OrderApi api = new Novate.NetworkApiBuilder(getActivity())
                .build()
                .getRetrofit()
                .create(OrderApi.class);
        Observable<ResponseEntity<Object>> observable = api.out_apply_refund(id);
        RxHttp.with(getActivity())
                .setObservable(observable)
                .setShowWaitingDialog(true, "请稍后...")
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        orderRefresh.autoRefresh();
                    }
                }, new SubscriberOnMessageListener() {
                    @Override
                    public void onMessage(String message) {
                        ToastUtils.showLong(message);
                    }
                }));
    }

    /**
     * Confirms receipt through order_complete; success and message handling are the same as for
     * the other two actions.
     */
    private void order_complete(int id) {
        OrderApi api = new Novate.NetworkApiBuilder(getActivity())
                .build()
                .getRetrofit()
                .create(OrderApi.class);
        Observable<ResponseEntity<Object>> observable = api.order_complete(id);
        RxHttp.with(getActivity())
                .setObservable(observable)
                .setShowWaitingDialog(true, "请稍后...")
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        orderRefresh.autoRefresh();
                    }
                }, new SubscriberOnMessageListener() {
                    @Override
                    public void onMessage(String message) {
                        ToastUtils.showLong(message);
                    }
                }));
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 first makes the result take the first-page path, which replaces the old
        // rows instead of adding to them.
        page = 0;
        orderList(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more is skipped while a pull refresh is running, so page is not raised while page 0
        // is still being fetched.
        if (!orderRefresh.isRefreshing()) {
            page++;
            orderList(false);
        }
    }

    /**
     * Requests page `page` with size 10 and the fragment's status, with the waiting dialog only if
     * isShowDialog is set. Results and errors both end by stopping the spinner.
     */
    private void orderList(boolean isShowDialog) {
        final OrderApi api = new Novate.NetworkApiBuilder(getActivity())
                .build()
                .getRetrofit()
                .create(OrderApi.class);
        // This page size of 10 must match the 10 that handleLoadMore uses to spot the last page.
        Observable<ResponseEntity<List<ItemOutGoingOrderBean>>> observable = api.order_list(page, 10, state);
        RxHttp.with(getActivity())
                .setObservable(observable)
                .setShowWaitingDialog(isShowDialog, "请稍后...")
                .setBindActivityLife(false)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<List<ItemOutGoingOrderBean>>() {
                    @Override
                    public void onNext(List<ItemOutGoingOrderBean> o) {
                        // Empty or null results split on page: on page 0 the list is emptied so
                        // the empty view shows, and on a later page the footer shows the end. For
                        // example, with 20 orders page 2 returns nothing and loadMoreEnd is
                        // called.
                        if (o != null && o.size() > 0) {
                            handleLoadMore(o);
                        } else {
                            if (page == 0) {
                                beans.clear();
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        }
                        // Stopped here and in the error path, so the spinner never stays on after
                        // a response.
                        stopRefresh();
                    }
                }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Object data) {
                        // A failed later page is asked again from the footer.
                        if (page > 0) {
                            page--;
                            mAdapter.loadMoreFail();
                        }
                        stopRefresh();
                    }
                }));
    }

    /**
     * Page 0 replaces beans and later pages append to it. A batch shorter than 10 marks the end:
     * with 23 orders pages 0 and 1 bring 10 each and call loadMoreComplete, and page 2 brings 3
     * and calls loadMoreEnd.
     */
    private void handleLoadMore(List<ItemOutGoingOrderBean> tmp_list) {
        if (page == 0) {
            beans.clear();
        }
        beans.addAll(tmp_list);
        // Hands the adapter the same list it already wraps, which redraws it with the merged rows.
        mAdapter.setNewData(beans);
        if (tmp_list.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A fetch of the first page starts each time this page becomes visible to the user, once
        // its view is made; before that onResume loads it.
        if (isVisibleToUser && mAdapter != null) {
            page = 0;
            orderList(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the page the user is looking at refreshes on resume; the others wait for
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            orderRefresh.autoRefresh();
        }
    }

    /**
     * orderRefresh is null before binding and after unbind clears it, and a response can still
     * arrive then.
     */
    private void stopRefresh() {
        if (orderRefresh != null) {
            if (orderRefresh.isRefreshing()) {
                orderRefresh.setRefreshing(false);
            }
        }
    }
}
