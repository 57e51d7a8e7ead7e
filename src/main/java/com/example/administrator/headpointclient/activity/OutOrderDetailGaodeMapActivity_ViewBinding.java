/*
 * Binds the views of the out-order detail map activity with Butter Knife and wires their clicks.
 * The constructor looks up each required view by id in a root view, stores it in the matching
 * field of the activity and, for six views, also keeps a private reference and installs a
 * debounced click listener that forwards to the activity's single onViewClicked handler. unbind
 * reverses this. It clears the activity's view fields, detaches the six listeners and drops the
 * private references. It must be called at most once per binding, after the constructor has
 * finished.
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

import com.amap.api.maps.MapView;
import com.example.administrator.headpointclient.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class OutOrderDetailGaodeMapActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses null here as the marker that the bindings are already
   * cleared.
   */
  private OutOrderDetailGaodeMapActivity target;

  /**
   * Kept separately from target.refundTv so unbind can still reach the view and remove its
   * listener after the activity's fields have been nulled; the other five View fields below serve
   * the same purpose.
   */
  private View refundTvView;

  private View collectTvView;

  private View callRunlegIvView;

  private View callMerchatLlView;

  private View expandedIvView;

  private View locationIvView;

  @UiThread
  public OutOrderDetailGaodeMapActivity_ViewBinding(OutOrderDetailGaodeMapActivity target) {
    // Searches the whole window's decor view, so every id in the activity's content is reachable;
    // this only works once the activity's content view has been set, otherwise the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutOrderDetailGaodeMapActivity_ViewBinding(OutOrderDetailGaodeMapActivity target,
                                                    View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted string names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.predictTimeTv = Utils.findRequiredViewAsType(source, R.id.predict_time_tv, "field 'predictTimeTv'", TextView.class);
    // Clickable views take two steps, a find and then a cast, because the same View object both
    // fills the field and receives a listener; the description string names both uses for the
    // error message.
    View view = Utils.findRequiredView(source, R.id.refund_tv, "field 'refundTv' and method 'onViewClicked'");
    target.refundTv = Utils.castView(view, R.id.refund_tv, "field 'refundTv'", TextView.class);
    refundTvView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views forward to the same onViewClicked, so the activity must tell
        // them apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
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
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.paymentTv = Utils.findRequiredViewAsType(source, R.id.payment_tv, "field 'paymentTv'", TextView.class);
    target.packingPriceTv = Utils.findRequiredViewAsType(source, R.id.packing_price_tv, "field 'packingPriceTv'", TextView.class);
    target.runlegPriceTv = Utils.findRequiredViewAsType(source, R.id.runleg_price_tv, "field 'runlegPriceTv'", TextView.class);
    target.redpagePriceTv = Utils.findRequiredViewAsType(source, R.id.redpage_price_tv, "field 'redpagePriceTv'", TextView.class);
    target.discountPriceTv = Utils.findRequiredViewAsType(source, R.id.discount_price_tv, "field 'discountPriceTv'", TextView.class);
    target.totalNumTv = Utils.findRequiredViewAsType(source, R.id.total_num_tv, "field 'totalNumTv'", TextView.class);
    target.totalDiscountPriceTv = Utils.findRequiredViewAsType(source, R.id.total_discount_price_tv, "field 'totalDiscountPriceTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call_merchat_ll, "field 'callMerchatLl' and method 'onViewClicked'");
    target.callMerchatLl = Utils.castView(view, R.id.call_merchat_ll, "field 'callMerchatLl'", LinearLayout.class);
    callMerchatLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.expectedTimeTv = Utils.findRequiredViewAsType(source, R.id.expected_time_tv, "field 'expectedTimeTv'", TextView.class);
    target.nameMobileTv = Utils.findRequiredViewAsType(source, R.id.name_mobile_tv, "field 'nameMobileTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
    target.mapRl = Utils.findRequiredViewAsType(source, R.id.map_Rl, "field 'mapRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.expanded_iv, "field 'expandedIv' and method 'onViewClicked'");
    target.expandedIv = Utils.castView(view, R.id.expanded_iv, "field 'expandedIv'", ImageView.class);
    expandedIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tt, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.location_iv, "field 'locationIv' and method 'onViewClicked'");
    target.locationIv = Utils.castView(view, R.id.location_iv, "field 'locationIv'", ImageView.class);
    locationIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.photoLl = Utils.findRequiredViewAsType(source, R.id.photo_ll, "field 'photoLl'", RelativeLayout.class);
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photoIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutOrderDetailGaodeMapActivity target = this.target;
    // Guards against a second unbind, which would otherwise try to clear listeners through
    // references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails at the check above instead of partly running again.
    this.target = null;

    // From here on every bound field in the activity is null; code in the activity that runs after
    // unbind and touches these fields will fail with NullPointerException.
    target.toolbar = null;
    target.mapView = null;
    target.predictTimeTv = null;
    target.refundTv = null;
    target.collectTv = null;
    target.runlegIconIv = null;
    target.runlegNameTv = null;
    target.satisfactionTv = null;
    target.callRunlegIv = null;
    target.callRl = null;
    target.shopNameTv = null;
    target.recycle = null;
    target.paymentTv = null;
    target.packingPriceTv = null;
    target.runlegPriceTv = null;
    target.redpagePriceTv = null;
    target.discountPriceTv = null;
    target.totalNumTv = null;
    target.totalDiscountPriceTv = null;
    target.totalPriceTv = null;
    target.callMerchatLl = null;
    target.expectedTimeTv = null;
    target.nameMobileTv = null;
    target.addressTv = null;
    target.orderNumTv = null;
    target.orderTimeTv = null;
    target.slidingLayout = null;
    target.mapRl = null;
    target.expandedIv = null;
    target.tv = null;
    target.locationIv = null;
    target.photoLl = null;
    target.photoIv = null;

    // The anonymous listeners capture target, so removing them keeps views that outlive this
    // binding from holding the activity in memory; each is detached before its reference is
    // dropped.
    refundTvView.setOnClickListener(null);
    refundTvView = null;
    collectTvView.setOnClickListener(null);
    collectTvView = null;
    callRunlegIvView.setOnClickListener(null);
    callRunlegIvView = null;
    callMerchatLlView.setOnClickListener(null);
    callMerchatLlView = null;
    expandedIvView.setOnClickListener(null);
    expandedIvView = null;
    locationIvView.setOnClickListener(null);
    locationIvView = null;
  }
}
