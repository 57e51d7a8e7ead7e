/*
 * Binds the views of the order-detail map screen into the activity's fields and routes clicks on
 * four of them to the activity's single onViewClicked handler. The constructor looks up every view
 * under one root, casts each to the field's type and attaches debounced listeners. unbind is the
 * reverse step: it nulls every field and detaches the listeners. After unbind, this binding cannot
 * be reused.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.example.administrator.headpointclient.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class RunlegOrderDetailMapActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private RunlegOrderDetailMapActivity target;

  /**
   * These four views are kept only so unbind can detach their click listeners. location_iv has no
   * field on the activity, so locationIvView is its only reference here.
   */
  private View expandedIvView;

  private View collectTvView;

  private View callRunlegIvView;

  private View locationIvView;

  @UiThread
  public RunlegOrderDetailMapActivity_ViewBinding(RunlegOrderDetailMapActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // window. The content view must already be set when this runs, or the required views will not
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunlegOrderDetailMapActivity_ViewBinding(final RunlegOrderDetailMapActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view. The view is found once as a plain View, cast into the
    // activity field, and stored in a binding field so unbind can reach it later.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    // The description string is used only in the exception message if the id is missing from the
    // layout. A required view that is absent fails here, during binding, rather than later at use.
    view = Utils.findRequiredView(source, R.id.expanded_iv, "field 'expandedIv' and method 'onViewClicked'");
    target.expandedIv = Utils.castView(view, R.id.expanded_iv, "field 'expandedIv'", ImageView.class);
    expandedIvView = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives while an earlier click
    // is still being dispatched. All four listeners call the same onViewClicked, so the activity
    // must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mapRl = Utils.findRequiredViewAsType(source, R.id.map_Rl, "field 'mapRl'", RelativeLayout.class);
    target.predictTimeTv = Utils.findRequiredViewAsType(source, R.id.predict_time_tv, "field 'predictTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collect_tv, "field 'collectTv' and method 'onViewClicked'");
    target.collectTv = Utils.castView(view, R.id.collect_tv, "field 'collectTv'", TextView.class);
    collectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.runlegIconIv = Utils.findRequiredViewAsType(source, R.id.runleg_icon_iv, "field 'runlegIconIv'", CircleImageView.class);
    target.runlegNameTv = Utils.findRequiredViewAsType(source, R.id.runleg_name_tv, "field 'runlegNameTv'", TextView.class);
    target.satisfactionTv = Utils.findRequiredViewAsType(source, R.id.satisfaction_tv, "field 'satisfactionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call_runleg_iv, "field 'callRunlegIv' and method 'onViewClicked'");
    target.callRunlegIv = Utils.castView(view, R.id.call_runleg_iv, "field 'callRunlegIv'", ImageView.class);
    callRunlegIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.callRl = Utils.findRequiredViewAsType(source, R.id.call_rl, "field 'callRl'", RelativeLayout.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.buyAddressTv1 = Utils.findRequiredViewAsType(source, R.id.buy_address_tv1, "field 'buyAddressTv1'", TextView.class);
    target.stateLl1 = Utils.findRequiredViewAsType(source, R.id.state_ll_1, "field 'stateLl1'", LinearLayout.class);
    target.buyNameMobileTv = Utils.findRequiredViewAsType(source, R.id.buy_name_mobile_tv, "field 'buyNameMobileTv'", TextView.class);
    target.buyAddressTv = Utils.findRequiredViewAsType(source, R.id.buy_address_tv, "field 'buyAddressTv'", TextView.class);
    target.stateLl2 = Utils.findRequiredViewAsType(source, R.id.state_ll_2, "field 'stateLl2'", LinearLayout.class);
    target.nameMobileTv = Utils.findRequiredViewAsType(source, R.id.name_mobile_tv, "field 'nameMobileTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.freightPriceTv = Utils.findRequiredViewAsType(source, R.id.freight_price_tv, "field 'freightPriceTv'", TextView.class);
    target.runlegPriceTv = Utils.findRequiredViewAsType(source, R.id.runleg_price_tv, "field 'runlegPriceTv'", TextView.class);
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
    target.remarkLl = Utils.findRequiredViewAsType(source, R.id.remark_ll, "field 'remarkLl'", LinearLayout.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.photoLl = Utils.findRequiredViewAsType(source, R.id.photo_ll, "field 'photoLl'", RelativeLayout.class);
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photoIv'", ImageView.class);
    // Only a click handler is bound here, with no activity field. That is why this view is only
    // looked up and never cast.
    view = Utils.findRequiredView(source, R.id.location_iv, "method 'onViewClicked'");
    locationIvView = view;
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
    RunlegOrderDetailMapActivity target = this.target;
    // Reading and clearing the target before doing any other work makes a second unbind fail fast,
    // instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views that belong to a window that may
    // be destroyed.
    target.toolbar = null;
    target.mapView = null;
    target.expandedIv = null;
    target.mapRl = null;
    target.predictTimeTv = null;
    target.collectTv = null;
    target.runlegIconIv = null;
    target.runlegNameTv = null;
    target.satisfactionTv = null;
    target.callRunlegIv = null;
    target.callRl = null;
    target.goodsNameTv = null;
    target.buyAddressTv1 = null;
    target.stateLl1 = null;
    target.buyNameMobileTv = null;
    target.buyAddressTv = null;
    target.stateLl2 = null;
    target.nameMobileTv = null;
    target.addressTv = null;
    target.orderNumTv = null;
    target.orderTimeTv = null;
    target.freightPriceTv = null;
    target.runlegPriceTv = null;
    target.slidingLayout = null;
    target.remarkLl = null;
    target.remarkTv = null;
    target.photoLl = null;
    target.photoIv = null;

    // Listeners are removed before the references are dropped. Otherwise the views would keep
    // holding listeners that point back at the activity.
    expandedIvView.setOnClickListener(null);
    expandedIvView = null;
    collectTvView.setOnClickListener(null);
    collectTvView = null;
    callRunlegIvView.setOnClickListener(null);
    callRunlegIvView = null;
    locationIvView.setOnClickListener(null);
    locationIvView = null;
  }
}
