/*
 * Binds the payment result screen's toolbar, price text and two clickable text views into the
 * activity. Both clickable views get their own listener, but each forwards to the same
 * onViewClicked(View), so the activity must tell the clicked view apart itself. unbind() clears
 * the four fields and both listeners, and throws if it is called a second time.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

/**
 * Binds PaymentSucceedActivity's view fields and sends clicks on 2 views to its handler.
 * unbind() undoes this and may run only once.
 */
public class PaymentSucceedActivity_ViewBinding implements Unbinder {
  private PaymentSucceedActivity target;

  /**
   * Held separately from target.backHomeTv so unbind() can detach the listener after the
   * activity's field has been nulled.
   */
  private View backHomeTvView;

  private View lookOrderTvView;

  @UiThread
  public PaymentSucceedActivity_ViewBinding(PaymentSucceedActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentSucceedActivity_ViewBinding(final PaymentSucceedActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    // A missing view or a wrong type throws IllegalStateException partway through the constructor,
    // leaving the fields assigned above it set.
    view = Utils.findRequiredView(source, R.id.back_home_tv, "field 'backHomeTv' and method 'onViewClicked'");
    target.backHomeTv = Utils.castView(view, R.id.back_home_tv, "field 'backHomeTv'", TextView.class);
    backHomeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, here the back-home text view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_order_tv, "field 'lookOrderTv' and method 'onViewClicked'");
    target.lookOrderTv = Utils.castView(view, R.id.look_order_tv, "field 'lookOrderTv'", TextView.class);
    lookOrderTvView = view;
    // The debounce flag in ButterKnife's listener class is static, so a tap on one of these views
    // briefly blocks a tap on the other.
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
    PaymentSucceedActivity target = this.target;
    // A second call finds target already null and fails here before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.priceTv = null;
    target.backHomeTv = null;
    target.lookOrderTv = null;

    // Both listeners are detached so neither text view keeps the activity reachable.
    backHomeTvView.setOnClickListener(null);
    backHomeTvView = null;
    lookOrderTvView.setOnClickListener(null);
    lookOrderTvView = null;
  }
}
