/*
 * Binds the views of NewErrandBuySubmitActivity's layout to the activity's fields and sends clicks
 * on eight of them to its single onViewClicked method. The one-argument constructor hands the
 * window's decor view to the two-argument constructor, which does all lookups. Each lookup finds a
 * view by id, casts it to the field's type and stores it in the activity. For the eight clickable
 * views this class also keeps its own reference, so that unbind can detach their listeners after
 * it has nulled the activity's fields. unbind works once per instance; a second call throws
 * IllegalStateException.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.utils.record.AudioRecordButton;

public class NewErrandBuySubmitActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards is the marker that the bindings were already
   * cleared.
   */
  private NewErrandBuySubmitActivity target;

  /**
   * These eight references duplicate views also stored in the activity, because unbind nulls the
   * activity's fields first but still needs the views to remove their click listeners.
   */
  private View talkBtnView;
  private View cleanVoiceIvView;
  private View playReView;
  private View startAddressRlView;
  private View endAddressRlView;
  private View timeRlView;
  private View tipRlView;
  private View submitOrderBtnView;

  @UiThread
  public NewErrandBuySubmitActivity_ViewBinding(NewErrandBuySubmitActivity target) {
    // Uses the decor view as the search root, so any view in the window's hierarchy can be found;
    // the content view must already be set, since a missing required id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewErrandBuySubmitActivity_ViewBinding(final NewErrandBuySubmitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted string only names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Clickable views are found and cast in two steps because the same View instance is both
    // stored in the field and given the listener below.
    view = Utils.findRequiredView(source, R.id.talk_btn, "field 'talkBtn' and method 'onViewClicked'");
    target.talkBtn = Utils.castView(view, R.id.talk_btn, "field 'talkBtn'", AudioRecordButton.class);
    talkBtnView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, so a quick double tap reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onViewClicked with the clicked view, so the activity
        // has to tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.voiceIv = Utils.findRequiredViewAsType(source, R.id.voice_iv, "field 'voiceIv'", ImageView.class);
    target.playTv = Utils.findRequiredViewAsType(source, R.id.play_tv, "field 'playTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clean_voice_iv, "field 'cleanVoiceIv' and method 'onViewClicked'");
    target.cleanVoiceIv = Utils.castView(view, R.id.clean_voice_iv, "field 'cleanVoiceIv'", ImageView.class);
    cleanVoiceIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_re, "field 'playRe' and method 'onViewClicked'");
    target.playRe = Utils.castView(view, R.id.play_re, "field 'playRe'", RelativeLayout.class);
    playReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commodityAddClassifyRe = Utils.findRequiredViewAsType(source, R.id.commodity_add_classify_re, "field 'commodityAddClassifyRe'", RelativeLayout.class);
    target.editEd = Utils.findRequiredViewAsType(source, R.id.edit_ed, "field 'editEd'", EditText.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.valuePriceEd = Utils.findRequiredViewAsType(source, R.id.value_price_ed, "field 'valuePriceEd'", EditText.class);
    // leftRg and rightRg are bound as RadioButton, and their enclosing RadioGroup is bound
    // separately to rg.
    target.leftRg = Utils.findRequiredViewAsType(source, R.id.left_rg, "field 'leftRg'", RadioButton.class);
    target.rightRg = Utils.findRequiredViewAsType(source, R.id.right_rg, "field 'rightRg'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    // startAddressTv is cast to EditText while endAddressTv is cast to TextView, so the layout's
    // widget types must match these classes or the cast throws at bind time.
    target.startAddressTv = Utils.findRequiredViewAsType(source, R.id.start_address_tv, "field 'startAddressTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.start_address_rl, "field 'startAddressRl' and method 'onViewClicked'");
    target.startAddressRl = Utils.castView(view, R.id.start_address_rl, "field 'startAddressRl'", RelativeLayout.class);
    startAddressRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.endAddressTv = Utils.findRequiredViewAsType(source, R.id.end_address_tv, "field 'endAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_address_rl, "field 'endAddressRl' and method 'onViewClicked'");
    target.endAddressRl = Utils.castView(view, R.id.end_address_rl, "field 'endAddressRl'", RelativeLayout.class);
    endAddressRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_rl, "field 'timeRl' and method 'onViewClicked'");
    target.timeRl = Utils.castView(view, R.id.time_rl, "field 'timeRl'", RelativeLayout.class);
    timeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tip_rl, "field 'tipRl' and method 'onViewClicked'");
    target.tipRl = Utils.castView(view, R.id.tip_rl, "field 'tipRl'", RelativeLayout.class);
    tipRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_order_btn, "field 'submitOrderBtn' and method 'onViewClicked'");
    target.submitOrderBtn = Utils.castView(view, R.id.submit_order_btn, "field 'submitOrderBtn'", Button.class);
    submitOrderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last five fields are bound without listeners; their id spellings, such as mic_Img and
    // distanceTv, must match the layout exactly.
    target.micImg = Utils.findRequiredViewAsType(source, R.id.mic_Img, "field 'micImg'", ImageView.class);
    target.micLin = Utils.findRequiredViewAsType(source, R.id.mic_lin, "field 'micLin'", LinearLayout.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'startTv'", TextView.class);
    target.remarkEd = Utils.findRequiredViewAsType(source, R.id.remark_ed, "field 'remarkEd'", EditText.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distanceTv, "field 'distanceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewErrandBuySubmitActivity target = this.target;
    // Guards against double unbinding, because the listener references below are already null
    // after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so an exception later in this method still leaves the binding
    // marked as cleared.
    this.target = null;

    // After this point every bound field in the activity is null, and any activity code that runs
    // later must not touch them.
    target.toolbar = null;
    target.talkBtn = null;
    target.voiceIv = null;
    target.playTv = null;
    target.cleanVoiceIv = null;
    target.playRe = null;
    target.commodityAddClassifyRe = null;
    target.editEd = null;
    target.recycle = null;
    target.valuePriceEd = null;
    target.leftRg = null;
    target.rightRg = null;
    target.rg = null;
    target.startAddressTv = null;
    target.startAddressRl = null;
    target.endAddressTv = null;
    target.endAddressRl = null;
    target.timeTv = null;
    target.timeRl = null;
    target.tipTv = null;
    target.tipRl = null;
    target.totalPriceTv = null;
    target.submitOrderBtn = null;
    target.micImg = null;
    target.micLin = null;
    target.startTv = null;
    target.remarkEd = null;
    target.distanceTv = null;

    // Removing each listener drops the view's reference to the anonymous handler, which captures
    // the activity, so a view that outlives the activity no longer keeps it reachable.
    talkBtnView.setOnClickListener(null);
    talkBtnView = null;
    cleanVoiceIvView.setOnClickListener(null);
    cleanVoiceIvView = null;
    playReView.setOnClickListener(null);
    playReView = null;
    startAddressRlView.setOnClickListener(null);
    startAddressRlView = null;
    endAddressRlView.setOnClickListener(null);
    endAddressRlView = null;
    timeRlView.setOnClickListener(null);
    timeRlView = null;
    tipRlView.setOnClickListener(null);
    tipRlView = null;
    submitOrderBtnView.setOnClickListener(null);
    submitOrderBtnView = null;
  }
}
