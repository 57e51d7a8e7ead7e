/*
 * Feeds a ViewPager with a fixed list of fragments and builds two custom tab views, a left and a
 * right one, titled from the first two entries of the titles array. getItem and getCount read
 * straight from the list, so the page count is its size and positions index it directly.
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

public class HomeFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;
    private Context context;

    public HomeFragmentAdapter(FragmentManager fm, Context context,List<Fragment> fragments,String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles=titles;
        this.context=context;

    }

    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    /**
     * Inflates the left tab layout with no parent, leaving placement to the caller, and sets its
     * selected state so state-based drawables in the layout can react; titles needs at least one
     * entry.
     */
    public View getLeftTabiew(boolean isSelect){

        View leftView= LayoutInflater.from(context).inflate(R.layout.item_home_tab_left,null);
        leftView.setSelected(isSelect);
        TextView textView=leftView.findViewById(R.id.tab_tv);
        textView.setText(titles[0]);

        return leftView;
    }

    /**
     * Works like the left tab but uses the right layout and titles[1], so the array must hold at
     * least two entries.
     */
    public View getRightTabView(boolean isSelect){
        View rightView= LayoutInflater.from(context).inflate(R.layout.item_home_tab_right,null);
        rightView.setSelected(isSelect);
        TextView textView=rightView.findViewById(R.id.tab_tv);
        textView.setText(titles[1]);
        return rightView;
    }
}
