/*
 * Lists coupon search results for the query passed in the content extra, ten per page, with
 * endless scrolling. loadData fetches page 0 only when the query is non-empty, and each scroll to
 * the end increments page and fetches again. Results go through handleLoadMore, which resets the
 * shared beans list on page 0 and appends to it otherwise. It then tells the adapter, from the
 * size of each batch, whether more pages may follow. Tapping a row opens GoodsCouponDetailActivity
 * for that item's id.
 */
package com.example.administrator.headpointclient.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.ShopShopAdapter;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.ShopShopBean;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnErrorListener;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.HomeApi;
import com.example.administrator.headpointclient.recyclerview.RecycleViewDivider;
import com.example.administrator.headpointclient.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CouponSearchListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    private CustomToolbarHelper helper;
    private String content;
    private ShopShopAdapter mAdapter;
    /**
     * Zero-based page index shared by the first load and every load-more request; the error
     * handler steps it back.
     */
    private int page=0;
    /**
     * The list handed to the adapter; handleLoadMore changes it, and item clicks index into it by
     * position.
     */
    private List<ShopShopBean> beans=new ArrayList<>();

    @Override
    protected void initVariables() {
        if(getIntent()!=null){
            content=getIntent().getStringExtra("content");
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_search_recycle);
        ButterKnife.bind(this);
        helper=new CustomToolbarHelper(this,toolbar);
        helper.showToolBarTitle("搜索");
        helper.showToolBarLeftBack();
        mAdapter=new ShopShopAdapter(beans);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL, 1, 0));
        recycle.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter calls onLoadMoreRequested when the list scrolls to its end.
        mAdapter.setOnLoadMoreListener(this,recycle);
        // Shown while the list is empty, including when no query was given and nothing was
        // fetched.
        mAdapter.setEmptyView(R.layout.empty_view);
        //点击跳转详情
      mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
             Intent intent=new Intent(CouponSearchListActivity.this,GoodsCouponDetailActivity.class);
             // position indexes beans, the list that handleLoadMore gives the adapter.
             intent.putExtra("id",beans.get(position).getId());
             startActivity(intent);
         }
     });
    }

    @Override
    protected void loadData() {
        // An empty or missing query makes no request, leaving only the empty view.
        if(!TextUtils.isEmpty(content)){
            shop_search();
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request so that the call asks for the next page; e.g. after page 0
        // the first scroll fetches page 1.
        page++;
        shop_search();
    }
    private void shop_search() {
        HomeApi homeApi = new Novate.NetworkApiBuilder(this)
                .build().getRetrofit().create(HomeApi.class);
        // Passes the page, a page size of 10 that handleLoadMore's end check relies on, a fixed 2
        // and the query.
        Observable<ResponseEntity<List<ShopShopBean>>> listObservable = homeApi.shop_search_coupon(page,10,2,content);
        RxHttp.with(this).setObservable(listObservable).setShowWaitingDialog(true, "加载中...").subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<List<ShopShopBean>>() {
            @Override
            public void onNext(List<ShopShopBean> shopShopBeans) {
                if (shopShopBeans != null && shopShopBeans.size() > 0) {
                    // 加载更多数据
                    handleLoadMore(shopShopBeans);
                } else {
                    // An empty reply on page 0 only refreshes the adapter so the empty view shows;
                    // on a later page it ends paging.
                    if (page == 0) {
                        //没有数据
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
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
    /**
     * Page 0 replaces the list and later pages append to it, so a repeated first load does not
     * duplicate rows.
     */
    private void handleLoadMore(List<ShopShopBean> tmp_list) {
        if (page == 0) {
            beans.clear();
        }
        beans.addAll(tmp_list);
        mAdapter.setNewData(beans);

        // A short batch means no more data: e.g. 7 items on page 1 end paging, while exactly 10
        // keep it open and cost one more request, which comes back empty.
        if (tmp_list.size() < 10) {
            //数据全部加载完毕
            mAdapter.loadMoreEnd();
        } else {
            //成功获取更多数据
            mAdapter.loadMoreComplete();
        }
    }
}
