/*
 * Connects an OrderFragment to its layout. The constructor stores the toolbar, three image views
 * and three LinearLayouts in the fragment's fields, and routes clicks on those three layouts to
 * onViewClicked(View). unbind() reverses both steps in one pass.
 */
package com.example.administrator.headpointclient.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

/**
 * Binds OrderFragment's view fields and sends clicks on 3 views to its handler. unbind() undoes
 * this and may run only once.
 */
public class OrderFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is also how a second call is detected.
   */
  private OrderFragment target;

  /**
   * This field and the next two keep the clickable layouts, so their listeners can be removed even
   * after the fragment's own fields are cleared.
   */
  private View orderShopReView;

  private View orderOutReView;

  private View orderRunlegReView;

  /**
   * Call on the main thread with source holding every listed id. A missing view, or one of the
   * wrong class, throws IllegalStateException naming the field.
   */
  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.shopOrderIv = Utils.findRequiredViewAsType(source, R.id.shop_order_iv, "field 'shopOrderIv'", ImageView.class);
    target.outOrderIv = Utils.findRequiredViewAsType(source, R.id.out_order_iv, "field 'outOrderIv'", ImageView.class);
    target.runlegOrderIv = Utils.findRequiredViewAsType(source, R.id.runleg_order_iv, "field 'runlegOrderIv'", ImageView.class);
    // The same view becomes both the field and the click source. castView checks that it is a
    // LinearLayout, and the listener is set on the uncast reference.
    view = Utils.findRequiredView(source, R.id.order_shop_re, "field 'orderShopRe' and method 'onViewClicked'");
    target.orderShopRe = Utils.castView(view, R.id.order_shop_re, "field 'orderShopRe'", LinearLayout.class);
    orderShopReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The three layouts share this handler, which receives the clicked view and must branch on
        // it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_out_re, "field 'orderOutRe' and method 'onViewClicked'");
    target.orderOutRe = Utils.castView(view, R.id.order_out_re, "field 'orderOutRe'", LinearLayout.class);
    orderOutReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_runleg_re, "field 'orderRunlegRe' and method 'onViewClicked'");
    target.orderRunlegRe = Utils.castView(view, R.id.order_runleg_re, "field 'orderRunlegRe'", LinearLayout.class);
    orderRunlegReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // The check comes before any clearing, so a repeated unbind() changes nothing and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.shopOrderIv = null;
    target.outOrderIv = null;
    target.runlegOrderIv = null;
    target.orderShopRe = null;
    target.orderOutRe = null;
    target.orderRunlegRe = null;

    // Removing the listeners breaks the views' hold on the fragment through the captured target.
    orderShopReView.setOnClickListener(null);
    orderShopReView = null;
    orderOutReView.setOnClickListener(null);
    orderOutReView = null;
    orderRunlegReView.setOnClickListener(null);
    orderRunlegReView = null;
  }
}
