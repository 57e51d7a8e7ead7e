/*
 * Wires the order-submission screen's views into the activity. The constructor fills fourteen
 * typed fields and routes clicks on four of them (minus, add, buy and the redPageRl row) to one
 * shared onViewClicked(View). Each clickable view is also kept in a private field, because
 * unbind() nulls the target's fields before detaching listeners and would otherwise lose those
 * views. Build it once the layout exists, and call unbind() exactly once when the views are
 * discarded.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

/**
 * Binds GoodsCouponSubmitOrderActivity's view fields and sends clicks on 4 views to its handler.
 * unbind() undoes this and may run only once.
 */
public class GoodsCouponSubmitOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(). unbind() checks it to detect a repeated call.
   */
  private GoodsCouponSubmitOrderActivity target;

  /**
   * The four view fields below mirror views that also sit in target fields. They are separate
   * copies so listener removal still works after the target's fields are cleared.
   */
  private View minusIvView;

  private View addIvView;

  private View buyTvView;

  private View redPageRlView;

  @UiThread
  public GoodsCouponSubmitOrderActivity_ViewBinding(GoodsCouponSubmitOrderActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCouponSubmitOrderActivity_ViewBinding(final GoodsCouponSubmitOrderActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.shouldPriceTv = Utils.findRequiredViewAsType(source, R.id.should_price_tv, "field 'shouldPriceTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
    // The view is fetched untyped first so the same object can fill the typed field and receive
    // the listener. castView throws if the layout's view at minus_iv is not an ImageView.
    view = Utils.findRequiredView(source, R.id.minus_iv, "field 'minusIv' and method 'onViewClicked'");
    target.minusIv = Utils.castView(view, R.id.minus_iv, "field 'minusIv'", ImageView.class);
    minusIvView = view;
    // All four listeners pass the clicked view to the same onViewClicked(View). The activity must
    // tell minusIv, addIv, buyTv and redPageRl apart by that view, so a new clickable view needs
    // its own case there. Repeated rapid clicks are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups do not depend on each other. Their order only decides which missing view is reported
    // first when the layout lacks several.
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_iv, "field 'addIv' and method 'onViewClicked'");
    target.addIv = Utils.castView(view, R.id.add_iv, "field 'addIv'", ImageView.class);
    addIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_tv, "field 'buyTv' and method 'onViewClicked'");
    target.buyTv = Utils.castView(view, R.id.buy_tv, "field 'buyTv'", TextView.class);
    buyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.totalNumTv = Utils.findRequiredViewAsType(source, R.id.total_num_tv, "field 'totalNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.red_page_rl, "field 'redPageRl' and method 'onViewClicked'");
    // A RelativeLayout works as a click target like any other view, so the whole row is clickable,
    // not just its price text.
    target.redPageRl = Utils.castView(view, R.id.red_page_rl, "field 'redPageRl'", RelativeLayout.class);
    redPageRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.redPagePriceTv = Utils.findRequiredViewAsType(source, R.id.red_page_price_tv, "field 'redPagePriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCouponSubmitOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second call fails at the check above with a clear
    // message.
    this.target = null;

    target.toolbar = null;
    target.shopNameTv = null;
    target.shouldPriceTv = null;
    target.mobileTv = null;
    target.minusIv = null;
    target.numTv = null;
    target.addIv = null;
    target.totalPriceTv = null;
    target.buyTv = null;
    target.goodsNameTv = null;
    target.priceTv = null;
    target.totalNumTv = null;
    target.redPageRl = null;
    target.redPagePriceTv = null;

    // The stored views are used here, not target.minusIv and the others, because those target
    // fields were set to null just above.
    minusIvView.setOnClickListener(null);
    minusIvView = null;
    addIvView.setOnClickListener(null);
    addIvView = null;
    buyTvView.setOnClickListener(null);
    buyTvView = null;
    redPageRlView.setOnClickListener(null);
    redPageRlView = null;
  }
}
