/*
 * Looks up the toolbar, an XTabLayout and a ViewPager on the red-packet screen and stores them in
 * the activity. No click handlers are wired. unbind() nulls the three fields once and throws on
 * any later call.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.headpointclient.R;

/**
 * Binds RedPageActivity's view fields. unbind() undoes this and may run only once.
 */
public class RedPageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind(); the null check there guards against unbinding twice.
   */
  private RedPageActivity target;

  @UiThread
  public RedPageActivity_ViewBinding(RedPageActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPageActivity_ViewBinding(RedPageActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched type throws IllegalStateException here, before the tab layout
    // and pager are bound.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The tab layout is cast to the third-party XTabLayout rather than the design library's
    // TabLayout; a layout using the other class fails this cast.
    target.redPageTab = Utils.findRequiredViewAsType(source, R.id.red_page_tab, "field 'redPageTab'", XTabLayout.class);
    target.redPageVp = Utils.findRequiredViewAsType(source, R.id.red_page_vp, "field 'redPageVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPageActivity target = this.target;
    // Because this.target is set to null right after this check, a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.redPageTab = null;
    target.redPageVp = null;
  }
}
