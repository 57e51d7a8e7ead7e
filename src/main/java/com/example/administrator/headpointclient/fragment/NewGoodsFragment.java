/*
 * Shows a paged, two-column grid of goods for one list type, which newInstance passes in through
 * the arguments Bundle. goods_list requests pages of 10 using the field page: page 0 replaces the
 * list, later pages append to it, and a short page ends load-more. A full reload happens when the
 * fragment becomes visible to the user, or when a HomeRefreshEvent arrives whose type equals type
 * minus 1. A Scroll event with a matching flag returns the grid to the top. Tapping an item opens
 * goods detail for type 1 or coupon detail for type 2, passing the item's id.
 */
package com.example.administrator.headpointclient.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.activity.GoodsCouponDetailActivity;
import com.example.administrator.headpointclient.activity.GoodsDetailActivity;
import com.example.administrator.headpointclient.adapter.GoodsAdapter;
import com.example.administrator.headpointclient.base.BaseFragment;
import com.example.administrator.headpointclient.bean.GoodsBean;
import com.example.administrator.headpointclient.event.EventClass;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

@SuppressLint("ValidFragment")
public class NewGoodsFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.recommend_recycle)
    RecyclerView recommendRecycle;
    Unbinder unbinder;
    @BindView(R.id.good_re)
    RelativeLayout re;
    private View view;
    private GoodsAdapter mAdapter;
    /**
     * Zero-based page index sent to the server. It is incremented before each load-more request
     * and decremented on failure, so a retry asks for the same page again.
     */
    private int page = 0;
    /**
     * The adapter is built on this same list and setNewData passes it back, so click positions
     * index the items shown on screen.
     */
    private List<GoodsBean> beans = new ArrayList<>();
    /**
     * Selects both the server list and the detail screen opened on click. It stays 1 until
     * onCreateView reads the argument.
     */
    private int type = 1;
    private ScrollGridLayoutManager manager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recommend, null);
        // Registration here is paired with unregister in onDestroy. A view created again for the
        // same fragment finds it registered already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        unbinder = ButterKnife.bind(this, view);
        mAdapter = new GoodsAdapter(beans);
        manager = new ScrollGridLayoutManager(getActivity(), 2);
        manager.setScrollEnable(true);
        recommendRecycle.setLayoutManager(manager);
        recommendRecycle.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(5), 2));
        recommendRecycle.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, recommendRecycle);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // type is read at click time, so the value assigned from the arguments a few lines
                // later is the one used.
                if (type == 1) {
                    Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                    intent.putExtra("gid",beans.get(position).getId());
                    intent.putExtra("pic",beans.get(position).getGoods_pic());
                    startActivity(intent);
                }else if(type == 2){
                    startActivity(new Intent(getActivity(), GoodsCouponDetailActivity.class).putExtra("id",beans.get(position).getId()));
                }
            }
        });
        // Requires the fragment to be made through newInstance, since the arguments are read
        // without a null check.
        type = getArguments().getInt("type");
        return view;
    }

    /**
     * Keeping type in the arguments Bundle means the platform restores it when it re-creates the
     * fragment.
     */
    public static NewGoodsFragment newInstance(int type) {

        NewGoodsFragment fragment = new NewGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * An empty page 0 only redraws, which shows the empty view, while an empty later page ends
     * load-more. On error, page 0 redraws and a later page is marked failed, to be asked again.
     */
    private void goods_list(int type) {
        HomeApi api = new Novate.NetworkApiBuilder(getActivity()).addParameter(false)
                .build().getRetrofit().create(HomeApi.class);
        // The page size of 10 here must match the 10 that handleLoadMore compares against to
        // detect the last page.
        Observable<ResponseEntity<List<GoodsBean>>> observable = api.goods_list(page, 10, type);
        RxHttp.with(getActivity())
                .setObservable(observable)
                .setShowWaitingDialog(false)
                .setBindActivityLife(false)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<List<GoodsBean>>() {
                    @Override
                    public void onNext(List<GoodsBean> o) {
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
                        if (page == 0) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            page--;
                            mAdapter.loadMoreFail();
                        }
                    }
                }));
    }


    /**
     * For example, page 0 returning 10 items clears the list, adds them and keeps load-more open.
     * Page 1 returning 4 items appends them for 14 in total and ends load-more.
     */
    private void handleLoadMore(List<GoodsBean> tmp_list) {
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
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        // The increment happens before the request, so goods_list sends the next page. Its error
        // path undoes it.
        page++;
        goods_list(type);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This reloads from page 0, which replaces the list.
        if (isVisibleToUser) {
            page = 0;
            goods_list(type);
        }
    }

    @Subscribe
    public void OnMainThreadEvent(EventClass.HomeRefreshEvent event) {
        // Events number the lists from 0 while type counts from 1, so type 1 answers event 0 and
        // type 2 answers event 1.
        if (event.type == (type - 1)) {
            page = 0;
            goods_list(type);
        }
    }

    @Subscribe
    public void onMainThreadEvent(EventClass.Scroll scroll) {
        if (scroll.flag == (type - 1)) {
            manager.scrollToPosition(0);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView, so the destroyed fragment receives no further
        // refresh or scroll events.
        EventBus.getDefault().unregister(this);
    }
}
