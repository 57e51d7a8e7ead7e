/*
 * Binds the red-packet picker's toolbar, RecyclerView and a clickable text view into the activity.
 * Clicks on the text view call onViewClicked() with no arguments, so the handler gets no view.
 * unbind() nulls the three fields, detaches the listener, and throws if called again.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

/**
 * Binds SelectRedPageActivity's view fields and sends clicks on 1 view to its handler. unbind()
 * undoes this and may run only once.
 */
public class SelectRedPageActivity_ViewBinding implements Unbinder {
  private SelectRedPageActivity target;

  /**
   * Held so unbind() can detach the listener after target.nonuseTv is cleared.
   */
  private View nonuseTvView;

  @UiThread
  public SelectRedPageActivity_ViewBinding(SelectRedPageActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRedPageActivity_ViewBinding(final SelectRedPageActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    // A missing id or a view that is not a TextView throws IllegalStateException, leaving the
    // toolbar and recycler already bound.
    view = Utils.findRequiredView(source, R.id.nonuse_tv, "field 'nonuseTv' and method 'onViewClicked'");
    target.nonuseTv = Utils.castView(view, R.id.nonuse_tv, "field 'nonuseTv'", TextView.class);
    nonuseTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no parameter; with only one view wired, it needs no view to tell the
        // source apart.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRedPageActivity target = this.target;
    // this.target is nulled on the first call, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recycle = null;
    target.nonuseTv = null;

    // Detaching the listener removes the text view's reference to the activity through the
    // anonymous class.
    nonuseTvView.setOnClickListener(null);
    nonuseTvView = null;
  }
}
