/*
 * Abstract activity base for a paged, pull-to-refresh list. onCreate binds the layout, then calls
 * the subclass hooks in a fixed order: initVariables, initToolbar, refresh-header setup,
 * initLayoutManagerType, then initAdapter. If an adapter was set, it then calls initHeaderView,
 * initFooterView and attaches the load-more listener, and it ends with the first requestFromNet.
 * mCurrentPage is the shared page counter: a pull resets it to START_PAGE and each load-more adds
 * one. Subclasses pass each fetched page to handleLoadMore, which replaces or appends rows and
 * sets the adapter's load-more state.
 */
package com.example.administrator.headpointclient.base;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.recyclerview.ExStaggeredGridLayoutManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.List;

/**
 * <p/>
 * Activity的基类
 */
public abstract class ListLoadMoreActivity<T> extends BaseActivity implements PtrHandler {

    //刷新控件
    @BindView(R.id.store_house_ptr_frame)
    PtrFrameLayout storeHousePtrFrame;
    //recyclerView控件，子类用
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    //initrecyclerview的adapter
    protected BaseQuickAdapter mAdapter = null;
    //初始化toolbar的工具类
    protected CustomToolbarHelper toolbarHelper = null;
    /**
     * ButterKnife binds this in onCreate and it is handed to CustomToolbarHelper there, so the
     * layout must contain this id.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    //页数，底层使用
    protected final int START_PAGE = 0;
    //默认的挂载类型,底层使用
    protected final int LAYOUT_MANAGER_LINEAR = 1;
    protected final int LAYOUT_MANAGER_GRID = 2;
    protected final int LAYOUT_MANAGER_EXSTAGGEREDGRId = 3;

    /**
     * Sets a MaterialHeader as the frame's header and registers it as a UI handler so it follows
     * the pull. It also makes this activity the PtrHandler that decides on and starts refreshes.
     */
    private void initPtrFrameLayout() {
        final MaterialHeader header = new MaterialHeader(this);
        int[] colors = new int[]{R.color.colorPrimary};
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 10, 0, 10);
        header.setPtrFrameLayout(storeHousePtrFrame);
        storeHousePtrFrame.setHeaderView(header);
        storeHousePtrFrame.setPtrHandler(this);
        storeHousePtrFrame.addPtrUIHandler(header);
    }

    /**
     * A pull is allowed only when recyclerView can't scroll further up; the recyclerView is
     * checked instead of the content argument.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
    }

    /**
     * A fixed 1000 ms delay ends the refresh animation, not the request finishing, so a slow
     * response can arrive after the header has closed.
     */
    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        //下拉刷新，重置
        mCurrentPage = START_PAGE;
        requestFromNet();
        frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                storeHousePtrFrame.refreshComplete();
            }
        }, 1000);
    }

    //当前的页数，底层使用
    protected int mCurrentPage = START_PAGE;
    //layout的挂载形式，默认是线性的，底层使用
    protected int mLayoutManagerType = LAYOUT_MANAGER_LINEAR;
    //设置这个字段，底层判断是否监听
    protected boolean isCanLoadMore = true;

    //初始化toolbar，必须有
    protected abstract void initToolbar();

    //请求网络的方法，必须有
    protected abstract void requestFromNet();

    //初始化adapter，必须有
    protected abstract void initAdapter();


    /**
     * Empty hook that runs first in onCreate, before the toolbar and adapter exist; override it to
     * set values such as isCanLoadMore.
     */
    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Override this to set mLayoutManagerType. It runs after initVariables and before the layout
     * manager is built, and a value other than the three constants leaves the manager null.
     */
    protected void initLayoutManagerType() {

    }

    /**
     * Called only when initAdapter set mAdapter, right after the adapter is attached.
     */
    protected void initHeaderView() {

    }

    protected void initFooterView() {

    }

    /**
     * Needs mAdapter to be set; with a null adapter this throws NullPointerException.
     */
    protected void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_load_more);
        ButterKnife.bind(this);
        toolbarHelper = new CustomToolbarHelper(this, toolbar);
        initVariables();
        initToolbar();
        initPtrFrameLayout();
        initLayoutManagerType();
        RecyclerView.LayoutManager layoutManager = null;

        if (mLayoutManagerType == LAYOUT_MANAGER_LINEAR) {
            layoutManager = new LinearLayoutManager(this);
        } else if (mLayoutManagerType == LAYOUT_MANAGER_GRID) {
            layoutManager = new GridLayoutManager(this, 2);
        } else if (mLayoutManagerType == LAYOUT_MANAGER_EXSTAGGEREDGRId) {
            layoutManager = new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        }

        recyclerView.setLayoutManager(layoutManager);
        initAdapter();
        // With no adapter, the header, footer and load-more setup are skipped, but the first
        // request at the end still runs.
        if (mAdapter != null) {
            recyclerView.setAdapter(mAdapter);
            initHeaderView();
            initFooterView();
            if (isCanLoadMore) {
                mAdapter.setAutoLoadMoreSize(10);
                mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // The page is raised before the request so requestFromNet reads the next
                        // page; after page 0 the first load-more fetches page 1.
                        mCurrentPage++;
                        requestFromNet();
                    }
                }, recyclerView);
            } else {
                // Load-more is switched off entirely when a subclass cleared isCanLoadMore.
                mAdapter.setEnableLoadMore(false);
            }
        }
        requestFromNet();

    }

    //添加到list里面，并且刷新
    protected void handleLoadMore(List<T> list, List<T> tmp_list) {
        // On the first page the old rows are dropped, so a pull-to-refresh replaces the list
        // instead of appending to it.
        if (mCurrentPage == START_PAGE) {
            list.clear();
        }
        // An empty or null first page shows empty_view, and this branch leaves the load-more state
        // unchanged.
        if (mCurrentPage == START_PAGE && (tmp_list == null || tmp_list.size() == 0)) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
            mAdapter.setEmptyView(emptyView);
            mAdapter.notifyDataSetChanged();
        } else {

            if (tmp_list != null) {
                list.addAll(tmp_list);
                // Fewer than 10 new items is taken as the last page: 7 items calls loadMoreEnd,
                // while 10 calls loadMoreComplete so scrolling can request another page.
                if (tmp_list.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            } else {
                // A null result on a later page also ends load-more.
                mAdapter.loadMoreEnd();
            }
            mAdapter.notifyDataSetChanged();

        }
    }
}
