/*
 * Abstract fragment base for a paged list under a pull-to-refresh frame, working like the activity
 * base. onCreateView inflates and binds the view, then calls initVariables, initToolbar,
 * refresh-header setup, initAdapter and initLayoutManagerType, and builds the layout manager. When
 * mAdapter is set it wires the adapter and the load-more listener, and it finishes with the first
 * requestFromNet. mCurrentPage is shared: a pull resets it to START_PAGE, each load-more raises
 * it, and handleLoadMore reads it to clear or append results and to set the load-more state.
 */
package com.example.administrator.headpointclient.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * Fragment的基类
 */
public abstract class ListLoadMoreFragment<T> extends BaseFragment implements PtrHandler {
    //recyclerView控件，子类用
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    //initrecyclerview的adapter
    protected BaseQuickAdapter mAdapter = null;
    //初始化toolbar的工具类
    protected CustomToolbarHelper toolbarHelper = null;
    /**
     * The refresh container is bound in onCreateView and configured by initPtrFrameLayout, which
     * must run after the bind.
     */
    @BindView(R.id.store_house_ptr_frame)
    PtrFrameLayout storeHousePtrFrame;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    //页数，底层使用
    public static final int START_PAGE = 0;
    //默认的挂载类型,底层使用
    protected final int LAYOUT_MANAGER_LINEAR = 1;
    protected final int LAYOUT_MANAGER_GRID = 2;
    protected final int LAYOUT_MANAGER_EXSTAGGEREDGRId = 3;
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no container applies the layout params of the root
        // element.
        View view = inflater.inflate(R.layout.fragment_list_load_more, null);
        // Binding works against the inflated view, so every @BindView id must exist in
        // fragment_list_load_more.
        ButterKnife.bind(this, view);
        toolbarHelper = new CustomToolbarHelper(getActivity(), toolbar);
        initVariables();
        initToolbar();
        initPtrFrameLayout();
        // Unlike the activity base, initAdapter runs before initLayoutManagerType here, so
        // mLayoutManagerType still holds its default while the adapter is built.
        initAdapter();
        initLayoutManagerType();
        RecyclerView.LayoutManager layoutManager = null;
        // A type other than the three constants leaves layoutManager null.
        if (mLayoutManagerType == LAYOUT_MANAGER_LINEAR) {
            layoutManager = new LinearLayoutManager(getActivity());
        } else if (mLayoutManagerType == LAYOUT_MANAGER_GRID) {
            layoutManager = new GridLayoutManager(getActivity(), 2);
        } else if (mLayoutManagerType == LAYOUT_MANAGER_EXSTAGGEREDGRId) {
            layoutManager = new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
        recyclerView.setLayoutManager(layoutManager);
        // The header, footer and load-more setup need an adapter; without one they are skipped,
        // but requestFromNet below still runs.
        if (mAdapter != null) {
            recyclerView.setAdapter(mAdapter);
            initHeaderView();
            initFooterView();
            if (isCanLoadMore) {
                mAdapter.setAutoLoadMoreSize(10);
                mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // The page is raised before the request, so page 0 is followed by pages 1,
                        // 2 and so on.
                        mCurrentPage++;
                        requestFromNet();
                    }
                }, recyclerView);
            } else {
                mAdapter.setEnableLoadMore(false);
            }
        }
        requestFromNet();
        return view;
    }

    protected void initVariables() {

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when recyclerView is at its top; the content argument is not
        // used.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        //下拉刷新，重置
        mCurrentPage = START_PAGE;
        requestFromNet();
        // The refresh ends on a fixed 1000 ms timer whatever the request's outcome.
        frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                storeHousePtrFrame.refreshComplete();

            }
        }, 1000);
    }

    /**
     * Lets a caller close the refresh header at once, for example when data arrives before the
     * 1000 ms timer fires.
     */
    public void refreshDetail() {
        storeHousePtrFrame.refreshComplete();
    }

    /**
     * Override this to set mLayoutManagerType; it runs after initAdapter.
     */
    protected void initLayoutManagerType() {

    }

    protected void initHeaderView() {

    }

    protected void initFooterView() {

    }

    /**
     * Sets the MaterialHeader as the frame's header with 10-pixel top and bottom padding, makes
     * this fragment the PtrHandler, and registers the header for pull UI updates.
     */
    private void initPtrFrameLayout() {
        final MaterialHeader header = new MaterialHeader(getActivity());
        int[] colors = new int[]{R.color.colorPrimary};
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 10, 0, 10);
        header.setPtrFrameLayout(storeHousePtrFrame);
        storeHousePtrFrame.setHeaderView(header);
        storeHousePtrFrame.setPtrHandler(this);
        storeHousePtrFrame.addPtrUIHandler(header);

    }

    //添加到list里面，并且刷新
    protected void handleLoadMore(List<T> list, List<T> tmp_list) {
        // Page START_PAGE wipes the list so refreshed results replace the old ones.
        if (mCurrentPage == START_PAGE) {
            list.clear();
        }
        // For an empty or null first page, empty_view is shown and the load-more state is not
        // touched.
        if (mCurrentPage == START_PAGE && (tmp_list == null || tmp_list.size() == 0)) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
            mAdapter.setEmptyView(emptyView);
            mAdapter.notifyDataSetChanged();
        } else {

            if (tmp_list != null) {
                list.addAll(tmp_list);
                // Under 10 items marks the end: 4 items calls loadMoreEnd, while a full 10 calls
                // loadMoreComplete so the next page can load.
                if (tmp_list.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            } else {
                // A null later page ends load-more too.
                mAdapter.loadMoreEnd();
            }
            mAdapter.notifyDataSetChanged();

        }
    }
}
