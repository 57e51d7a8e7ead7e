/*
 * Finds the two views of ItemShopOrderFragment in an inflated layout and assigns them to its
 * fields, and unbind clears them again.
 */
package com.example.administrator.headpointclient.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.view.AutoSwipeRefreshLayout;

public class ItemShopOrderFragment_ViewBinding implements Unbinder {
  private ItemShopOrderFragment target;

  @UiThread
  public ItemShopOrderFragment_ViewBinding(ItemShopOrderFragment target, View source) {
    this.target = target;

    // The description string names the field in the error thrown when the view is missing or has
    // the wrong type.
    target.orderRecycle = Utils.findRequiredViewAsType(source, R.id.order_recycle, "field 'orderRecycle'", RecyclerView.class);
    target.orderRefresh = Utils.findRequiredViewAsType(source, R.id.order_refresh, "field 'orderRefresh'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemShopOrderFragment target = this.target;
    // Unbinding is allowed once; target is set to null so that a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderRecycle = null;
    target.orderRefresh = null;
  }
}
