/*
 * Shows red packets on two tabs, each page a RedPageFragment, and tells each fragment which type
 * it shows by passing its tab title. The title array sets the tab count and shares its indices
 * with the fragment list. Every page selection, including the first page at startup, goes through
 * runnableSelected, which calls the fragment half a second later.
 */
package com.example.administrator.headpointclient.activity;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.CustomFragmentAdapter;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.fragment.RedPageFragment;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.listener.OnFragmentListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包
 */

public class RedPageActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.red_page_tab)
    XTabLayout redPageTab;
    @BindView(R.id.red_page_vp)
    ViewPager redPageVp;

    private CustomToolbarHelper helper;
    private List<Fragment> fragments;
    /**
     * Title i belongs to fragment i; the same string is also the value passed to selectType.
     */
    private String[] titles = new String[]{"通用红包","店铺红包"};

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_red_page);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this,toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("红包");
        fragments = new ArrayList<>();
        fragments.add(new RedPageFragment());
        fragments.add(new RedPageFragment());
        CustomFragmentAdapter mAdapter = new CustomFragmentAdapter(getSupportFragmentManager(),fragments,titles);
        redPageVp.setAdapter(mAdapter);
        redPageTab.setxTabDisplayNum(titles.length);
        redPageTab.setupWithViewPager(redPageVp);
        // onPageSelected is not called for the page shown at start, and the listener is added only
        // afterwards, so page 0 is selected here by hand.
        runnableSelected(0);
        redPageVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                runnableSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void runnableSelected(final int position){
        // The Handler is created on the UI thread, so the runnable runs there 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each fragment must implement OnFragmentListener, or this cast throws
                // ClassCastException.
                fragmentSelected((OnFragmentListener) fragments.get(position),titles[position]);
            }
        },500);
    }

    /**
     * 切换红包类型
     */
    private void fragmentSelected(OnFragmentListener listener,String type){
        listener.selectType(type);
    }

    @Override
    protected void loadData() {

    }


}
