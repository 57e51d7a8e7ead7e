/*
 * Connects a NewTakeToSendFragment to its inflated layout. The constructor looks each view up by
 * id under source, checks its class and stores it in the fragment's field, then wires the
 * clickable ones to the fragment's single onViewClicked(View). The clickable views are also kept
 * in this object's own fields so that unbind() can later detach their listeners. Build it only
 * once the layout exists, and call unbind() when those views go away; after that every bound field
 * on the fragment is null.
 */
package com.example.administrator.headpointclient.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.example.administrator.headpointclient.utils.record.AudioRecordButton;

/**
 * Binds NewTakeToSendFragment's view fields and sends clicks on 10 views to its handler.
 * unbind() undoes this and may run only once.
 */
public class NewTakeToSendFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind() sets it to null, and a second unbind() checks that to
   * throw.
   */
  private NewTakeToSendFragment target;

  /**
   * This field and the nine below hold the clickable views as plain Views, only so that unbind()
   * can remove their listeners.
   */
  private View startAddressRlView;

  private View endAddressRlView;

  private View descriptionRlView;

  private View timeRlView;

  private View tipRlView;

  private View playReView;

  private View cleanVoiceIvView;

  private View submitOrderBtnView;

  /**
   * end_tv and start_tv, stored here and in the next field, are only click sources: the fragment
   * gets no field for either of them, so unbind() clears just their listeners.
   */
  private View endTvView;

  private View startTvView;

  /**
   * Must run on the main thread, because it touches views and sets listeners. If a required id is
   * missing from source, or its view has the wrong class, the lookup throws IllegalStateException
   * and binding stops partway.
   */
  @UiThread
  public NewTakeToSendFragment_ViewBinding(final NewTakeToSendFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception message when bg_iv is absent or is not an
    // ImageView.
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bgIv'", ImageView.class);
    target.startAddressTv = Utils.findRequiredViewAsType(source, R.id.start_address_tv, "field 'startAddressTv'", TextView.class);
    // Views that are both a field and a click source are fetched as a plain View first. The
    // listener is then set on that View, and castView checks the type separately for the field.
    view = Utils.findRequiredView(source, R.id.start_address_rl, "field 'startAddressRl' and method 'onViewClicked'");
    target.startAddressRl = Utils.castView(view, R.id.start_address_rl, "field 'startAddressRl'", RelativeLayout.class);
    startAddressRlView = view;
    // DebouncingOnClickListener drops a click that comes while an earlier debounced click is still
    // being handled, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same handler with the clicked view, so onViewClicked has to
        // tell them apart, for example by the view's id.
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
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'descriptionTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distanceTv, "field 'distanceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.description_rl, "field 'descriptionRl' and method 'onViewClicked'");
    target.descriptionRl = Utils.castView(view, R.id.description_rl, "field 'descriptionRl'", RelativeLayout.class);
    descriptionRlView = view;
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
    target.playTv = Utils.findRequiredViewAsType(source, R.id.play_tv, "field 'playTv'", TextView.class);
    target.voiceIv = Utils.findRequiredViewAsType(source, R.id.voice_iv, "field 'voiceIv'", ImageView.class);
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
    target.remarkEd = Utils.findRequiredViewAsType(source, R.id.remark_ed, "field 'remarkEd'", EditText.class);
    target.micImg = Utils.findRequiredViewAsType(source, R.id.mic_Img, "field 'micImg'", ImageView.class);
    target.talkBtn = Utils.findRequiredViewAsType(source, R.id.talk_btn, "field 'talkBtn'", AudioRecordButton.class);
    target.micLin = Utils.findRequiredViewAsType(source, R.id.mic_lin, "field 'micLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clean_voice_iv, "field 'cleanVoiceIv' and method 'onViewClicked'");
    target.cleanVoiceIv = Utils.castView(view, R.id.clean_voice_iv, "field 'cleanVoiceIv'", ImageView.class);
    cleanVoiceIvView = view;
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
    // A lookup described by method only: end_tv must exist, but its class is never checked because
    // no field receives it.
    view = Utils.findRequiredView(source, R.id.end_tv, "method 'onViewClicked'");
    endTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_tv, "method 'onViewClicked'");
    startTvView = view;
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
    NewTakeToSendFragment target = this.target;
    // Reading the target into a local and clearing this.target first makes a second call fail here
    // instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the torn-down views. Code that reads
    // them after unbind() will see null.
    target.bgIv = null;
    target.startAddressTv = null;
    target.startAddressRl = null;
    target.endAddressTv = null;
    target.endAddressRl = null;
    target.descriptionTv = null;
    target.distanceTv = null;
    target.descriptionRl = null;
    target.timeTv = null;
    target.timeRl = null;
    target.tipTv = null;
    target.tipRl = null;
    target.playTv = null;
    target.voiceIv = null;
    target.playRe = null;
    target.commodityAddClassifyRe = null;
    target.remarkEd = null;
    target.micImg = null;
    target.talkBtn = null;
    target.micLin = null;
    target.cleanVoiceIv = null;
    target.totalPriceTv = null;
    target.submitOrderBtn = null;

    // Each listener holds the fragment through target, so removing it lets the fragment be freed
    // even while the view itself lives on.
    startAddressRlView.setOnClickListener(null);
    startAddressRlView = null;
    endAddressRlView.setOnClickListener(null);
    endAddressRlView = null;
    descriptionRlView.setOnClickListener(null);
    descriptionRlView = null;
    timeRlView.setOnClickListener(null);
    timeRlView = null;
    tipRlView.setOnClickListener(null);
    tipRlView = null;
    playReView.setOnClickListener(null);
    playReView = null;
    cleanVoiceIvView.setOnClickListener(null);
    cleanVoiceIvView = null;
    submitOrderBtnView.setOnClickListener(null);
    submitOrderBtnView = null;
    endTvView.setOnClickListener(null);
    endTvView = null;
    startTvView.setOnClickListener(null);
    startTvView = null;
  }
}
