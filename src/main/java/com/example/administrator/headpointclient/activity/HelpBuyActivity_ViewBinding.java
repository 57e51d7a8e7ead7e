/*
 * Binds the help-buy activity's form views to its fields and sends taps on nine of them to the
 * activity's single onViewClicked handler. The constructor resolves every view by id and casts it
 * to the field's type. For each tappable row, image or button, it attaches a debouncing listener
 * and keeps the raw view in a private field. unbind must come after construction and may run only
 * once: it nulls all activity fields, then detaches and drops each listener view.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

public class HelpBuyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses the null state to reject a second
   * call.
   */
  private HelpBuyActivity target;

  /**
   * Each of these nine private views is the same object as the matching activity field, stored
   * separately so unbind can still reach it after the activity's fields are cleared.
   */
  private View deliveryTimeReView;

  private View tipReView;

  private View shopDescideReView;

  private View endAddressReView;

  private View claimGoodsReView;

  private View playReView;

  private View cleanVoiceIvView;

  private View redPageReView;

  private View submitBtnView;

  @UiThread
  public HelpBuyActivity_ViewBinding(HelpBuyActivity target) {
    // Searches from the window's decor view, so the content view has to be in place first;
    // otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpBuyActivity_ViewBinding(final HelpBuyActivity target, View source) {
    this.target = target;

    View view;
    // A required binding: a missing id or a view of another class throws IllegalStateException,
    // with the quoted field name in the message, and stops construction at that point.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.talkBtn = Utils.findRequiredViewAsType(source, R.id.talk_btn, "field 'talkBtn'", Button.class);
    // Lookup and cast are split so the uncast View can be kept for the listener while the field
    // still gets its declared type.
    view = Utils.findRequiredView(source, R.id.delivery_time_re, "field 'deliveryTimeRe' and method 'onViewClicked'");
    target.deliveryTimeRe = Utils.castView(view, R.id.delivery_time_re, "field 'deliveryTimeRe'", RelativeLayout.class);
    deliveryTimeReView = view;
    // Clicks pass through a debouncing listener, so a quick second tap is ignored before it
    // reaches onViewClicked. The clicked view itself is passed on, which lets one handler serve
    // all nine views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Plain field bindings such as this one get no listener and so need no extra reference for
    // unbind.
    target.bugAdaressRe = Utils.findRequiredViewAsType(source, R.id.buy_address, "field 'bugAdaressRe'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tip_re, "field 'tipRe' and method 'onViewClicked'");
    target.tipRe = Utils.castView(view, R.id.tip_re, "field 'tipRe'", RelativeLayout.class);
    tipReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.deliveryTv = Utils.findRequiredViewAsType(source, R.id.delivery_time_tv, "field 'deliveryTv'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_descride_re, "field 'shopDescideRe' and method 'onViewClicked'");
    target.shopDescideRe = Utils.castView(view, R.id.shop_descride_re, "field 'shopDescideRe'", RelativeLayout.class);
    shopDescideReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.shopDescrideTv = Utils.findRequiredViewAsType(source, R.id.shop_descride_tv, "field 'shopDescrideTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_address_re, "field 'endAddressRe' and method 'onViewClicked'");
    target.endAddressRe = Utils.castView(view, R.id.end_address_re, "field 'endAddressRe'", RelativeLayout.class);
    endAddressReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.claim_goods_re, "field 'claimGoodsRe' and method 'onViewClicked'");
    target.claimGoodsRe = Utils.castView(view, R.id.claim_goods_re, "field 'claimGoodsRe'", RelativeLayout.class);
    claimGoodsReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.claimGoodsTv = Utils.findRequiredViewAsType(source, R.id.claim_goods_tv, "field 'claimGoodsTv'", TextView.class);
    target.endAddressTv = Utils.findRequiredViewAsType(source, R.id.end_address_tv, "field 'endAddressTv'", TextView.class);
    target.expectPriceRe = Utils.findRequiredViewAsType(source, R.id.expect_price_re, "field 'expectPriceRe'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.play_re, "field 'playRe' and method 'onViewClicked'");
    target.playRe = Utils.castView(view, R.id.play_re, "field 'playRe'", RelativeLayout.class);
    playReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.playTv = Utils.findRequiredViewAsType(source, R.id.play_tv, "field 'playTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clean_voice_iv, "field 'cleanVoiceIv' and method 'onViewClicked'");
    target.cleanVoiceIv = Utils.castView(view, R.id.clean_voice_iv, "field 'cleanVoiceIv'", ImageView.class);
    cleanVoiceIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.micImg = Utils.findRequiredViewAsType(source, R.id.mic_Img, "field 'micImg'", ImageView.class);
    target.micLin = Utils.findRequiredViewAsType(source, R.id.mic_lin, "field 'micLin'", LinearLayout.class);
    target.redPageTv = Utils.findRequiredViewAsType(source, R.id.red_page_tv, "field 'redPageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.red_page_re, "field 'redPageRe' and method 'onViewClicked'");
    target.redPageRe = Utils.castView(view, R.id.red_page_re, "field 'redPageRe'", RelativeLayout.class);
    redPageReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.shippingTv = Utils.findRequiredViewAsType(source, R.id.shipping_tv, "field 'shippingTv'", TextView.class);
    // The submit button is bound like the rows above; its debounce keeps a rapid double tap from
    // calling onViewClicked twice.
    view = Utils.findRequiredView(source, R.id.submit_order_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_order_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining text views and edit fields are only assigned; unbind nulls them but has no
    // listener to remove.
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.valuePriceEd = Utils.findRequiredViewAsType(source, R.id.value_price_ed, "field 'valuePriceEd'", EditText.class);
    target.bugAddressEd = Utils.findRequiredViewAsType(source, R.id.bug_address_ed, "field 'bugAddressEd'", EditText.class);
    target.remarkEd = Utils.findRequiredViewAsType(source, R.id.remark_ed, "field 'remarkEd'", EditText.class);
    target.voiceIv = Utils.findRequiredViewAsType(source, R.id.voice_iv, "field 'voiceIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is set to null.
    HelpBuyActivity target = this.target;
    // Any call after a successful unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, including the nine listener views, so the
    // activity holds no view references after unbind.
    target.toolbar = null;
    target.talkBtn = null;
    target.deliveryTimeRe = null;
    target.bugAdaressRe = null;
    target.tipRe = null;
    target.deliveryTv = null;
    target.tipTv = null;
    target.shopDescideRe = null;
    target.shopDescrideTv = null;
    target.endAddressRe = null;
    target.claimGoodsRe = null;
    target.claimGoodsTv = null;
    target.endAddressTv = null;
    target.expectPriceRe = null;
    target.playRe = null;
    target.playTv = null;
    target.cleanVoiceIv = null;
    target.micImg = null;
    target.micLin = null;
    target.redPageTv = null;
    target.redPageRe = null;
    target.shippingTv = null;
    target.submitBtn = null;
    target.totalPriceTv = null;
    target.valuePriceEd = null;
    target.bugAddressEd = null;
    target.remarkEd = null;
    target.voiceIv = null;

    // Detaching each listener drops its captured reference to the activity, so these views no
    // longer keep the activity reachable. Each private reference is then nulled.
    deliveryTimeReView.setOnClickListener(null);
    deliveryTimeReView = null;
    tipReView.setOnClickListener(null);
    tipReView = null;
    shopDescideReView.setOnClickListener(null);
    shopDescideReView = null;
    endAddressReView.setOnClickListener(null);
    endAddressReView = null;
    claimGoodsReView.setOnClickListener(null);
    claimGoodsReView = null;
    playReView.setOnClickListener(null);
    playReView = null;
    cleanVoiceIvView.setOnClickListener(null);
    cleanVoiceIvView = null;
    redPageReView.setOnClickListener(null);
    redPageReView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
