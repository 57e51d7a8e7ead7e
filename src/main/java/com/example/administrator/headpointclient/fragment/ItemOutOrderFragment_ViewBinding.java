/*
 * Fills the fragment's two view fields with views looked up by id in the inflated layout and
 * clears them again on unbind; ButterKnife.bind in the fragment returns an instance of it as the
 * Unbinder.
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

public class ItemOutOrderFragment_ViewBinding implements Unbinder {
  private ItemOutOrderFragment target;

  @UiThread
  public ItemOutOrderFragment_ViewBinding(ItemOutOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name goes into that error.
    target.orderRecycle = Utils.findRequiredViewAsType(source, R.id.order_recycle, "field 'orderRecycle'", RecyclerView.class);
    target.orderRefresh = Utils.findRequiredViewAsType(source, R.id.order_refresh, "field 'orderRefresh'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemOutOrderFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderRecycle = null;
    target.orderRefresh = null;
  }
}
