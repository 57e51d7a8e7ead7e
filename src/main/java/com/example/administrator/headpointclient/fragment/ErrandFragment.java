/*
 * Builds the errand screen: sets the toolbar title, then places BuyFragment and
 * NewTakeToSendFragment as two pages in a ViewPager linked to a tab bar. The pages are handed to
 * this fragment's child FragmentManager, so they are nested inside it rather than in the activity.
 */
package com.example.administrator.headpointclient.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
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
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class ErrandFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    Unbinder unbinder;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    private CustomToolbarHelper helper;
    private List<Fragment> fragments;
    /**
     * Titles are matched to pages by index, so this order must follow the order in which the
     * fragments are added.
     */
    private String[] titles = {"代购", "取送件"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_errand, null);
        unbinder = ButterKnife.bind(this, view);
        helper = new CustomToolbarHelper(getActivity(), toolbar);
        helper.showToolBarTitle("跑腿");

        // A new page list with fresh page instances is built each time the view is created.
        fragments = new ArrayList<>();
        fragments.add(BuyFragment.getInstance());
        fragments.add(NewTakeToSendFragment.getInstance());
        CustomFragmentAdapter adapter = new CustomFragmentAdapter(getChildFragmentManager(), fragments, titles);
        vp.setAdapter(adapter);
        tab.setxTabDisplayNum(2);
        // The tab bar is linked only after the pager has its adapter.
        tab.setupWithViewPager(vp);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
