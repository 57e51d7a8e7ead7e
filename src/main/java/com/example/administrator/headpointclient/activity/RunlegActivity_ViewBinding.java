/*
 * Binds three clickable image views and the toolbar of the errand screen into the activity. Each
 * image view gets its own debounced listener, and all three forward the clicked view to one
 * onViewClicked(View). The toolbar is looked up last, so if it is missing the constructor throws
 * after the three listeners are already set. unbind() nulls the four fields, then detaches the
 * three listeners.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

/**
 * Binds RunlegActivity's view fields and sends clicks on 3 views to its handler. unbind() undoes
 * this and may run only once.
 */
public class RunlegActivity_ViewBinding implements Unbinder {
  private RunlegActivity target;

  /**
   * These three fields hold the clickable views so unbind() can remove their listeners after the
   * matching target fields are nulled.
   */
  private View runlegBugIvView;

  private View runlegTakeIvView;

  private View runlegGiveIvView;

  @UiThread
  public RunlegActivity_ViewBinding(RunlegActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunlegActivity_ViewBinding(final RunlegActivity target, View source) {
    this.target = target;

    View view;
    // The image views are bound before the toolbar; if any lookup fails, the bindings made before
    // it stay in place.
    view = Utils.findRequiredView(source, R.id.runleg_bug_iv, "field 'runlegBugIv' and method 'onViewClicked'");
    target.runlegBugIv = Utils.castView(view, R.id.runleg_bug_iv, "field 'runlegBugIv'", ImageView.class);
    runlegBugIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves all three images, so it must work out which one was tapped from
        // p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.runleg_take_iv, "field 'runlegTakeIv' and method 'onViewClicked'");
    target.runlegTakeIv = Utils.castView(view, R.id.runleg_take_iv, "field 'runlegTakeIv'", ImageView.class);
    runlegTakeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.runleg_give_iv, "field 'runlegGiveIv' and method 'onViewClicked'");
    target.runlegGiveIv = Utils.castView(view, R.id.runleg_give_iv, "field 'runlegGiveIv'", ImageView.class);
    runlegGiveIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar gets no listener; it is bound last only because of the order here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunlegActivity target = this.target;
    // A repeated unbind() stops here, because this.target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.runlegBugIv = null;
    target.runlegTakeIv = null;
    target.runlegGiveIv = null;
    target.toolbar = null;

    // Detaching each listener drops the anonymous class's reference to the activity held by that
    // image view.
    runlegBugIvView.setOnClickListener(null);
    runlegBugIvView = null;
    runlegTakeIvView.setOnClickListener(null);
    runlegTakeIvView = null;
    runlegGiveIvView.setOnClickListener(null);
    runlegGiveIvView = null;
  }
}
