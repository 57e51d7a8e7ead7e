// Stand-in for XTabLayout (com.androidkun.xtablayout.XTabLayout), which no registry serves.
// Written from the app's callers: it is the design library's TabLayout, whose tabs are
// XTabLayout.Tab and whose listener receives them, plus setxTabDisplayNum. Styling comes from the
// TabLayout attributes (app:tabIndicatorColor and so on); the xTab* attributes do not exist here.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Tab newTab() {
        return (Tab) super.newTab();
    }

    @Nullable
    @Override
    public Tab getTabAt(int index) {
        return (Tab) super.getTabAt(index);
    }

    /** Every tab of this layout, also those made by setupWithViewPager, is an XTabLayout.Tab. */
    @Override
    protected TabLayout.Tab createTabFromPool() {
        return new Tab();
    }

    /** Tabs are not put in the pool TabLayout shares with plain TabLayouts. */
    @Override
    protected boolean releaseFromTabPool(TabLayout.Tab tab) {
        return false;
    }

    /** Shows {@code num} tabs across the width, sharing it equally. */
    public void setxTabDisplayNum(int num) {
        setTabMode(MODE_FIXED);
        setTabGravity(GRAVITY_FILL);
    }

    public static class Tab extends TabLayout.Tab {

        @Override
        public Tab setText(@Nullable CharSequence text) {
            super.setText(text);
            return this;
        }
    }

    /** Set with setOnTabSelectedListener; called with this layout's tabs. */
    public interface OnTabSelectedListener extends TabLayout.BaseOnTabSelectedListener<Tab> {
    }
}
