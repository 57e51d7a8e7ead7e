/*
 * Looks up ShopOutFragment's tab strip and view pager by id in the given root view, assigns them
 * to its fields, and nulls them again on unbind. findRequiredViewAsType fails if a view is missing
 * or has another type. A second unbind throws, because the stored target is already null.
 */
package com.example.administrator.headpointclient.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.headpointclient.R;

public class ShopOutFragment_ViewBinding implements Unbinder {
  private ShopOutFragment target;

  @UiThread
  public ShopOutFragment_ViewBinding(ShopOutFragment target, View source) {
    this.target = target;

    target.outTab = Utils.findRequiredViewAsType(source, R.id.out_tab, "field 'outTab'", XTabLayout.class);
    target.outVp = Utils.findRequiredViewAsType(source, R.id.out_vp, "field 'outVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outTab = null;
    target.outVp = null;
  }
}
