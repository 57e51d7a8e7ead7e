/*
 * Binds the activity's view fields from a root view and routes four clickable views to its
 * onViewClicked. The constructor looks up each id once and casts the view to the field's type. For
 * each clickable view it also keeps the View in its own field, so unbind can detach the listener
 * later. unbind clears every field on the activity and every listener, and may be called only
 * once.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class OutOrderDetailActivity_ViewBinding implements Unbinder {
  private OutOrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the three fields below.
   */
  private View lookAgainTvView;

  private View callRunlegIvView;

  private View callMerchatLlView;

  private View paymentTvView;

  @UiThread
  public OutOrderDetailActivity_ViewBinding(OutOrderDetailActivity target) {
    // With only the activity given, the window's decor view is the root for all lookups, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutOrderDetailActivity_ViewBinding(final OutOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Utils here is ButterKnife's internal helper, not the app's Utils class. The quoted text
    // names the field in the exception thrown when the id is missing from the layout or the view
    // has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.orderCompleteLl = Utils.findRequiredViewAsType(source, R.id.order_complete_ll, "field 'orderCompleteLl'", LinearLayout.class);
    // Clickable views are first found as a plain View and then cast, because the same View object
    // also receives the listener.
    view = Utils.findRequiredView(source, R.id.look_again_tv, "field 'lookAgainTv' and method 'onViewClicked'");
    target.lookAgainTv = Utils.castView(view, R.id.look_again_tv, "field 'lookAgainTv'", TextView.class);
    lookAgainTvView = view;
    // Each listener forwards to the one onViewClicked, which tells the views apart by id.
    // DebouncingOnClickListener drops clicks on any bound view that arrive before the main thread
    // has run the re-enable step posted by the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refundLl = Utils.findRequiredViewAsType(source, R.id.refund_ll, "field 'refundLl'", LinearLayout.class);
    target.headRl = Utils.findRequiredViewAsType(source, R.id.head_rl, "field 'headRl'", RelativeLayout.class);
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
    // The field recyclerView is bound to the id recycle; field names and ids are matched by the
    // annotation, not by spelling.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.payment_tv, "field 'paymentTv' and method 'onViewClicked'");
    target.paymentTv = Utils.castView(view, R.id.payment_tv, "field 'paymentTv'", TextView.class);
    paymentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.photoLl = Utils.findRequiredViewAsType(source, R.id.photo_ll, "field 'photoLl'", RelativeLayout.class);
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photoIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutOrderDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first; the remaining steps use the local copy.
    this.target = null;

    // Nulling the fields drops the activity's references to the views of this layout.
    target.toolbar = null;
    target.orderCompleteLl = null;
    target.lookAgainTv = null;
    target.refundLl = null;
    target.headRl = null;
    target.runlegIconIv = null;
    target.runlegNameTv = null;
    target.satisfactionTv = null;
    target.callRunlegIv = null;
    target.callRl = null;
    target.shopNameTv = null;
    target.recyclerView = null;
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
    target.photoLl = null;
    target.photoIv = null;

    // Listeners are removed because each one holds the activity through target. After this, clicks
    // on these four views do nothing.
    lookAgainTvView.setOnClickListener(null);
    lookAgainTvView = null;
    callRunlegIvView.setOnClickListener(null);
    callRunlegIvView = null;
    paymentTvView.setOnClickListener(null);
    paymentTvView = null;
    callMerchatLlView.setOnClickListener(null);
    callMerchatLlView = null;
  }
}
