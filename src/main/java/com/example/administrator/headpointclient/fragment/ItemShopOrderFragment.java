/*
 * Shows one page of shop orders filtered by the state given to newInstance, loaded ten at a time
 * from OrderApi.order_coupon_list. The field page is shared by onRefresh, onLoadMoreRequested and
 * the request callbacks. A result for page 0 replaces beanList, and a result for a later page is
 * appended to it. Swipe refresh, becoming visible, onResume and a successful refund all reload
 * from page 0. Row and button taps choose a screen from the order's status: status 0 opens the pay
 * detail, and other statuses open the plain detail, a refund confirmation or the evaluation
 * screen.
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
import com.example.administrator.headpointclient.activity.CouponOrderDetailActivity;
import com.example.administrator.headpointclient.activity.CouponOrderDetailPayActivity;
import com.example.administrator.headpointclient.activity.ShopEvaluateActivity;
import com.example.administrator.headpointclient.adapter.ItemShopOrderAdapter;
import com.example.administrator.headpointclient.base.BaseFragment;
import com.example.administrator.headpointclient.bean.ItemShopOrderBean;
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
 * 店铺订单
 */

public class ItemShopOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.order_recycle)
    RecyclerView orderRecycle;
    @BindView(R.id.order_refresh)
    AutoSwipeRefreshLayout orderRefresh;
    /**
     * Set in onCreateView and released in onDestroy, which also sets the bound view fields back to
     * null.
     */
    Unbinder unbinder;
    private ItemShopOrderAdapter mAdapter;
    /**
     * Filter sent as the third argument of order_coupon_list; it stays -1 until onCreateView reads
     * it from the arguments.
     */
    private int state = -1;
    /**
     * Zero-based page index; 0 means the next result replaces the list instead of being appended.
     */
    private int page = 0;
    private List<ItemShopOrderBean> beanList = new ArrayList<>();


    /**
     * onCreateView reads the arguments with no null check, so the fragment must be created through
     * this method.
     */
    public static ItemShopOrderFragment newInstance(int state) {
        ItemShopOrderFragment fragment = new ItemShopOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_item_order, null);
        state = getArguments().getInt("state");
        unbinder = ButterKnife.bind(this, view);
        orderRefresh.setOnRefreshListener(this);
        // Must come after ButterKnife.bind, because it uses orderRecycle.
        initRecyclerView();
        return view;
    }

    /**
     * recyclerView初始化
     */
    private void initRecyclerView() {
        // The adapter wraps beanList itself, so clearing or adding to beanList changes what is
        // shown, and click positions index straight into it.
        mAdapter = new ItemShopOrderAdapter(beanList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        orderRecycle.setLayoutManager(layoutManager);
        orderRecycle.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, SizeUtils.dp2px(10), 0));
        orderRecycle.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // When the list is scrolled to its end, the adapter calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, orderRecycle);
        // Shown when beanList is empty, for example after page 0 comes back with no orders.
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.detail_tv:
                        // Status 0 goes to the pay detail and any other status to the plain
                        // detail; both receive the order id under "orderId".
                        switch (beanList.get(position).getStatus()) {
                            case 0:
                                Intent intent0 = new Intent(getActivity(), CouponOrderDetailPayActivity.class);
                                intent0.putExtra("orderId", beanList.get(position).getId());
                                startActivity(intent0);
                                break;
                            default:
                                Intent intent = new Intent(getActivity(), CouponOrderDetailActivity.class);
                                intent.putExtra("orderId", beanList.get(position).getId());
                                startActivity(intent);
                                break;
                        }
                        break;
                    case R.id.item_shop_order_one_tv:
                        // What the action button does depends on the status; statuses other than
                        // 0, 1 and 2 do nothing.
                        switch (beanList.get(position).getStatus()) {
                            case 0:
                                Intent intent0 = new Intent(getActivity(), CouponOrderDetailPayActivity.class);
                                intent0.putExtra("orderId", beanList.get(position).getId());
                                startActivity(intent0);
                                break;
                            case 1:
                                // A refund is only requested after the user confirms; the right
                                // button of the dialog calls apply_refund with this position.
                                Utils.showCommonDialog(getActivity(), "提示", "确认申请退款?", "取消", "确定", new OnCommonDialogRightClick() {
                                    @Override
                                    public void onClick() {
                                        apply_refund(position);
                                    }
                                });
                                break;
                            case 2:
                                // Only orders with is_evaluate 0 open the evaluation screen; for
                                // evaluated orders the tap does nothing.
                                if (beanList.get(position).getIs_evaluate() == 0) {
                                    Intent intent = new Intent(getActivity(), ShopEvaluateActivity.class);
                                    intent.putExtra("orderId", beanList.get(position).getId());
                                    intent.putExtra("shopName", beanList.get(position).getShop_name());
                                    intent.putExtra("goodsName", beanList.get(position).getGoods_name());
                                    startActivity(intent);
                                }
                                break;
                        }
                        break;
                }

            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the whole row routes the same way as detail_tv.
                switch (beanList.get(position).getStatus()) {
                    case 0:
                        Intent intent0 = new Intent(getActivity(), CouponOrderDetailPayActivity.class);
                        intent0.putExtra("orderId", beanList.get(position).getId());
                        startActivity(intent0);
                        break;
                    default:
                        Intent intent = new Intent(getActivity(), CouponOrderDetailActivity.class);
                        intent.putExtra("orderId", beanList.get(position).getId());
                        startActivity(intent);
                        break;
                }
            }
        });

    }

    /**
     * 申请退款
     */

    private void apply_refund( int position) {
        // A new OrderApi is built from the Retrofit instance on each call.
        OrderApi orderApi = new Novate
                .NetworkApiBuilder(getActivity())
                .build()
                .getRetrofit()
                .create(OrderApi.class);
        // The order id is read from beanList when the dialog is confirmed, not when it was opened.
        Observable<ResponseEntity<Object>> observable = orderApi.apply_refund(beanList.get(position).getId());
        // A waiting dialog is shown while the request runs; any message from the server is shown
        // as a long toast.
        RxHttp.with(getActivity()).setObservable(observable).setShowWaitingDialog(true, "请稍后...")
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        // Asks the refresh layout to refresh, so the list reloads from page 0 with
                        // the order's new status.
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
        // Resetting to 0 makes the result replace the list rather than append to it.
        page = 0;
        order_coupon_list(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more is skipped while a refresh is running; otherwise page would go from 0 to 1 and
        // the refresh result would be appended instead of replacing the list.
        if (!orderRefresh.isRefreshing()) {
            page++;
            order_coupon_list(false);
        }
    }

    /**
     * 店铺订单
     */
    private void order_coupon_list(boolean isShowDiaLog) {
        OrderApi orderApi = new Novate
                .NetworkApiBuilder(getActivity())
                .build()
                .getRetrofit()
                .create(OrderApi.class);
        // Asks for 10 orders per page, the same size that handleLoadMore compares against to
        // detect the last page.
        Observable<ResponseEntity<List<ItemShopOrderBean>>> observable = orderApi.order_coupon_list(page, 10,state);
        RxHttp.with(getActivity()).setObservable(observable).setShowWaitingDialog(isShowDiaLog, "请稍后...")
                .setBindActivityLife(false)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<List<ItemShopOrderBean>>() {
                    @Override
                    public void onNext(List<ItemShopOrderBean> o) {
                        // A non-empty result goes to handleLoadMore. An empty page 0 clears the
                        // list so the empty view shows, and an empty later page ends load-more.
                        if (o != null && o.size() > 0) {
                            handleLoadMore(o);
                        } else {
                            if (page == 0) {
                                beanList.clear();
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        }
                        // Runs on both branches, so the spinner stops whatever the result.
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
                        // When page 0 fails, the current list is left as it was and only the
                        // spinner is stopped.
                        stopRefresh();
                    }
                }));


    }

    /**
     * 加载更多
     */
    private void handleLoadMore(List<ItemShopOrderBean> tmp_list) {
        // Page 0 replaces the list and later pages append to it. For example, if page 2 returns 4
        // orders they are appended and 4 < 10 ends load-more; if it returns 10, the footer can
        // still ask for page 3.
        if (page == 0) {
            beanList.clear();
        }
        beanList.addAll(tmp_list);
        mAdapter.setNewData(beanList);
        if (tmp_list.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private void stopRefresh() {
        // orderRefresh can already be null if a response arrives after onDestroy has unbound the
        // views.
        if (orderRefresh != null && orderRefresh.isRefreshing()) {
            orderRefresh.setRefreshing(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches the first page each time this page becomes visible, once its view is made; before
        // that onResume loads it.
        if (isVisibleToUser && mAdapter != null){
            page = 0;
            order_coupon_list(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the page marked visible loads here; the others wait for setUserVisibleHint.
        if (getUserVisibleHint()){
            orderRefresh.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding a second time throws IllegalStateException.
        unbinder.unbind();
    }
}
