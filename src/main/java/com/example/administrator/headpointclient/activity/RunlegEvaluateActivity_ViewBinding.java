/*
 * Binds the review screen's toolbar, avatar, rating bar, three radio buttons with their group, a
 * text field, a checkbox, a button and a RecyclerView into the activity. Only the button gets a
 * listener, which forwards the clicked view to onViewClicked(View). Lookups run in order and throw
 * on the first missing or mistyped view. unbind() nulls all eleven fields, then detaches the
 * button's listener.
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
 * Binds RunlegEvaluateActivity's view fields and sends clicks on 1 view to its handler. unbind()
 * undoes this and may run only once.
 */
public class RunlegEvaluateActivity_ViewBinding implements Unbinder {
  private RunlegEvaluateActivity target;

  /**
   * Keeps the button so unbind() can remove its listener after target.btn is nulled.
   */
  private View btnView;

  @UiThread
  public RunlegEvaluateActivity_ViewBinding(RunlegEvaluateActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunlegEvaluateActivity_ViewBinding(final RunlegEvaluateActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required; a missing id throws IllegalStateException naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", CircleImageView.class);
    // The view must be a MaterialRatingBar; any other type in the layout fails the cast.
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", MaterialRatingBar.class);
    // The three radio buttons and their RadioGroup are each bound as separate fields, with no
    // listener set here.
    target.goodRb = Utils.findRequiredViewAsType(source, R.id.good_rb, "field 'goodRb'", RadioButton.class);
    target.centerRb = Utils.findRequiredViewAsType(source, R.id.center_rb, "field 'centerRb'", RadioButton.class);
    target.badRb = Utils.findRequiredViewAsType(source, R.id.bad_rb, "field 'badRb'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.editEd = Utils.findRequiredViewAsType(source, R.id.edit_ed, "field 'editEd'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // The button is the only view on this screen whose clicks this binding forwards to the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler receives the button itself as p0.
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView is bound after the listener is set, so a missing id here leaves the button
    // already wired.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunlegEvaluateActivity target = this.target;
    // this.target is cleared right after this check, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iconIv = null;
    target.ratingbar = null;
    target.goodRb = null;
    target.centerRb = null;
    target.badRb = null;
    target.rg = null;
    target.editEd = null;
    target.checkbox = null;
    target.btn = null;
    target.recyclerView = null;

    // Removing the listener stops the button from keeping the activity reachable through the
    // anonymous class.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
