/*
 * Binds the goods-detail activity's fields to views found in its layout and routes taps on four
 * views to the activity's onViewClicked. The constructor looks up each view by resource id, casts
 * it to the field's declared type and assigns it to the activity. For the clickable views it also
 * keeps a private reference so it can detach the listener later. unbind reverses this by nulling
 * the activity's fields and removing those listeners, and it can succeed only once per instance.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.recyclerview.MaxHeightRecyclerView;
import com.example.administrator.headpointclient.view.GoodsDetailShopCarView;
import com.example.administrator.headpointclient.view.MyHuaDongBianSeSrcoll;
import com.example.administrator.headpointclient.view.TouchWebView;
import com.example.administrator.headpointclient.view.binner.RollPagerView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private GoodsDetailActivity target;

  /**
   * Same object as target.addShopCarTv, kept here so unbind can clear its listener after the
   * activity's field is already nulled.
   */
  private View addShopCarTvView;

  private View backView;

  private View shareIvView;

  /**
   * The only reference to the clean-cart view, because the activity has no field for it and only
   * receives its clicks.
   */
  private View cleanShopCarTvView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the search root, so the whole window is searched;
    // setContentView must already have run or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is absent from source or the
    // view is not of the given class; the quoted text names the field in that message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", RollPagerView.class);
    target.bannerLin = Utils.findRequiredViewAsType(source, R.id.banner_lin, "field 'bannerLin'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", MaterialRatingBar.class);
    target.sellNumTv = Utils.findRequiredViewAsType(source, R.id.sell_num_tv, "field 'sellNumTv'", TextView.class);
    target.referencePriceTv = Utils.findRequiredViewAsType(source, R.id.reference_price_tv, "field 'referencePriceTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    // Found as a raw View first because the same view needs both a typed field and a click
    // listener; the cast comes in the next step.
    view = Utils.findRequiredView(source, R.id.add_shop_car_tv, "field 'addShopCarTv' and method 'onViewClicked'");
    target.addShopCarTv = Utils.castView(view, R.id.add_shop_car_tv, "field 'addShopCarTv'", TextView.class);
    addShopCarTvView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap on add-to-cart reaches onViewClicked once. The anonymous class captures the
    // final target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.tabLin = Utils.findRequiredViewAsType(source, R.id.tab_lin, "field 'tabLin'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", TouchWebView.class);
    target.allRb = Utils.findRequiredViewAsType(source, R.id.all_rb, "field 'allRb'", RadioButton.class);
    target.goodRb = Utils.findRequiredViewAsType(source, R.id.good_rb, "field 'goodRb'", RadioButton.class);
    target.centreRb = Utils.findRequiredViewAsType(source, R.id.centre_rb, "field 'centreRb'", RadioButton.class);
    target.badRb = Utils.findRequiredViewAsType(source, R.id.bad_rb, "field 'badRb'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.myScroll = Utils.findRequiredViewAsType(source, R.id.my_scroll, "field 'myScroll'", MyHuaDongBianSeSrcoll.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleRe = Utils.findRequiredViewAsType(source, R.id.title_re, "field 'titleRe'", RelativeLayout.class);
    target.headTabLin = Utils.findRequiredViewAsType(source, R.id.head_tab_lin, "field 'headTabLin'", LinearLayout.class);
    target.recycle_re = Utils.findRequiredViewAsType(source, R.id.recycle_re, "field 'recycle_re'", RelativeLayout.class);
    target.evaluateLin = Utils.findRequiredViewAsType(source, R.id.evaluate_lin, "field 'evaluateLin'", LinearLayout.class);
    // Bound without a cast, so the field only needs to be a View and any widget type in the layout
    // is accepted.
    target.blickView = Utils.findRequiredView(source, R.id.blackview, "field 'blickView'");
    target.cartContaniner = Utils.findRequiredViewAsType(source, R.id.cart_container, "field 'cartContaniner'", LinearLayout.class);
    target.shopCartRecycle = Utils.findRequiredViewAsType(source, R.id.shop_cart_recycle, "field 'shopCartRecycle'", MaxHeightRecyclerView.class);
    target.shopCarView = Utils.findRequiredViewAsType(source, R.id.shop_car, "field 'shopCarView'", GoodsDetailShopCarView.class);
    target.packingPriceTv = Utils.findRequiredViewAsType(source, R.id.pageing_price_tv, "field 'packingPriceTv'", TextView.class);
    target.discountLl = Utils.findRequiredViewAsType(source, R.id.discount_ll, "field 'discountLl'", LinearLayout.class);
    target.discountTv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'discountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onViewClicked'");
    target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
    shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Listener-only binding: the description mentions just the method, since no field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.clean_shop_car_tv, "method 'onViewClicked'");
    cleanShopCarTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second unbind on the same instance fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the instance counts as unbound from this point on.
    this.target = null;

    target.banner = null;
    target.bannerLin = null;
    target.nameTv = null;
    target.ratingbar = null;
    target.sellNumTv = null;
    target.referencePriceTv = null;
    target.priceTv = null;
    target.addShopCarTv = null;
    target.tab = null;
    target.tabLin = null;
    target.mWebView = null;
    target.allRb = null;
    target.goodRb = null;
    target.centreRb = null;
    target.badRb = null;
    target.rg = null;
    target.checkbox = null;
    target.recycle = null;
    target.myScroll = null;
    target.back = null;
    target.titleRe = null;
    target.headTabLin = null;
    target.recycle_re = null;
    target.evaluateLin = null;
    target.blickView = null;
    target.cartContaniner = null;
    target.shopCartRecycle = null;
    target.shopCarView = null;
    target.packingPriceTv = null;
    target.discountLl = null;
    target.discountTv = null;
    target.shareIv = null;

    // The listeners reference the activity through the captured target; removing them stops these
    // views from keeping the activity reachable after unbind.
    addShopCarTvView.setOnClickListener(null);
    addShopCarTvView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
    cleanShopCarTvView.setOnClickListener(null);
    cleanShopCarTvView = null;
  }
}
