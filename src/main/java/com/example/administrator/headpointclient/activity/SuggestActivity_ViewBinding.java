/*
 * Looks up the toolbar, the two text actions and the input box in the suggestion screen's layout
 * and writes each into the activity. Both text actions route to the same onViewClicked, which
 * receives the tapped view and has to tell them apart by it. The two views are also held in this
 * object so unbind can strip their listeners after the activity's fields are cleared.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

/**
 * Binds SuggestActivity's view fields and sends clicks on 2 views to its handler. unbind()
 * undoes this and may run only once.
 */
public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  /**
   * Held here, not read back from the activity, since unbind nulls the activity's fields before
   * removing listeners.
   */
  private View cancelTvView;

  private View confirmTvView;

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A required lookup: the constructor throws if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onViewClicked'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    confirmTvView = view;
    // Same handler as the cancel action; p0 is the view that was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.suggestEd = Utils.findRequiredViewAsType(source, R.id.suggest_ed, "field 'suggestEd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.cancelTv = null;
    target.confirmTv = null;
    target.suggestEd = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
  }
}
