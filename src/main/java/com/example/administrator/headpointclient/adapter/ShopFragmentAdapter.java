/*
 * Supplies the shop screen's pages from a fixed fragment list and builds three custom tab views:
 * left, center and right. Each tab view is inflated from its own layout and given one title. The
 * page count follows the fragment list, but the tab builders read titles at fixed indexes 0, 1 and
 * 2, so the title array needs at least three entries.
 */
package com.example.administrator.headpointclient.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.headpointclient.R;

import java.util.List;

public class ShopFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;
    /**
     * Used only to inflate the three tab layouts.
     */
    private Context context;

    public ShopFragmentAdapter(FragmentManager fm, Context context, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    public View getLeftTabiew(boolean isSelect) {
        // The view is inflated without a parent, so the caller must attach it. setSelected lets
        // any selected-state drawables in the layout apply.
        View leftView = LayoutInflater.from(context).inflate(R.layout.item_shop_tab_left, null);
        leftView.setSelected(isSelect);
        TextView textView = leftView.findViewById(R.id.tab_tv);
        textView.setText(titles[0]);
        return leftView;

    }

    /**
     * Same as the left tab, but uses the center layout and the second title.
     */
    public View getCenterTabView(boolean isSelect) {
        View centerView = LayoutInflater.from(context).inflate(R.layout.item_shop_tab_center, null);
        centerView.setSelected(isSelect);
        TextView textView = centerView.findViewById(R.id.tab_tv);
        textView.setText(titles[1]);
        return centerView;
    }

    /**
     * Same as the left tab, but uses the right layout and the third title.
     */
    public View getRightTabView(boolean isSelect) {
        View rightView = LayoutInflater.from(context).inflate(R.layout.item_shop_tab_right, null);
        rightView.setSelected(isSelect);
        TextView textView = rightView.findViewById(R.id.tab_tv);
        textView.setText(titles[2]);
        return rightView;
    }
}
