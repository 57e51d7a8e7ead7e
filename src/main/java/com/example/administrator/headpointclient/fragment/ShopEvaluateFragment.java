/*
 * Shows a shop's evaluations (评论) as a paged list with load-more but no pull-to-refresh. Opening
 * the view hides the shop cart through an EventBus event, sets up the list, and loads the first
 * page with a waiting dialog. Each load-more increments page and requests the next 10 without the
 * dialog. handleLoadMore merges each response into beans, the list the adapter shows. The view
 * bindings are released in onDestroyView.
 */
package com.example.administrator.headpointclient.fragment;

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
import com.example.administrator.headpointclient.adapter.ShopEvaluateAdapter;
import com.example.administrator.headpointclient.base.BaseFragment;
import com.example.administrator.headpointclient.bean.ShopEvaluateBean;
import com.example.administrator.headpointclient.event.EventClass;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.ShopApi;
import com.example.administrator.headpointclient.recyclerview.RecycleViewDivider;
import com.example.administrator.headpointclient.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class ShopEvaluateFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.shop_evaluate_recycle)
    RecyclerView shopEvaluateRecycle;
    /**
     * Kept from bind so onDestroyView can release the view fields.
     */
    Unbinder unbinder;
    /**
     * Never reset in this class, so page only grows while the fragment instance lives.
     */
    private int page = 0;
    private ShopEvaluateAdapter mAdapter;
    private List<ShopEvaluateBean> beans = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_evaluate, null);
        unbinder = ButterKnife.bind(this, view);
        // Tells listeners to hide the shop cart while evaluations are shown; ShopOutFragment posts
        // true to show it again.
        EventBus.getDefault().post(new EventClass.ShopCarVisibilityEvent(false));
        initRecycle();
        // First load shows the waiting dialog; later pages come from onLoadMoreRequested without
        // it.
        comments_list(true);
        return view;
    }

    /**
     * 初始化列表
     */
    private void initRecycle() {
        mAdapter = new ShopEvaluateAdapter(beans, getActivity());
        shopEvaluateRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Divider of 1 between rows.
        shopEvaluateRecycle.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 1, 0));
        shopEvaluateRecycle.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, shopEvaluateRecycle);
    }

    /**
     * 查看所有评论
     */
    private void comments_list(boolean isShowDialog) {
        ShopApi shopApi = new Novate.NetworkApiBuilder(getActivity()).build().getRetrofit().create
                (ShopApi.class);
        // The second argument is an item offset, page * 10. Page 2, for example, requests items 20
        // to 29, with 10 as the page size.
        Observable<ResponseEntity<List<ShopEvaluateBean>>> observable = shopApi.comments_list(-1, page * 10, 10, 0, -1, -1);
        RxHttp.with(getActivity()).setObservable(observable).setShowWaitingDialog(isShowDialog, "请稍后...")
                .subscriber(new ApiSubscriber<List<ShopEvaluateBean>>(new SubscriberOnNextListener<List<ShopEvaluateBean>>() {
                    @Override
                    public void onNext(List<ShopEvaluateBean> list) {
                        // An empty first page only sets the empty view without clearing beans; an
                        // empty later page ends load-more.
                        if (list != null && list.size() > 0) {
                            handleLoadMore(list);
                        } else if (page == 0) {
                            mAdapter.setEmptyView(R.layout.empty_view);
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }

                }));
    }

    /**
     * Page 0 replaces beans and later pages append to it. Fewer than 10 items marks the end of the
     * list; exactly 10 keeps load-more enabled.
     */
    private void handleLoadMore(List<ShopEvaluateBean> tmp_list) {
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
        // Runs after the super call and nulls shopEvaluateRecycle, so the field must not be used
        // after the view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, and loading runs without the dialog.
        page++;
        comments_list(false);
    }
}
