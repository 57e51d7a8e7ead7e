/*
 * Binds MyFragment's layout: twelve views are found by id and stored on the fragment, and seven of
 * them also get a debouncing listener. Each listener passes the clicked view to the fragment's
 * onViewClicked, so that one handler tells the views apart by the view it receives. Each clickable
 * view is also kept in a field of this object, so unbind can remove exactly those listeners. The
 * constructor must run on the UI thread. unbind nulls all twelve fields, then detaches and drops
 * the seven listeners, and it throws IllegalStateException on a second call.
 */
package com.example.administrator.headpointclient.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MyFragment's view fields and sends clicks on 7 views to its handler. unbind() undoes
 * this and may run only once.
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Views kept only for unbind; each is the same object whose listener was set in the constructor.
   */
  private View myIconView;

  private View myAddressManagerReView;

  private View myAboutUsReView;

  private View mySettingReView;

  private View serviceTelRlView;

  private View myEvaluateLinView;

  private View myRedPageLinView;

  /**
   * target is final so the anonymous listeners can call it; they keep the fragment reachable until
   * unbind removes them.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the fragment's field, kept here,
    // then given its listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView throws if my_icon is missing, and castView throws if it is not a
    // CircleImageView; both name the field in the message.
    view = Utils.findRequiredView(source, R.id.my_icon, "field 'myIcon' and method 'onViewClicked'");
    target.myIcon = Utils.castView(view, R.id.my_icon, "field 'myIcon'", CircleImageView.class);
    myIconView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been released on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_address_manager_re, "field 'myAddressManagerRe' and method 'onViewClicked'");
    target.myAddressManagerRe = Utils.castView(view, R.id.my_address_manager_re, "field 'myAddressManagerRe'", RelativeLayout.class);
    myAddressManagerReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_about_us_re, "field 'myAboutUsRe' and method 'onViewClicked'");
    target.myAboutUsRe = Utils.castView(view, R.id.my_about_us_re, "field 'myAboutUsRe'", RelativeLayout.class);
    myAboutUsReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_setting_re, "field 'mySettingRe' and method 'onViewClicked'");
    target.mySettingRe = Utils.castView(view, R.id.my_setting_re, "field 'mySettingRe'", RelativeLayout.class);
    mySettingReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two text views are bound with no listener.
    target.myEvaluateTv = Utils.findRequiredViewAsType(source, R.id.my_evaluate_tv, "field 'myEvaluateTv'", TextView.class);
    target.myRedPageNum = Utils.findRequiredViewAsType(source, R.id.my_red_page_num, "field 'myRedPageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.service_tel_rl, "field 'serviceTelRl' and method 'onViewClicked'");
    target.serviceTelRl = Utils.castView(view, R.id.service_tel_rl, "field 'serviceTelRl'", RelativeLayout.class);
    serviceTelRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_evaluate_lin, "field 'myEvaluateLin' and method 'onViewClicked'");
    target.myEvaluateLin = Utils.castView(view, R.id.my_evaluate_lin, "field 'myEvaluateLin'", LinearLayout.class);
    myEvaluateLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_red_page_lin, "field 'myRedPageLin' and method 'onViewClicked'");
    target.myRedPageLin = Utils.castView(view, R.id.my_red_page_lin, "field 'myRedPageLin'", LinearLayout.class);
    myRedPageLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored but given no listener, so clicks on it are not routed by this binding.
    target.myTeamBuyVoucherRe = Utils.findRequiredViewAsType(source, R.id.my_team_buy_voucher_re, "field 'myTeamBuyVoucherRe'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the null check above catches a repeated unbind.
    this.target = null;

    target.toolbar = null;
    target.myIcon = null;
    target.myName = null;
    target.myAddressManagerRe = null;
    target.myAboutUsRe = null;
    target.mySettingRe = null;
    target.myEvaluateTv = null;
    target.myRedPageNum = null;
    target.serviceTelRl = null;
    target.myEvaluateLin = null;
    target.myRedPageLin = null;
    target.myTeamBuyVoucherRe = null;

    // The listeners are removed after the fragment's fields are nulled; this still works because
    // the views are held here, not reached through the fragment.
    myIconView.setOnClickListener(null);
    myIconView = null;
    myAddressManagerReView.setOnClickListener(null);
    myAddressManagerReView = null;
    myAboutUsReView.setOnClickListener(null);
    myAboutUsReView = null;
    mySettingReView.setOnClickListener(null);
    mySettingReView = null;
    serviceTelRlView.setOnClickListener(null);
    serviceTelRlView = null;
    myEvaluateLinView.setOnClickListener(null);
    myEvaluateLinView = null;
    myRedPageLinView.setOnClickListener(null);
    myRedPageLinView = null;
  }
}
