/*
 * Fills the two view fields of ItemRunlegOrderFragment from the inflated layout by id, and sets
 * them back to null when unbind is called.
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

public class ItemRunlegOrderFragment_ViewBinding implements Unbinder {
  private ItemRunlegOrderFragment target;

  @UiThread
  public ItemRunlegOrderFragment_ViewBinding(ItemRunlegOrderFragment target, View source) {
    this.target = target;

    // Fails when the id is missing or the view has another type; the quoted text names the field
    // in that error.
    target.orderRecycle = Utils.findRequiredViewAsType(source, R.id.order_recycle, "field 'orderRecycle'", RecyclerView.class);
    target.orderRefresh = Utils.findRequiredViewAsType(source, R.id.order_refresh, "field 'orderRefresh'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRunlegOrderFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderRecycle = null;
    target.orderRefresh = null;
  }
}
