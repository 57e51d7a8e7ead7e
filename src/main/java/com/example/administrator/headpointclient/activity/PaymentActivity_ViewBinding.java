/*
 * Binds the views of a PaymentActivity layout to that activity's fields and sends clicks on the
 * alipay row, the wechat row and the confirm button to the activity's onViewClicked. The
 * constructor looks up each required view by id under a source view and casts it to the field's
 * type. It also keeps the three clickable views in this object so that unbind can detach their
 * listeners after the activity's fields have been nulled. unbind clears target first, so it may
 * run only once per binding.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private PaymentActivity target;

  /**
   * Kept here and not read back from the activity, because unbind nulls the activity's fields
   * before it removes the listeners.
   */
  private View alipayReView;

  private View wechatReView;

  private View confirmBtnView;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'titleNameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.alipayCheck = Utils.findRequiredViewAsType(source, R.id.alipay_check, "field 'alipayCheck'", CheckBox.class);
    // Looked up once as a plain View and then cast, because the same view fills the field and also
    // gets the click listener; the description names both uses.
    view = Utils.findRequiredView(source, R.id.alipay_re, "field 'alipayRe' and method 'onViewClicked'");
    target.alipayRe = Utils.castView(view, R.id.alipay_re, "field 'alipayRe'", RelativeLayout.class);
    alipayReView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same method, so the activity has to tell them apart
        // by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.wechatCheck = Utils.findRequiredViewAsType(source, R.id.wechat_check, "field 'wechatCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.wechat_re, "field 'wechatRe' and method 'onViewClicked'");
    target.wechatRe = Utils.castView(view, R.id.wechat_re, "field 'wechatRe'", RelativeLayout.class);
    wechatReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goodsPriceTv'", TextView.class);
    target.goodsNumTv = Utils.findRequiredViewAsType(source, R.id.goods_num_tv, "field 'goodsNumTv'", TextView.class);
    target.packingPriceTv = Utils.findRequiredViewAsType(source, R.id.packing_price_tv, "field 'packingPriceTv'", TextView.class);
    target.couponPriceTv = Utils.findRequiredViewAsType(source, R.id.coupon_price_tv, "field 'couponPriceTv'", TextView.class);
    target.preferentialPriceTv = Utils.findRequiredViewAsType(source, R.id.preferential_price_tv, "field 'preferentialPriceTv'", TextView.class);
    target.totalNumTv = Utils.findRequiredViewAsType(source, R.id.total_num_tv, "field 'totalNumTv'", TextView.class);
    target.totalPreferentialPriceTv = Utils.findRequiredViewAsType(source, R.id.total_preferential_price_tv, "field 'totalPreferentialPriceTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.goodsRl = Utils.findRequiredViewAsType(source, R.id.goods_rl, "field 'goodsRl'", RelativeLayout.class);
    target.goodsRecycle = Utils.findRequiredViewAsType(source, R.id.goods_recycle, "field 'goodsRecycle'", RecyclerView.class);
    target.packingPriceRl = Utils.findRequiredViewAsType(source, R.id.packing_price_rl, "field 'packingPriceRl'", RelativeLayout.class);
    target.preferentialPriceRl = Utils.findRequiredViewAsType(source, R.id.preferential_price_rl, "field 'preferentialPriceRl'", RelativeLayout.class);
    target.orderDetailLl = Utils.findRequiredViewAsType(source, R.id.order_detail_ll, "field 'orderDetailLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // Because target was set to null on the first call, a second unbind throws here instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleNameTv = null;
    target.priceTv = null;
    target.timeTv = null;
    target.alipayCheck = null;
    target.alipayRe = null;
    target.wechatCheck = null;
    target.wechatRe = null;
    target.confirmBtn = null;
    target.goodsNameTv = null;
    target.goodsPriceTv = null;
    target.goodsNumTv = null;
    target.packingPriceTv = null;
    target.couponPriceTv = null;
    target.preferentialPriceTv = null;
    target.totalNumTv = null;
    target.totalPreferentialPriceTv = null;
    target.totalPriceTv = null;
    target.goodsRl = null;
    target.goodsRecycle = null;
    target.packingPriceRl = null;
    target.preferentialPriceRl = null;
    target.orderDetailLl = null;

    // Removing the listeners lets the views drop the anonymous listeners, which capture the
    // activity through target.
    alipayReView.setOnClickListener(null);
    alipayReView = null;
    wechatReView.setOnClickListener(null);
    wechatReView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
