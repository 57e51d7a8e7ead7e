/*
 * Shows takeaway orders under five tabs: "全部" (all), "待付款" (awaiting payment), "待送达" (awaiting
 * delivery), "已完成" (completed) and "售后" (after-sales). Each tab is an ItemOutOrderFragment built
 * with a code from -1 to 3, paired with the titles by index, and all five pages are kept alive.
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

public class OutGoingOrderFragment extends BaseFragment {

    @BindView(R.id.order_vp)
    ViewPager orderVp;
    @BindView(R.id.order_tab)
    XTabLayout orderTab;
    private List<Fragment> fragments;

    /**
     * Must stay in step with the pages in initView: the same count and the same order.
     */
    private String[] titles = new String[]{"全部", "待付款", "待送达", "已完成", "售后"};


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_out_going_order, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        fragments = new ArrayList<>();
        // -1 goes with "全部" (all). Codes 0 to 3 follow the remaining titles in order.
        fragments.add(ItemOutOrderFragment.newInstance(-1));
        fragments.add(ItemOutOrderFragment.newInstance(0));
        fragments.add(ItemOutOrderFragment.newInstance(1));
        fragments.add(ItemOutOrderFragment.newInstance(2));
        fragments.add(ItemOutOrderFragment.newInstance(3));
        CustomFragmentAdapter mAdapter = new CustomFragmentAdapter(getChildFragmentManager(), fragments, titles);
        orderVp.setAdapter(mAdapter);
        orderTab.setxTabDisplayNum(5);
        // A limit of 5 covers the four pages beside any selected one, so no order page is
        // destroyed while the user swipes.
        orderVp.setOffscreenPageLimit(5);
        orderTab.setupWithViewPager(orderVp);
    }
}
