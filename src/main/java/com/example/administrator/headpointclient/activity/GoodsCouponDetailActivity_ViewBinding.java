/*
 * Connects GoodsCouponDetailActivity's view fields to views in its layout and sends clicks on the
 * back, share and buy views to the activity's onViewClicked. The two-argument constructor finds
 * each view by id under a source view and assigns it to a field on the activity. It also keeps the
 * three clickable views in private fields. unbind later nulls the activity's fields and detaches
 * those three listeners. The binding needs the layout to be in place when it is built, and unbind
 * may run only once: a second call finds no target and throws.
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
import com.example.administrator.headpointclient.view.MyHuaDongBianSeSrcoll;
import com.example.administrator.headpointclient.view.TouchWebView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class GoodsCouponDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private GoodsCouponDetailActivity target;

  /**
   * The clickable views are held here, not read back from the activity, so unbind can still remove
   * their listeners after it has nulled the activity's fields.
   */
  private View backClickView;

  private View shareIvClickView;

  private View buyTvClickView;

  @UiThread
  public GoodsCouponDetailActivity_ViewBinding(GoodsCouponDetailActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCouponDetailActivity_ViewBinding(final GoodsCouponDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id under source and casts it to the given type. The quoted
    // text names the field in the exception thrown when the id is missing or the type doesn't
    // match.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
    target.headIvLl = Utils.findRequiredViewAsType(source, R.id.head_iv_ll, "field 'headIvLl'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", MaterialRatingBar.class);
    target.sellNumTv = Utils.findRequiredViewAsType(source, R.id.sell_num_tv, "field 'sellNumTv'", TextView.class);
    target.totalReferencePriceTv = Utils.findRequiredViewAsType(source, R.id.total_reference_price_tv, "field 'totalReferencePriceTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.tabLin = Utils.findRequiredViewAsType(source, R.id.tab_lin, "field 'tabLin'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", TouchWebView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.reservationNoticeTv = Utils.findRequiredViewAsType(source, R.id.reservation_notice_tv, "field 'reservationNoticeTv'", TextView.class);
    target.ruleNoticeTv = Utils.findRequiredViewAsType(source, R.id.rule_notice_tv, "field 'ruleNoticeTv'", TextView.class);
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'noticeTv'", TextView.class);
    target.allRb = Utils.findRequiredViewAsType(source, R.id.all_rb, "field 'allRb'", RadioButton.class);
    target.goodRb = Utils.findRequiredViewAsType(source, R.id.good_rb, "field 'goodRb'", RadioButton.class);
    target.centreRb = Utils.findRequiredViewAsType(source, R.id.centre_rb, "field 'centreRb'", RadioButton.class);
    target.badRb = Utils.findRequiredViewAsType(source, R.id.bad_rb, "field 'badRb'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.evaluateLin = Utils.findRequiredViewAsType(source, R.id.evaluate_lin, "field 'evaluateLin'", LinearLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.myScroll = Utils.findRequiredViewAsType(source, R.id.my_scroll, "field 'myScroll'", MyHuaDongBianSeSrcoll.class);
    // A view that also takes clicks is fetched untyped first, so the same instance can be cast
    // into the field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // The debouncing listener ignores repeat clicks that land before the main thread re-enables
    // it, then passes the clicked view on. The activity tells back, share and buy apart by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onViewClicked'");
    target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
    shareIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRe = Utils.findRequiredViewAsType(source, R.id.title_re, "field 'titleRe'", RelativeLayout.class);
    target.headTabLin = Utils.findRequiredViewAsType(source, R.id.head_tab_lin, "field 'headTabLin'", LinearLayout.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.referencePriceTv = Utils.findRequiredViewAsType(source, R.id.reference_price_tv, "field 'referencePriceTv'", TextView.class);
    // Buy is the third and last clicked view. Its listener calls the same onViewClicked as back
    // and share.
    view = Utils.findRequiredView(source, R.id.buy_tv, "field 'buyTv' and method 'onViewClicked'");
    target.buyTv = Utils.castView(view, R.id.buy_tv, "field 'buyTv'", TextView.class);
    buyTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noticeLl = Utils.findRequiredViewAsType(source, R.id.notice_ll, "field 'noticeLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCouponDetailActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to the views it was bound to.
    target.headIv = null;
    target.headIvLl = null;
    target.nameTv = null;
    target.ratingbar = null;
    target.sellNumTv = null;
    target.totalReferencePriceTv = null;
    target.priceTv = null;
    target.tab = null;
    target.tabLin = null;
    target.mWebView = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.reservationNoticeTv = null;
    target.ruleNoticeTv = null;
    target.noticeTv = null;
    target.allRb = null;
    target.goodRb = null;
    target.centreRb = null;
    target.badRb = null;
    target.rg = null;
    target.checkbox = null;
    target.evaluateLin = null;
    target.recycle = null;
    target.myScroll = null;
    target.back = null;
    target.shareIv = null;
    target.titleRe = null;
    target.headTabLin = null;
    target.totalPriceTv = null;
    target.referencePriceTv = null;
    target.buyTv = null;
    target.noticeLl = null;

    // The listeners are detached as well, because each one captures the activity through target
    // and would otherwise keep it reachable from the views.
    backClickView.setOnClickListener(null);
    backClickView = null;
    shareIvClickView.setOnClickListener(null);
    shareIvClickView = null;
    buyTvClickView.setOnClickListener(null);
    buyTvClickView = null;
  }
}
