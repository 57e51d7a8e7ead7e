/*
 * Binds the activity's annotated view fields by resource id and routes clicks from its five
 * clickable views to onViewClicked through debouncing listeners. Every lookup is required, so it
 * must run after the layout is set and fails if any id is missing from it. unbind() reverses the
 * binding by clearing the fields and listeners, and may be called only once.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

public class OutShopSubmitOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, which is how a second unbind call is
   * detected.
   */
  private OutShopSubmitOrderActivity target;

  /**
   * The five clickable views are kept so unbind() can remove their listeners.
   */
  private View addressRlClick;
  private View addAddressLlClick;
  private View redPageRlClick;
  private View invoceRlClick;
  private View submitTvClick;

  @UiThread
  public OutShopSubmitOrderActivity_ViewBinding(OutShopSubmitOrderActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole hierarchy set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutShopSubmitOrderActivity_ViewBinding(final OutShopSubmitOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.addressContentTv = Utils.findRequiredViewAsType(source, R.id.address_content_tv, "field 'addressContentTv'", TextView.class);
    // Clickable views are found untyped first, so the same view can be cast into its field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.address_rl, "field 'addressRl' and method 'onViewClicked'");
    target.addressRl = Utils.castView(view, R.id.address_rl, "field 'addressRl'", RelativeLayout.class);
    addressRlClick = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_address_ll, "field 'addAddressLl' and method 'onViewClicked'");
    target.addAddressLl = Utils.castView(view, R.id.add_address_ll, "field 'addAddressLl'", LinearLayout.class);
    addAddressLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.runlegPriceTv = Utils.findRequiredViewAsType(source, R.id.runleg_price_tv, "field 'runlegPriceTv'", TextView.class);
    target.pageingPriceTv = Utils.findRequiredViewAsType(source, R.id.pageing_price_tv, "field 'pageingPriceTv'", TextView.class);
    target.discountPriceTv = Utils.findRequiredViewAsType(source, R.id.discount_price_tv, "field 'discountPriceTv'", TextView.class);
    target.redPagePriceTv = Utils.findRequiredViewAsType(source, R.id.red_page_price_tv, "field 'redPagePriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.red_page_rl, "field 'redPageRl' and method 'onViewClicked'");
    target.redPageRl = Utils.castView(view, R.id.red_page_rl, "field 'redPageRl'", RelativeLayout.class);
    redPageRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalNumTv = Utils.findRequiredViewAsType(source, R.id.total_num_tv, "field 'totalNumTv'", TextView.class);
    target.totalDiscountPriceTv = Utils.findRequiredViewAsType(source, R.id.total_discount_price_tv, "field 'totalDiscountPriceTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.remarkEd = Utils.findRequiredViewAsType(source, R.id.remark_ed, "field 'remarkEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.invoce_rl, "field 'invoceRl' and method 'onViewClicked'");
    target.invoceRl = Utils.castView(view, R.id.invoce_rl, "field 'invoceRl'", RelativeLayout.class);
    invoceRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shouldPriceTv = Utils.findRequiredViewAsType(source, R.id.should_price_tv, "field 'shouldPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    submitTvClick = view;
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
    OutShopSubmitOrderActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views it no longer shows.
    target.toolbar = null;
    target.addressTv = null;
    target.addressContentTv = null;
    target.addressRl = null;
    target.addAddressLl = null;
    target.timeTv = null;
    target.shopNameTv = null;
    target.recycle = null;
    target.runlegPriceTv = null;
    target.pageingPriceTv = null;
    target.discountPriceTv = null;
    target.redPagePriceTv = null;
    target.redPageRl = null;
    target.totalNumTv = null;
    target.totalDiscountPriceTv = null;
    target.totalPriceTv = null;
    target.remarkEd = null;
    target.invoceRl = null;
    target.shouldPriceTv = null;
    target.submitTv = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the activity.
    addressRlClick.setOnClickListener(null);
    addressRlClick = null;
    addAddressLlClick.setOnClickListener(null);
    addAddressLlClick = null;
    redPageRlClick.setOnClickListener(null);
    redPageRlClick = null;
    invoceRlClick.setOnClickListener(null);
    invoceRlClick = null;
    submitTvClick.setOnClickListener(null);
    submitTvClick = null;
  }
}
