/*
 * Binds the views of a ShopActivity layout to the activity's fields and sends clicks on seven of
 * those views to its single onViewClicked method. The constructor looks up each view by resource
 * id under a root view and casts it to the field's type. For each clickable view it also keeps the
 * raw view in a field of this object. unbind later uses those kept references to detach the
 * listeners and nulls every bound field on the activity. Binding must happen on the UI thread
 * after the layout is set. unbind may run only once: a second call throws.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.recyclerview.MaxHeightRecyclerView;
import com.example.administrator.headpointclient.view.ShopCarView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ShopActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null, and that null is what marks the
   * bindings as already cleared.
   */
  private ShopActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; plain View is enough for that, so
   * no cast is stored here.
   */
  private View shopCallIvView;

  private View shopBackReView;

  private View shopCallReView;

  private View shopShareReView;

  private View shopSearchReView;

  private View cleanShopCarTvView;

  private View navigationLlView;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the activity's whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view has another type;
    // the quoted text only names the field in that error message.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.shop_appbar, "field 'barLayout'", AppBarLayout.class);
    target.shopIv = Utils.findRequiredViewAsType(source, R.id.shop_iv, "field 'shopIv'", ImageView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.shopPriceTv = Utils.findRequiredViewAsType(source, R.id.shop_price_tv, "field 'shopPriceTv'", TextView.class);
    target.shopRatingbar = Utils.findRequiredViewAsType(source, R.id.shop_ratingbar, "field 'shopRatingbar'", MaterialRatingBar.class);
    target.shopSalesNumTv = Utils.findRequiredViewAsType(source, R.id.shop_sales_num_tv, "field 'shopSalesNumTv'", TextView.class);
    target.shopManjianTv = Utils.findRequiredViewAsType(source, R.id.shop_manjian_tv, "field 'shopManjianTv'", TextView.class);
    target.shopBranchShopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_branch_shop_name_tv, "field 'shopBranchShopNameTv'", TextView.class);
    target.shopAddressTv = Utils.findRequiredViewAsType(source, R.id.shop_address_tv, "field 'shopAddressTv'", TextView.class);
    // The lookup and the cast are done in two steps because the uncast view is needed both for the
    // listener and for the reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.shop_call_iv, "field 'shopCallIv' and method 'onViewClicked'");
    target.shopCallIv = Utils.castView(view, R.id.shop_call_iv, "field 'shopCallIv'", ImageView.class);
    shopCallIvView = view;
    // Every clickable view gets its own listener, but all of them forward the clicked view to the
    // same onViewClicked, which must tell them apart by id; the debouncing base class suppresses
    // clicks that come in rapid succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_back_re, "field 'shopBackRe' and method 'onViewClicked'");
    target.shopBackRe = Utils.castView(view, R.id.shop_back_re, "field 'shopBackRe'", RelativeLayout.class);
    shopBackReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_call_re, "field 'shopCallRe' and method 'onViewClicked'");
    target.shopCallRe = Utils.castView(view, R.id.shop_call_re, "field 'shopCallRe'", RelativeLayout.class);
    shopCallReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_share_re, "field 'shopShareRe' and method 'onViewClicked'");
    target.shopShareRe = Utils.castView(view, R.id.shop_share_re, "field 'shopShareRe'", RelativeLayout.class);
    shopShareReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_search_re, "field 'shopSearchRe' and method 'onViewClicked'");
    target.shopSearchRe = Utils.castView(view, R.id.shop_search_re, "field 'shopSearchRe'", RelativeLayout.class);
    shopSearchReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.blickView = Utils.findRequiredView(source, R.id.blackview, "field 'blickView'");
    target.cartContaniner = Utils.findRequiredViewAsType(source, R.id.cart_container, "field 'cartContaniner'", LinearLayout.class);
    target.shopCartRecycle = Utils.findRequiredViewAsType(source, R.id.shop_cart_recycle, "field 'shopCartRecycle'", MaxHeightRecyclerView.class);
    target.pageingPriceTv = Utils.findRequiredViewAsType(source, R.id.pageing_price_tv, "field 'pageingPriceTv'", TextView.class);
    target.shopCarView = Utils.findRequiredViewAsType(source, R.id.shop_car, "field 'shopCarView'", ShopCarView.class);
    view = Utils.findRequiredView(source, R.id.clean_shop_car_tv, "field 'cleanShopCarTv' and method 'onViewClicked'");
    target.cleanShopCarTv = Utils.castView(view, R.id.clean_shop_car_tv, "field 'cleanShopCarTv'", TextView.class);
    cleanShopCarTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopTab = Utils.findRequiredViewAsType(source, R.id.shop_tab, "field 'shopTab'", TabLayout.class);
    target.shopVp = Utils.findRequiredViewAsType(source, R.id.shop_vp, "field 'shopVp'", ViewPager.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.callIv = Utils.findRequiredViewAsType(source, R.id.call_iv, "field 'callIv'", ImageView.class);
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.share_iv, "field 'shareIv'", ImageView.class);
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'searchIv'", ImageView.class);
    target.mjRecycler = Utils.findRequiredViewAsType(source, R.id.mj_recycler, "field 'mjRecycler'", RecyclerView.class);
    // This view is not stored on the activity at all; it is looked up only to attach the click
    // listener, and kept here solely so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.navigation_ll, "method 'onViewClicked'");
    navigationLlView = view;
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
    ShopActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched so that any later call fails at the check above rather
    // than partway through.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree once bindings are
    // released.
    target.barLayout = null;
    target.shopIv = null;
    target.shopNameTv = null;
    target.shopPriceTv = null;
    target.shopRatingbar = null;
    target.shopSalesNumTv = null;
    target.shopManjianTv = null;
    target.shopBranchShopNameTv = null;
    target.shopAddressTv = null;
    target.shopCallIv = null;
    target.shopBackRe = null;
    target.shopCallRe = null;
    target.shopShareRe = null;
    target.shopSearchRe = null;
    target.blickView = null;
    target.cartContaniner = null;
    target.shopCartRecycle = null;
    target.pageingPriceTv = null;
    target.shopCarView = null;
    target.cleanShopCarTv = null;
    target.shopTab = null;
    target.shopVp = null;
    target.backIv = null;
    target.callIv = null;
    target.shareIv = null;
    target.searchIv = null;
    target.mjRecycler = null;

    // Removing the listeners matters because each anonymous listener holds the activity, so a view
    // that outlives this binding would otherwise keep the activity reachable.
    shopCallIvView.setOnClickListener(null);
    shopCallIvView = null;
    shopBackReView.setOnClickListener(null);
    shopBackReView = null;
    shopCallReView.setOnClickListener(null);
    shopCallReView = null;
    shopShareReView.setOnClickListener(null);
    shopShareReView = null;
    shopSearchReView.setOnClickListener(null);
    shopSearchReView = null;
    cleanShopCarTvView.setOnClickListener(null);
    cleanShopCarTvView = null;
    navigationLlView.setOnClickListener(null);
    navigationLlView = null;
  }
}
