/*
 * Binds the views of the order-detail map screen into the activity's fields and sends clicks to
 * it, using ButterKnife's Unbinder contract. The constructor finds each required view by resource
 * id inside the source view and assigns it to the activity. Four of these views get a debouncing
 * click listener that forwards to the activity's single onViewClicked handler, and the binding
 * keeps those views so unbind can detach them. unbind may run only once; it nulls every field it
 * set and clears the listeners.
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

import com.amap.api.maps.MapView;
import com.example.administrator.headpointclient.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class RunlegOrderDetailGaodeMapActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private RunlegOrderDetailGaodeMapActivity target;

  /**
   * Click-target views are kept here, apart from the activity's fields, so unbind can still reach
   * them to remove their listeners.
   */
  private View expandedIvView;

  private View collectTvView;

  private View callRunlegIvView;

  /**
   * The location button has no field on the activity, so this is the only reference to it.
   */
  private View locationIvView;

  @UiThread
  public RunlegOrderDetailGaodeMapActivity_ViewBinding(RunlegOrderDetailGaodeMapActivity target) {
    // Searches the window's decor view, so every id is looked up across the whole activity layout;
    // this only works after the content view is set, since otherwise the lookups fail and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunlegOrderDetailGaodeMapActivity_ViewBinding(RunlegOrderDetailGaodeMapActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted text only names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    View view;
    // One temporary view is reused for each click target: it is found once, cast into the field,
    // remembered for unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.expanded_iv, "field 'expandedIv' and method 'onViewClicked'");
    target.expandedIv = Utils.castView(view, R.id.expanded_iv, "field 'expandedIv'", ImageView.class);
    expandedIvView = view;
    // DebouncingOnClickListener drops further clicks on any such listener until the current one
    // has been handled and the next frame runs, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on as p0, so the shared handler can read its id to tell the
        // four buttons apart.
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
    // Only the listener is bound here, so the error text names a method and no field.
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
    // Copying the field to a local before clearing it turns the null check into a guard, so a
    // second call throws IllegalStateException instead of running again.
    RunlegOrderDetailGaodeMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each reference stops the activity from holding its views after the layout is gone.
    // Any later use of these fields then fails at once with a null reference.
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

    // Each anonymous listener captured target, so the listeners are removed too; otherwise a view
    // could keep the activity reachable.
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
