/*
 * Assigns ShopShopFragment's RecyclerView field from the root view passed to the constructor and
 * clears it in unbind. The target reference is dropped on the first unbind, so a second call
 * throws IllegalStateException instead of clearing again.
 */
package com.example.administrator.headpointclient.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

public class ShopShopFragment_ViewBinding implements Unbinder {
  private ShopShopFragment target;

  @UiThread
  public ShopShopFragment_ViewBinding(ShopShopFragment target, View source) {
    this.target = target;

    target.shopRecycle = Utils.findRequiredViewAsType(source, R.id.shop_recycle, "field 'shopRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopRecycle = null;
  }
}
