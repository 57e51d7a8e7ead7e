/*
 * Hosts two errand fragments in a swipeable ViewPager with a linked tab strip whose labels come
 * from the titles array.
 */
package com.example.administrator.headpointclient.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.CustomFragmentAdapter;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.fragment.BuyFragment;
import com.example.administrator.headpointclient.fragment.NewTakeToSendFragment;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class ErrandActivity extends BaseActivity {

    Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private CustomToolbarHelper helper;
    private List<Fragment> fragments;
    /**
     * Passed to the adapter alongside fragments in the same order, so the first title belongs to
     * BuyFragment and the second to NewTakeToSendFragment.
     */
    private String[] titles = {"代购","取送件"};
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.fragment_errand);
        ButterKnife.bind(this);
        helper=new CustomToolbarHelper(this,toolbar);
        helper.showToolBarTitle("跑腿");
        helper.showToolBarLeftBack();
        fragments=new ArrayList<>();
        fragments.add(BuyFragment.getInstance());
        fragments.add(NewTakeToSendFragment.getInstance());
        // The support fragment manager is used because the pages are support-library fragments.
        CustomFragmentAdapter adapter=new CustomFragmentAdapter(getSupportFragmentManager(),fragments,titles);
        vp.setAdapter(adapter);
        // Set to two, the number of fragments.
        tab.setxTabDisplayNum(2);
        // Linked after the adapter is set, so the tab layout can take its tabs and titles from the
        // pager's adapter.
        tab.setupWithViewPager(vp);
    }

    @Override
    protected void loadData() {

    }
}
