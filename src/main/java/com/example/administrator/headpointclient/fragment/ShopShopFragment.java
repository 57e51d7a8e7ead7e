/*
 * Shows a paged list of coupons in a RecyclerView, fetching ten per page from ShopApi.coupon_list
 * and opening GoodsCouponDetailActivity with the tapped row's id. onCreateView resets page to 0
 * and calls coupon_list, and the adapter's load-more callback increments page and calls it again.
 * Results pass through handleLoadMore into the beans list shared with the adapter. The page
 * counter is the only state that tells a first page from a later one.
 */
package com.example.administrator.headpointclient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.activity.GoodsCouponDetailActivity;
import com.example.administrator.headpointclient.adapter.ShopShopAdapter;
import com.example.administrator.headpointclient.base.BaseFragment;
import com.example.administrator.headpointclient.bean.ShopShopBean;
import com.example.administrator.headpointclient.event.EventClass;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnErrorListener;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.ShopApi;
import com.example.administrator.headpointclient.recyclerview.RecycleViewDivider;
import com.example.administrator.headpointclient.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class ShopShopFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    Unbinder unbinder;
    @BindView(R.id.shop_recycle)
    RecyclerView shopRecycle;
    private ShopShopAdapter mAdapter;
    /**
     * Zero-based page index sent to the server; it decides whether a result replaces beans or
     * extends it.
     */
    private int page = 0;

    /**
     * Backing list for mAdapter; click handling indexes it by adapter position, so it must stay
     * the same list the adapter shows.
     */
    private List<ShopShopBean> beans = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_shop, null);
        unbinder = ButterKnife.bind(this, view);
        // Posts a ShopCarVisibilityEvent carrying false on the default EventBus every time this
        // view is created.
        EventBus.getDefault().post(new EventClass.ShopCarVisibilityEvent(false));
        mAdapter = new ShopShopAdapter(beans);
        shopRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        shopRecycle.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 1, 0));
        shopRecycle.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Makes the adapter call onLoadMoreRequested when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, shopRecycle);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), GoodsCouponDetailActivity.class);
                intent.putExtra("id", beans.get(position).getId());
                startActivity(intent);
            }
        });
        // A recreated view starts again from the first page, which replaces the kept rows.
        page = 0;
        coupon_list();
        return view;
    }

    private void coupon_list() {
        ShopApi shopApi = new Novate.NetworkApiBuilder(getActivity()).build().getRetrofit().create(ShopApi.class);
        // The 10 is the page size; handleLoadMore compares each page's length with the same number
        // to know whether more pages remain.
        Observable<ResponseEntity<List<ShopShopBean>>> observable = shopApi.coupon_list(page, 10, 0);
        RxHttp.with(getActivity()).setObservable(observable)
                .setShowWaitingDialog(true, "请稍后...")
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<List<ShopShopBean>>() {
                    @Override
                    public void onNext(List<ShopShopBean> o) {
                        // An empty or null first page only refreshes the adapter, which shows the
                        // empty view if beans has no rows; an empty later page marks the end of
                        // the list.
                        if (o != null && o.size() > 0) {
                            handleLoadMore(o);
                        } else {
                            if (page == 0) {
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        }

                    }
                }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Object data) {
                        mAdapter.notifyDataSetChanged();
                        // A failed later page is asked for again when the footer is tapped.
                        if (page > 0) {
                            page--;
                            mAdapter.loadMoreFail();
                        }

                    }
                }));
    }

    private void handleLoadMore(List<ShopShopBean> tmp_list) {
        // Example: page 0 returns 10 rows, so beans is cleared and refilled and loading stays
        // open; page 1 returns 4, which are appended to make 14 rows, and the short page ends
        // loading.
        if (page == 0) {
            beans.clear();
        }
        beans.addAll(tmp_list);
        mAdapter.setNewData(beans);
        if (tmp_list.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears shopRecycle; the next onCreateView binds it again.
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before fetching; onError steps page back if that fetch fails.
        page++;
        coupon_list();
    }
}
