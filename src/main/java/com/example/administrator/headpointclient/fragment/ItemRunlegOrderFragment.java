/*
 * Shows one paged list of runleg orders, filtered by the state value passed to newInstance, in a
 * pull-to-refresh list that loads more rows as the user scrolls. onRefresh and setUserVisibleHint
 * reset page to 0 before calling order_user_delivery_list, while onLoadMoreRequested advances page
 * instead. Each response is written into the beans list, which the adapter also reads, so click
 * handlers look up rows in beans by adapter position. Taps on a row or its buttons either open a
 * detail, map or evaluation screen chosen by the order's state, or confirm a cancel or receipt
 * request that then reloads the list through the refresh layout.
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
import com.example.administrator.headpointclient.activity.RunlegEvaluateActivity;
import com.example.administrator.headpointclient.activity.RunlegOrderDetailActivity;
import com.example.administrator.headpointclient.activity.RunlegOrderDetailGaodeMapActivity;
import com.example.administrator.headpointclient.adapter.ItemRunlegOrderAdapter;
import com.example.administrator.headpointclient.base.BaseFragment;
import com.example.administrator.headpointclient.bean.ItemRunlegOrderBean;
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

public class ItemRunlegOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.order_recycle)
    RecyclerView orderRecycle;
    @BindView(R.id.order_refresh)
    AutoSwipeRefreshLayout orderRefresh;

    /**
     * Order state filter sent with every list request; read from the arguments in onCreateView and
     * -1 until then.
     */
    private int state=-1;

    private ItemRunlegOrderAdapter mAdapter;
    /**
     * Zero-based index of the page the next list request asks for, with 10 rows per page.
     */
    private int page=0;
    /**
     * One list instance shared with the adapter, so clearing or appending here changes what it
     * shows, and click handlers read rows from it by position.
     */
    private List<ItemRunlegOrderBean> beans=new ArrayList<>();
    Unbinder unbinder;


    /**
     * The filter goes into the arguments Bundle so that onCreateView can read it back under the
     * same "state" key.
     */
    public static ItemRunlegOrderFragment newInstance(int state){
        ItemRunlegOrderFragment fragment=new ItemRunlegOrderFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("state",state);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_item_order, null);
        // Needs arguments set as newInstance does; without them getArguments returns null.
        state=getArguments().getInt("state");

        // Binding has to come before the next lines, which use orderRefresh and orderRecycle; the
        // returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        orderRefresh.setOnRefreshListener(this);
        initRecycleView();
        return view;
    }

    private void initRecycleView() {
        // The adapter is built on the beans instance itself, not on a copy of its rows.
        mAdapter = new ItemRunlegOrderAdapter(beans);
        orderRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderRecycle.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, SizeUtils.dp2px(10), 0));
        orderRecycle.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, orderRecycle);
        //设置空布局
        mAdapter.setEmptyView(R.layout.empty_view);
        // detail_tv opens a detail screen by the same state rule as a row tap; radius_rl runs the
        // action that belongs to the order's state.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.detail_tv:
                        // States 4 and 6 open the map detail screen and any other state the plain
                        // one; the order id travels as the orderId extra.
                        switch (beans.get(position).getState()){
                            case 4:
                            case 6:
                                Intent intent=new Intent(getActivity(), RunlegOrderDetailGaodeMapActivity.class);
                                intent.putExtra("orderId",beans.get(position).getId());
                                getActivity().startActivity(intent);
                                break;
                            default:
                                Intent intent2=new Intent(getActivity(), RunlegOrderDetailActivity.class);
                                intent2.putExtra("orderId",beans.get(position).getId());
                                getActivity().startActivity(intent2);
                                break;
                        }

                        break;
                    case R.id.radius_rl:
                        // State 0 opens the detail screen, 1 asks to cancel, 2 opens the
                        // evaluation screen and 6 asks to confirm receipt; any other state does
                        // nothing on this button.
                        switch (beans.get(position).getState()){
                            case 0:
                                Intent intent=new Intent(getActivity(), RunlegOrderDetailActivity.class);
                                intent.putExtra("orderId",beans.get(position).getId());
                                getActivity().startActivity(intent);
                                break;
                            case 1:
                                Utils.showCommonDialog(getActivity(), "提示", "确定要取消订单?", "取消", "确定", new OnCommonDialogRightClick() {
                                    @Override
                                    public void onClick() {
                                        order_user_delivery_refund(position);
                                    }
                                });
                                break;
                            case 2:
                                Intent intent2=new Intent(getActivity(), RunlegEvaluateActivity.class);
                                intent2.putExtra("orderId",beans.get(position).getId());
                                getActivity().startActivity(intent2);
                                break;
                            case 6:
                                Utils.showCommonDialog(getActivity(), "提示", "确认收货?", "取消", "确定", new OnCommonDialogRightClick() {
                                    @Override
                                    public void onClick() {
                                        order_delivery_complete(position);
                                    }
                                });
                                break;
                        }
                        break;
                }
            }
        });
        // A tap elsewhere on the row follows the same state rule as detail_tv.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (beans.get(position).getState()){
                    case 4:
                    case 6:
                        Intent intent=new Intent(getActivity(), RunlegOrderDetailGaodeMapActivity.class);
                        intent.putExtra("orderId",beans.get(position).getId());
                        getActivity().startActivity(intent);
                        break;
                    default:
                        Intent intent2=new Intent(getActivity(), RunlegOrderDetailActivity.class);
                        intent2.putExtra("orderId",beans.get(position).getId());
                        getActivity().startActivity(intent2);
                        break;
                }
            }
        });
    }

    /**
     * 投递人取消订单
     *
     * @param position
     */
    private void order_user_delivery_refund(int position) {
        // A new OrderApi is built for each call, and the request carries only the id of the order
        // at position.
        OrderApi orderApi = new Novate.NetworkApiBuilder(getActivity()).build().getRetrofit().create(OrderApi.class);
        Observable<ResponseEntity<Object>> observable = orderApi.order_user_delivery_refund(beans.get(position).getId());
        RxHttp.with(getActivity())
                .setObservable(observable)
                .setShowWaitingDialog(true,"取消订单中...")
                .subscriber(new ApiSubscriber<Object>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // On success the list is reloaded through the refresh layout instead of
                        // the row being edited in beans.
                        orderRefresh.autoRefresh();
                    }
                }, new SubscriberOnMessageListener() {
                    @Override
                    public void onMessage(String message) {
                        // A server message is shown as a long toast.
                        ToastUtils.showLong(message);
                    }
                }));
    }

    /**
     * 确定收货完成订单
     *
     * @param position
     */
    private void order_delivery_complete(int position) {
        OrderApi orderApi = new Novate.NetworkApiBuilder(getActivity()).build().getRetrofit().create(OrderApi.class);
        // Same flow as the cancel request, but sends the order id to order_delivery_complete.
        Observable<ResponseEntity<Object>> observable = orderApi.order_delivery_complete(beans.get(position).getId());
        RxHttp.with(getActivity())
                .setObservable(observable)
                .setShowWaitingDialog(true,"确认收货...")
                .subscriber(new ApiSubscriber<Object>(new SubscriberOnNextListener<Object>() {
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
        // A pull goes back to the first page, whose result replaces beans instead of being
        // appended.
        page=0;
        order_user_delivery_list();
    }

    @Override
    public void onLoadMoreRequested() {
        // Skipped while a refresh is running, so load-more cannot raise page in the middle of a
        // page-0 reload and cause that reload's result to be appended instead of replacing the
        // list.
        if (!orderRefresh.isRefreshing()){
            page++;
            order_user_delivery_list();
        }
    }

    private void order_user_delivery_list() {

        OrderApi orderApi = new Novate.NetworkApiBuilder(getActivity()).build().getRetrofit().create(OrderApi.class);
        // Asks for the current page with a page size of 10 and the state filter; the size check in
        // handleLoadMore relies on the same 10.
        Observable<ResponseEntity<List<ItemRunlegOrderBean>>> observable = orderApi.order_user_delivery_list(page, 10, state);
        RxHttp.with(getActivity())
                .setObservable(observable)
                .setShowWaitingDialog(false)
                .setBindActivityLife(false)
                .subscriber(new ApiSubscriber<List<ItemRunlegOrderBean>>(new SubscriberOnNextListener<List<ItemRunlegOrderBean>>(){
                    @Override
                    public void onNext(List<ItemRunlegOrderBean> o) {
                        // A null or empty result on page 0 clears the list so the empty view
                        // shows; on a later page it means there are no more rows. Example: with 20
                        // orders, pages 0 and 1 bring 10 each, and page 2 comes back empty and
                        // ends loading.
                        if (o!=null&&o.size()>0) {
                            handleLoadMore(o);
                        }else {
                            if (page==0){
                                beans.clear();
                                mAdapter.notifyDataSetChanged();
                            }else {
                                mAdapter.loadMoreEnd();
                            }
                        }
                        // The spinner is stopped on every result, whether the request came from a
                        // pull, a tab switch or load-more.
                        stopRefresh();
                    }
                }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Object data) {
                        // A failed later page is asked again from the footer.
                        if (page>0){
                            // Stepping page back makes the retry ask for the same page again
                            // instead of skipping it; a failed page 0 keeps the rows already
                            // shown.
                            page--;
                            mAdapter.loadMoreFail();
                        }
                        stopRefresh();
                    }
                }));

    }

    /**
     * Page 0 replaces the rows and later pages append. A short page ends loading: with 23 orders,
     * pages 0 and 1 bring 10 each and call loadMoreComplete, then page 2 brings 3 and calls
     * loadMoreEnd.
     */
    private void handleLoadMore(List<ItemRunlegOrderBean> tmp_list) {
        if(page==0){
            beans.clear();
        }
        beans.addAll(tmp_list);
        // Hands the shared beans list back to the adapter so it redraws with the merged rows.
        mAdapter.setNewData(beans);
        if (tmp_list.size()<10){
            mAdapter.loadMoreEnd();
        }else {
            mAdapter.loadMoreComplete();
        }
    }

    private void stopRefresh(){
        // onDestroyView sets orderRefresh to null, and a response can still arrive after that, so
        // the null check keeps this from touching a cleared field.
        if (orderRefresh != null&&orderRefresh.isRefreshing()) {
            orderRefresh.setRefreshing(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads the first page each time this page becomes visible to the user, for example on
        // switching tabs, once its view is made; before that onResume loads it.
        if (isVisibleToUser&&mAdapter!=null) {
            // do lazyload here
            page=0;
            order_user_delivery_list();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the page the user is looking at reloads on resume; hidden pages wait for
        // setUserVisibleHint.
        if (getUserVisibleHint()){
            orderRefresh.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets both bound view fields back to null, which stopRefresh checks for.
        unbinder.unbind();
    }
}
