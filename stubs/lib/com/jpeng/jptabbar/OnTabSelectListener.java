// Stand-in for JPTabBar (com.jpeng.jptabbar.OnTabSelectListener), which no registry serves.
// Only onTabSelect, as the app's anonymous class implements.
package com.jpeng.jptabbar;

public interface OnTabSelectListener {
    /** Called with the index of the tab that has just been selected. */
    void onTabSelect(int index);
}
