/*
 * Binds the order-evaluation screen. The constructor fills twelve typed fields, including a radio
 * group and its three radio buttons, plus two rating and comment areas each with its own list.
 * Only the submit button gets a listener, which calls the no-argument onViewClicked(). unbind()
 * clears every field and detaches that one listener through the stored button view.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

import de.hdodenhof.circleimageview.CircleImageView;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Binds OutEvaluateActivity's view fields and sends clicks on 1 view to its handler. unbind()
 * undoes this and may run only once.
 */
public class OutEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound. unbind() rejects a second call when this is null.
   */
  private OutEvaluateActivity target;

  /**
   * A private copy of the button view. unbind() nulls target.btn first and uses this copy to
   * remove the listener.
   */
  private View btnView;

  @UiThread
  public OutEvaluateActivity_ViewBinding(OutEvaluateActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutEvaluateActivity_ViewBinding(final OutEvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Fetched once, then cast to Button for the field and given the listener. castView throws if
    // btn is another view type.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    // The handler gets no view argument because btn is the only clickable view bound here.
    // Repeated rapid taps are dropped by the debouncer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.runlegRatingbar = Utils.findRequiredViewAsType(source, R.id.runleg_ratingbar, "field 'runlegRatingbar'", MaterialRatingBar.class);
    target.runlegCheckbox = Utils.findRequiredViewAsType(source, R.id.runleg_checkbox, "field 'runlegCheckbox'", CheckBox.class);
    target.runlegEd = Utils.findRequiredViewAsType(source, R.id.runleg_ed, "field 'runlegEd'", EditText.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", CircleImageView.class);
    // The radio group and each of its buttons are bound separately, so the activity can read the
    // group's checked state or address centerRb, goodRb and badRb directly.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.runlegRecycle = Utils.findRequiredViewAsType(source, R.id.runleg_recycle, "field 'runlegRecycle'", RecyclerView.class);
    target.outRecycle = Utils.findRequiredViewAsType(source, R.id.out_recycle, "field 'outRecycle'", RecyclerView.class);
    target.centerRb = Utils.findRequiredViewAsType(source, R.id.center_rb, "field 'centerRb'", RadioButton.class);
    target.goodRb = Utils.findRequiredViewAsType(source, R.id.good_rb, "field 'goodRb'", RadioButton.class);
    target.badRb = Utils.findRequiredViewAsType(source, R.id.bad_rb, "field 'badRb'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so any later unbind() call throws the IllegalStateException above.
    this.target = null;

    target.toolbar = null;
    target.btn = null;
    target.runlegRatingbar = null;
    target.runlegCheckbox = null;
    target.runlegEd = null;
    target.iconIv = null;
    target.rg = null;
    target.runlegRecycle = null;
    target.outRecycle = null;
    target.centerRb = null;
    target.goodRb = null;
    target.badRb = null;

    // Removing the listener keeps a click after unbinding from reaching an activity whose fields
    // are now null.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
