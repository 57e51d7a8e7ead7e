/*
 * Looks up each view field of RunlegOrderDetailActivity in an inflated layout by resource id,
 * casts it to its declared type, and sends clicks on the call icon and the pay button to the
 * activity's onViewClicked. Every lookup is required, so the constructor fails if an id is missing
 * or a view has a different type. unbind reverses this by nulling the activity's view fields and
 * detaching both listeners, and it may run only once per binding.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RunlegOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity so unbind can clear its fields; it becomes null after unbind, which marks
   * the binding as used up.
   */
  private RunlegOrderDetailActivity target;

  /**
   * Kept apart from target.callRunlegIv so unbind can still reach the view to remove its listener
   * after the activity's field has been nulled.
   */
  private View callRunlegIvView;

  private View payBtnView;

  @UiThread
  public RunlegOrderDetailActivity_ViewBinding(RunlegOrderDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunlegOrderDetailActivity_ViewBinding(final RunlegOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each call fails with the quoted description in its message when the id is absent or the view
    // cannot be cast, naming the field that broke.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.orderCompleteLl = Utils.findRequiredViewAsType(source, R.id.order_complete_ll, "field 'orderCompleteLl'", LinearLayout.class);
    target.headRl = Utils.findRequiredViewAsType(source, R.id.head_rl, "field 'headRl'", RelativeLayout.class);
    target.runlegIconIv = Utils.findRequiredViewAsType(source, R.id.runleg_icon_iv, "field 'runlegIconIv'", CircleImageView.class);
    target.runlegNameTv = Utils.findRequiredViewAsType(source, R.id.runleg_name_tv, "field 'runlegNameTv'", TextView.class);
    target.satisfactionTv = Utils.findRequiredViewAsType(source, R.id.satisfaction_tv, "field 'satisfactionTv'", TextView.class);
    // Fetched as a plain View first so the same object can be cast into the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.call_runleg_iv, "field 'callRunlegIv' and method 'onViewClicked'");
    target.callRunlegIv = Utils.castView(view, R.id.call_runleg_iv, "field 'callRunlegIv'", ImageView.class);
    callRunlegIvView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views send their clicks here, so onViewClicked must tell them apart, for
        // example by the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.callRl = Utils.findRequiredViewAsType(source, R.id.call_rl, "field 'callRl'", RelativeLayout.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.buyAddressTv = Utils.findRequiredViewAsType(source, R.id.buy_address_tv, "field 'buyAddressTv'", TextView.class);
    target.buyNameMobileTv = Utils.findRequiredViewAsType(source, R.id.buy_name_mobile_tv, "field 'buyNameMobileTv'", TextView.class);
    target.stateLl1 = Utils.findRequiredViewAsType(source, R.id.state_ll_1, "field 'stateLl1'", LinearLayout.class);
    target.stateLl2 = Utils.findRequiredViewAsType(source, R.id.state_ll_2, "field 'stateLl2'", LinearLayout.class);
    target.buyAddressTv1 = Utils.findRequiredViewAsType(source, R.id.buy_address_tv1, "field 'buyAddressTv1'", TextView.class);
    target.nameMobileTv = Utils.findRequiredViewAsType(source, R.id.name_mobile_tv, "field 'nameMobileTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.payLl = Utils.findRequiredViewAsType(source, R.id.pay_ll, "field 'payLl'", LinearLayout.class);
    target.freightPriceTv = Utils.findRequiredViewAsType(source, R.id.freight_price_tv, "field 'freightPriceTv'", TextView.class);
    target.runlegPriceTv = Utils.findRequiredViewAsType(source, R.id.runleg_price_tv, "field 'runlegPriceTv'", TextView.class);
    // Uses the same pattern as the call icon: the view is cast into payBtn, kept in payBtnView and
    // routed to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onViewClicked'");
    target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", Button.class);
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.remarkLl = Utils.findRequiredViewAsType(source, R.id.remark_ll, "field 'remarkLl'", LinearLayout.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.photoLl = Utils.findRequiredViewAsType(source, R.id.photo_ll, "field 'photoLl'", RelativeLayout.class);
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photoIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunlegOrderDetailActivity target = this.target;
    // A second unbind throws instead of silently passing, because target was already nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before anything else means any later call fails at the check above.
    this.target = null;

    // Drops the activity's references to the views, so the view hierarchy is no longer reachable
    // through the activity.
    target.toolbar = null;
    target.orderCompleteLl = null;
    target.headRl = null;
    target.runlegIconIv = null;
    target.runlegNameTv = null;
    target.satisfactionTv = null;
    target.callRunlegIv = null;
    target.callRl = null;
    target.goodsNameTv = null;
    target.buyAddressTv = null;
    target.buyNameMobileTv = null;
    target.stateLl1 = null;
    target.stateLl2 = null;
    target.buyAddressTv1 = null;
    target.nameMobileTv = null;
    target.addressTv = null;
    target.orderNumTv = null;
    target.orderTimeTv = null;
    target.payLl = null;
    target.freightPriceTv = null;
    target.runlegPriceTv = null;
    target.payBtn = null;
    target.remarkLl = null;
    target.remarkTv = null;
    target.photoLl = null;
    target.photoIv = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // target.
    callRunlegIvView.setOnClickListener(null);
    callRunlegIvView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
  }
}
