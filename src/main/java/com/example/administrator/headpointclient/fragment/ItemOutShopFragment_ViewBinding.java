/*
 * Finds the RecyclerView with id recycler in source and stores it on ItemOutShopFragment; unbind
 * nulls it and throws IllegalStateException if called again.
 */
package com.example.administrator.headpointclient.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

/**
 * Binds ItemOutShopFragment's view fields. unbind() undoes this and may run only once.
 */
public class ItemOutShopFragment_ViewBinding implements Unbinder {
  private ItemOutShopFragment target;

  @UiThread
  public ItemOutShopFragment_ViewBinding(ItemOutShopFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemOutShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the null check above catch any repeated unbind.
    this.target = null;

    target.recycler = null;
  }
}
