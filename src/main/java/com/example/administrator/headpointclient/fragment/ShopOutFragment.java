/*
 * Shows a shop's takeaway categories as tabs, one ItemOutShopFragment page per category passed in
 * through newInstance. After the pager is set up, each selection, the initial one included, is
 * sent to the page after a 500 ms delay as that category's id and position. The field index holds
 * the current page and is reused when the pager is repositioned. Opening the view posts an event
 * to show the shop cart.
 */
package com.example.administrator.headpointclient.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.CustomFragmentAdapter;
import com.example.administrator.headpointclient.base.BaseFragment;
import com.example.administrator.headpointclient.bean.ShopDataBean;
import com.example.administrator.headpointclient.event.EventClass;
import com.example.administrator.headpointclient.listener.OnShopOutFragmentListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 店铺外卖tab界面
 */
@SuppressLint("ValidFragment")
public class ShopOutFragment extends BaseFragment {
    @BindView(R.id.out_tab)
    XTabLayout outTab;
    @BindView(R.id.out_vp)
    ViewPager outVp;
    Unbinder unbinder;
    private List<Fragment> fragments;
    private String[] titles;
    /**
     * Category list read from the arguments; it sets the number of pages, the titles and the id
     * sent to each page.
     */
    private List<ShopDataBean.ClassifyBean> classifyBean;   //传递过来的分类数据
    private int index = 0;   //当前选中下标

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_out, null);
        unbinder = ButterKnife.bind(this, view);
        // Needs arguments set by newInstance; without them getArguments() returns null and this
        // throws.
        classifyBean = (List<ShopDataBean.ClassifyBean>) getArguments().getSerializable("list");
        index = getArguments().getInt("index");
        initView();
        // Shows the shop cart while the takeaway tabs are visible; ShopEvaluateFragment posts
        // false to hide it.
        EventBus.getDefault().post(new EventClass.ShopCarVisibilityEvent(true));
        return view;
    }

    /**
     * The list is cast to Serializable, so the caller's List implementation must be serializable
     * or this cast throws ClassCastException.
     */
    public static ShopOutFragment newInstance(List<ShopDataBean.ClassifyBean> classifyBean, int index) {
        ShopOutFragment fragment = new ShopOutFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) classifyBean);
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView() {
        fragments = new ArrayList<>();
        // One page and one title per category, so an empty list gives a pager with no pages.
        titles = new String[classifyBean.size()];
        for (int i = 0; i < classifyBean.size(); i++) {
            fragments.add(new ItemOutShopFragment());
            titles[i] = classifyBean.get(i).getClassify_name();
        }
        CustomFragmentAdapter adapter = new CustomFragmentAdapter(getChildFragmentManager(), fragments, titles);
        outVp.setAdapter(adapter);
        // Shows every category tab at once.
        outTab.setxTabDisplayNum(classifyBean.size());
        outTab.setupWithViewPager(outVp);
        // Sends the initial category to its page, using the index from the arguments.
        runnableSelected(index);
        outVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored so that fragmentSelected moves the pager to the page the user chose.
                index = position;
                runnableSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 延迟通知选中页面加载对应分类
     * @param position
     */
    private void runnableSelected(final int position) {
        // The delay gives the pages time to exist before they are told which category to load.
        outVp.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may be gone by then; a new view posts its own selection.
                if (outVp == null) {
                    return;
                }
                // Each page must implement OnShopOutFragmentListener, or this cast throws.
                fragmentSelected((OnShopOutFragmentListener) fragments.get(position), classifyBean.get(position).getId(), position);
            }
        }, 500);
    }

    /**
     * Passes the category id (tag) and position to the page, then moves the pager to index. On the
     * first call this places the pager on the requested start page, and after a swipe index
     * already equals position.
     */
    private void fragmentSelected(OnShopOutFragmentListener listener, int tag, int position) {
        listener.selectType(tag, position);
        outVp.setCurrentItem(index);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls outTab and outVp; a delayed runnable that runs later sees outVp as null and
        // returns.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
