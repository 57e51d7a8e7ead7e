/*
 * Connects CouponOrderDetailActivity's fields to the views in its content and routes clicks on
 * three views to onViewClicked, then undoes all of this in unbind. The constructor looks up each
 * view by id in a source view and assigns it to the matching field. It also keeps the three
 * clickable views so their listeners can be removed later. unbind can run only once: a second call
 * throws, because target is cleared first.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

public class CouponOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  private CouponOrderDetailActivity target;

  /**
   * Held only so unbind can remove the click listener this binding set.
   */
  private View refundTvView;

  private View callShopTvView;

  /**
   * Kept only for its listener. The activity has no field for this view, so unlike the other two
   * it is not assigned to target.
   */
  private View navigationLlView;

  @UiThread
  public CouponOrderDetailActivity_ViewBinding(CouponOrderDetailActivity target) {
    // With only the activity given, views are searched in its window's decor view, so
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponOrderDetailActivity_ViewBinding(final CouponOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field when the id is missing or the view
    // has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.orderCompleteLl = Utils.findRequiredViewAsType(source, R.id.order_complete_ll, "field 'orderCompleteLl'", LinearLayout.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.goodsIv = Utils.findRequiredViewAsType(source, R.id.goods_iv, "field 'goodsIv'", ImageView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goodsPriceTv'", TextView.class);
    target.goodsReferencePriceTv = Utils.findRequiredViewAsType(source, R.id.goods_reference_price_tv, "field 'goodsReferencePriceTv'", TextView.class);
    target.goodsNumTv = Utils.findRequiredViewAsType(source, R.id.goods_num_tv, "field 'goodsNumTv'", TextView.class);
    // Clickable views are found and cast in two steps, so the same view can be assigned to the
    // field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.refund_tv, "field 'refundTv' and method 'onViewClicked'");
    target.refundTv = Utils.castView(view, R.id.refund_tv, "field 'refundTv'", TextView.class);
    refundTvView = view;
    // Every click goes through a debouncing listener that drops rapid repeats, then reaches
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refundRl = Utils.findRequiredViewAsType(source, R.id.refund_rl, "field 'refundRl'", RelativeLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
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
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    target.buyOrderTv = Utils.findRequiredViewAsType(source, R.id.buy_order_tv, "field 'buyOrderTv'", TextView.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'payTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.totalNumTv = Utils.findRequiredViewAsType(source, R.id.total_num_tv, "field 'totalNumTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.payTimeLl = Utils.findRequiredViewAsType(source, R.id.pay_time_ll, "field 'payTimeLl'", LinearLayout.class);
    // This view is bound only for its click handler; no field in the activity receives it.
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
    CouponOrderDetailActivity target = this.target;
    // Reading target into a local before clearing it lets the rest of unbind null the activity's
    // fields while the binding already reports itself released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.orderCompleteLl = null;
    target.shopNameTv = null;
    target.goodsIv = null;
    target.goodsNameTv = null;
    target.goodsPriceTv = null;
    target.goodsReferencePriceTv = null;
    target.goodsNumTv = null;
    target.refundTv = null;
    target.refundRl = null;
    target.recycle = null;
    target.shopNameTv1 = null;
    target.shopAddressTv = null;
    target.callShopTv = null;
    target.orderNumTv = null;
    target.buyOrderTv = null;
    target.payTimeTv = null;
    target.endTimeTv = null;
    target.totalNumTv = null;
    target.totalPriceTv = null;
    target.payTimeLl = null;

    // Listeners are removed so the views no longer reference the activity through the click
    // callbacks.
    refundTvView.setOnClickListener(null);
    refundTvView = null;
    callShopTvView.setOnClickListener(null);
    callShopTvView = null;
    navigationLlView.setOnClickListener(null);
    navigationLlView = null;
  }
}
