/*
 * Binds NewHomeFragment's home layout: forty-one views are found by id in source and stored on the
 * fragment, and fifteen views get a debouncing listener. Each listener passes the clicked view to
 * the fragment's single onViewClicked(View), which must tell the views apart by that argument.
 * Fourteen of the clickable views also have a fragment field, while share_iv is wired for clicks
 * only. Each clickable view is kept in a field here so that unbind can detach the same listeners
 * after nulling the fragment's fields. The constructor runs on the UI thread, and a second unbind
 * throws IllegalStateException.
 */
package com.example.administrator.headpointclient.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.view.AutoSwipeRefreshLayout;
import com.example.administrator.headpointclient.view.binner.RollPagerView;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Binds NewHomeFragment's view fields and sends clicks on 15 views to its handler. unbind()
 * undoes this and may run only once.
 */
public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * undone.
   */
  private NewHomeFragment target;

  /**
   * One field per clickable view, fifteen in all, kept only so unbind can remove their listeners;
   * the share_iv view is held only here.
   */
  private View backUpImgView;

  private View homeNewsIvView;

  private View homeAllClassifyLinView;

  private View homePhoneLinView;

  private View homePadLinView;

  private View homeComputerLinView;

  private View homeMacLinView;

  private View homeRunlegLinView;

  private View homeQuickRepairLinView;

  private View homeFlickerLinView;

  private View homeTwoMallLinView;

  private View homeRecoveryLinView;

  private View homeSearchTvView;

  private View homeCityLinView;

  private View shareIvView;

  /**
   * target is final so the listener classes below can capture it; each listener keeps the fragment
   * reachable from its view until unbind detaches it.
   */
  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    // Stored first so that unbind can later check whether this binding is still live.
    this.target = target;

    // Reused for every clickable view: findRequiredView, then castView into the fragment field,
    // then remember it here, then set the listener.
    View view;
    // Throws if back_up_img is absent from source, naming the field and method in the message, so
    // a layout without it fails at bind time.
    view = Utils.findRequiredView(source, R.id.back_up_img, "field 'backUpImg' and method 'onViewClicked'");
    target.backUpImg = Utils.castView(view, R.id.back_up_img, "field 'backUpImg'", ImageView.class);
    backUpImgView = view;
    // The debouncing listener ignores a click that arrives before the last debounced click has
    // been released on the main thread, so two quick taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv1 to iv6 are bound in pairs with no listeners; findRequiredViewAsType throws if an id is
    // missing or the view is of another class.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'iv6'", ImageView.class);
    // bannerLin is bound without a listener.
    target.bannerLin = Utils.findRequiredViewAsType(source, R.id.banner_lin, "field 'bannerLin'", LinearLayout.class);
    // homeBanner is the app's own RollPagerView, while seckillBanner below is an MZBannerView, so
    // the two banners are driven by different classes.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", RollPagerView.class);
    // From here iv comes before tv in each pair, but the order of these plain lookups has no
    // effect, since each one only reads source.
    target.iv7 = Utils.findRequiredViewAsType(source, R.id.iv7, "field 'iv7'", ImageView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.iv8 = Utils.findRequiredViewAsType(source, R.id.iv8, "field 'iv8'", ImageView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.iv9 = Utils.findRequiredViewAsType(source, R.id.iv9, "field 'iv9'", ImageView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.seckillBanner = Utils.findRequiredViewAsType(source, R.id.seckill_banner, "field 'seckillBanner'", MZBannerView.class);
    // Like the other clickable views, this one reports itself as p0, so the fragment can tell it
    // apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.home_news_iv, "field 'homeNewsIv' and method 'onViewClicked'");
    target.homeNewsIv = Utils.castView(view, R.id.home_news_iv, "field 'homeNewsIv'", ImageView.class);
    homeNewsIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ten views from home_all_classify_lin to home_recovery_lin are LinearLayouts, and each
    // goes through the same four steps with the same handler.
    view = Utils.findRequiredView(source, R.id.home_all_classify_lin, "field 'homeAllClassifyLin' and method 'onViewClicked'");
    target.homeAllClassifyLin = Utils.castView(view, R.id.home_all_classify_lin, "field 'homeAllClassifyLin'", LinearLayout.class);
    homeAllClassifyLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_phone_lin, "field 'homePhoneLin' and method 'onViewClicked'");
    target.homePhoneLin = Utils.castView(view, R.id.home_phone_lin, "field 'homePhoneLin'", LinearLayout.class);
    homePhoneLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_pad_lin, "field 'homePadLin' and method 'onViewClicked'");
    target.homePadLin = Utils.castView(view, R.id.home_pad_lin, "field 'homePadLin'", LinearLayout.class);
    homePadLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_computer_lin, "field 'homeComputerLin' and method 'onViewClicked'");
    target.homeComputerLin = Utils.castView(view, R.id.home_computer_lin, "field 'homeComputerLin'", LinearLayout.class);
    homeComputerLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_mac_lin, "field 'homeMacLin' and method 'onViewClicked'");
    target.homeMacLin = Utils.castView(view, R.id.home_mac_lin, "field 'homeMacLin'", LinearLayout.class);
    homeMacLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_runleg_lin, "field 'homeRunlegLin' and method 'onViewClicked'");
    target.homeRunlegLin = Utils.castView(view, R.id.home_runleg_lin, "field 'homeRunlegLin'", LinearLayout.class);
    homeRunlegLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_quick_repair_lin, "field 'homeQuickRepairLin' and method 'onViewClicked'");
    target.homeQuickRepairLin = Utils.castView(view, R.id.home_quick_repair_lin, "field 'homeQuickRepairLin'", LinearLayout.class);
    homeQuickRepairLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_flicker_lin, "field 'homeFlickerLin' and method 'onViewClicked'");
    target.homeFlickerLin = Utils.castView(view, R.id.home_flicker_lin, "field 'homeFlickerLin'", LinearLayout.class);
    homeFlickerLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_two_mall_lin, "field 'homeTwoMallLin' and method 'onViewClicked'");
    target.homeTwoMallLin = Utils.castView(view, R.id.home_two_mall_lin, "field 'homeTwoMallLin'", LinearLayout.class);
    homeTwoMallLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_recovery_lin, "field 'homeRecoveryLin' and method 'onViewClicked'");
    target.homeRecoveryLin = Utils.castView(view, R.id.home_recovery_lin, "field 'homeRecoveryLin'", LinearLayout.class);
    homeRecoveryLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The app bar, tab layout and pager are only stored; nothing here links the tabs to the pager.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.homeGoodsTab = Utils.findRequiredViewAsType(source, R.id.home_goods_tab, "field 'homeGoodsTab'", TabLayout.class);
    target.homeGoodsVp = Utils.findRequiredViewAsType(source, R.id.home_goods_vp, "field 'homeGoodsVp'", ViewPager.class);
    // A TextView that takes clicks; castView throws if home_search_tv becomes another class.
    view = Utils.findRequiredView(source, R.id.home_search_tv, "field 'homeSearchTv' and method 'onViewClicked'");
    target.homeSearchTv = Utils.castView(view, R.id.home_search_tv, "field 'homeSearchTv'", TextView.class);
    homeSearchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // homeCityTv gets no listener of its own; the separate home_city_lin view below carries one.
    target.homeCityTv = Utils.findRequiredViewAsType(source, R.id.home_city_tv, "field 'homeCityTv'", TextView.class);
    // The field name refreshLayout differs from its id home_refresh, and the message names the
    // field, so a missing view is reported as field 'refreshLayout'.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'refreshLayout'", AutoSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.home_city_lin, "field 'homeCityLin' and method 'onViewClicked'");
    target.homeCityLin = Utils.castView(view, R.id.home_city_lin, "field 'homeCityLin'", LinearLayout.class);
    homeCityLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // coordinatorLayout is likewise bound from a differently named id, home_sroll, so renaming
    // either side means changing this line.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.home_sroll, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // share_iv has no fragment field, so the view is found but never cast, and only the method
    // part of the message names it.
    view = Utils.findRequiredView(source, R.id.share_iv, "method 'onViewClicked'");
    shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The share click uses the same handler as the other fourteen, so the fragment sees
        // share_iv only through the View argument.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy of target, taken before the field is cleared below.
    NewHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the check above throw on any repeated unbind.
    this.target = null;

    // All forty-one fragment fields are nulled, so the fragment holds no views from this binding
    // afterwards.
    target.backUpImg = null;
    target.tv1 = null;
    target.iv1 = null;
    target.tv2 = null;
    target.iv2 = null;
    target.tv3 = null;
    target.iv3 = null;
    target.tv4 = null;
    target.iv4 = null;
    target.tv5 = null;
    target.iv5 = null;
    target.tv6 = null;
    target.iv6 = null;
    target.bannerLin = null;
    target.homeBanner = null;
    target.iv7 = null;
    target.tv7 = null;
    target.iv8 = null;
    target.tv8 = null;
    target.iv9 = null;
    target.tv9 = null;
    target.seckillBanner = null;
    target.homeNewsIv = null;
    target.homeAllClassifyLin = null;
    target.homePhoneLin = null;
    target.homePadLin = null;
    target.homeComputerLin = null;
    target.homeMacLin = null;
    target.homeRunlegLin = null;
    target.homeQuickRepairLin = null;
    target.homeFlickerLin = null;
    target.homeTwoMallLin = null;
    target.homeRecoveryLin = null;
    target.appBarLayout = null;
    target.homeGoodsTab = null;
    target.homeGoodsVp = null;
    target.homeSearchTv = null;
    target.homeCityTv = null;
    target.refreshLayout = null;
    target.homeCityLin = null;
    target.coordinatorLayout = null;

    // The listeners are removed through the views held here, which still works after the
    // fragment's fields were nulled above; shareIvView is the only reference this binding keeps to
    // share_iv.
    backUpImgView.setOnClickListener(null);
    backUpImgView = null;
    homeNewsIvView.setOnClickListener(null);
    homeNewsIvView = null;
    homeAllClassifyLinView.setOnClickListener(null);
    homeAllClassifyLinView = null;
    homePhoneLinView.setOnClickListener(null);
    homePhoneLinView = null;
    homePadLinView.setOnClickListener(null);
    homePadLinView = null;
    homeComputerLinView.setOnClickListener(null);
    homeComputerLinView = null;
    homeMacLinView.setOnClickListener(null);
    homeMacLinView = null;
    homeRunlegLinView.setOnClickListener(null);
    homeRunlegLinView = null;
    homeQuickRepairLinView.setOnClickListener(null);
    homeQuickRepairLinView = null;
    homeFlickerLinView.setOnClickListener(null);
    homeFlickerLinView = null;
    homeTwoMallLinView.setOnClickListener(null);
    homeTwoMallLinView = null;
    homeRecoveryLinView.setOnClickListener(null);
    homeRecoveryLinView = null;
    homeSearchTvView.setOnClickListener(null);
    homeSearchTvView = null;
    homeCityLinView.setOnClickListener(null);
    homeCityLinView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
  }
}
