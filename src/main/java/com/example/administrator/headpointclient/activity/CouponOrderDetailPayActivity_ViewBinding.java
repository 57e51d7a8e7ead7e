/*
 * Connects CouponOrderDetailPayActivity's fields and click handling to the views in its layout.
 * The constructor finds each view by id under a root view, casts it to the field's type and stores
 * it in the activity. It then gives the pay button, the call icon and the navigation row a
 * debouncing click listener that forwards to onViewClicked, and keeps those three views so unbind
 * can detach their listeners. unbind nulls every field it set and clears the target, so it can run
 * only once.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

public class CouponOrderDetailPayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private CouponOrderDetailPayActivity target;

  private View payBtnView;
  private View callShopTvView;
  /**
   * The navigation row has no field in the activity, so this reference is unbind's only handle for
   * removing its listener.
   */
  private View navigationLlView;
  @UiThread
  public CouponOrderDetailPayActivity_ViewBinding(CouponOrderDetailPayActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, as initViews does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponOrderDetailPayActivity_ViewBinding(final CouponOrderDetailPayActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent or
    // the view has another type, so the layout and the fields must stay in step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.goodsIv = Utils.findRequiredViewAsType(source, R.id.goods_iv, "field 'goodsIv'", ImageView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goodsPriceTv'", TextView.class);
    target.goodsReferencePriceTv = Utils.findRequiredViewAsType(source, R.id.goods_reference_price_tv, "field 'goodsReferencePriceTv'", TextView.class);
    target.goodsNumTv = Utils.findRequiredViewAsType(source, R.id.goods_num_tv, "field 'goodsNumTv'", TextView.class);
    // Looked up once as a plain View so that the same instance can be cast for the field, kept for
    // unbind and given the listener.
    View view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onViewClicked'");
    target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", Button.class);
    payBtnView = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one has been
    // processed, so a quick double tap on pay is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    target.buyOrderTv = Utils.findRequiredViewAsType(source, R.id.buy_order_tv, "field 'buyOrderTv'", TextView.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'payTimeTv'", TextView.class);
    target.totalNumTv = Utils.findRequiredViewAsType(source, R.id.total_num_tv, "field 'totalNumTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.shopNameTv1 = Utils.findRequiredViewAsType(source, R.id.shop_name_tv1, "field 'shopNameTv1'", TextView.class);
    target.shopAddressTv = Utils.findRequiredViewAsType(source, R.id.shop_address_tv, "field 'shopAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call_shop_tv, "field 'callShopTv' and method 'onViewClicked'");
    target.callShopTv = Utils.castView(view, R.id.call_shop_tv, "field 'callShopTv'", ImageView.class);
    callShopTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because no activity field stores this view.
    view = Utils.findRequiredView(source, R.id.navigation_ll, "method 'onViewClicked'");
    navigationLlView = view;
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
    CouponOrderDetailPayActivity target = this.target;
    // A second unbind throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.shopNameTv = null;
    target.goodsIv = null;
    target.goodsNameTv = null;
    target.goodsPriceTv = null;
    target.goodsReferencePriceTv = null;
    target.goodsNumTv = null;
    target.payBtn = null;
    target.orderNumTv = null;
    target.buyOrderTv = null;
    target.payTimeTv = null;
    target.totalNumTv = null;
    target.totalPriceTv = null;
    target.shopNameTv1 = null;
    target.shopAddressTv = null;
    target.callShopTv = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    callShopTvView.setOnClickListener(null);
    callShopTvView = null;
    navigationLlView.setOnClickListener(null);
    navigationLlView = null;
  }
}
