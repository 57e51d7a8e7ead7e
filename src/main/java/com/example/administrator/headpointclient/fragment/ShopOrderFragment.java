/*
 * Shows shop orders as five tabs over a ViewPager, each page an ItemShopOrderFragment built with a
 * status code. CustomFragmentAdapter pairs fragments with titles by position, and the tab strip is
 * linked to the pager. All pages are kept in memory once created.
 */
package com.example.administrator.headpointclient.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.CustomFragmentAdapter;
import com.example.administrator.headpointclient.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderFragment extends BaseFragment {
    @BindView(R.id.order_tab)
    XTabLayout orderTab;
    @BindView(R.id.order_vp)
    ViewPager orderVp;
    /**
     * Titles pair with fragments by index, so the order must follow the newInstance calls in
     * initView.
     */
    private String[] titles = new String[]{"全部", "待付款", "待核销", "已核销", "售后"};
    private List<Fragment> fragments;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same layout as the outgoing-order screen, which supplies order_tab and
        // order_vp.
        View view = inflater.inflate(R.layout.fragment_out_going_order, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        fragments = new ArrayList<>();
        // The tab at position i passes i - 1: 全部 gets -1, and 待付款 through 售后 get 0 to 3.
        fragments.add(ItemShopOrderFragment.newInstance(-1));
        fragments.add(ItemShopOrderFragment.newInstance(0));
        fragments.add(ItemShopOrderFragment.newInstance(1));
        fragments.add(ItemShopOrderFragment.newInstance(2));
        fragments.add(ItemShopOrderFragment.newInstance(3));
        CustomFragmentAdapter mAdapter = new CustomFragmentAdapter(getChildFragmentManager(), fragments, titles);
        orderVp.setAdapter(mAdapter);
        orderTab.setxTabDisplayNum(5);
        // With a limit of 5, every tab page stays alive after it is first created.
        orderVp.setOffscreenPageLimit(5);
        orderTab.setupWithViewPager(orderVp);
    }
}
