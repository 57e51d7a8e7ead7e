/*
 * Binds the settings screen's toolbar, two text views, three clickable rows and a button into the
 * activity. The rows and the button each get their own debounced listener, and all four forward
 * the clicked view to one onViewClicked(View). Lookups run in order, and the first missing or
 * mistyped view throws with the fields before it already set. unbind() nulls the seven fields,
 * then detaches the four listeners.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

/**
 * Binds SettingActivity's view fields and sends clicks on 4 views to its handler. unbind()
 * undoes this and may run only once.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each of these four fields mirrors a clickable target field, so its listener can still be
   * removed after unbind() nulls that field.
   */
  private View loginPasswordRlView;

  private View suggestRlView;

  private View cleanRlView;

  /**
   * The button is kept here as well as in target.exitLoginBtn for the same reason as the row
   * views.
   */
  private View exitLoginBtnView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar and the cache text view are bound without listeners.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cacheTv = Utils.findRequiredViewAsType(source, R.id.cache_tv, "field 'cacheTv'", TextView.class);
    // The description names the field and the method, so a failure reports which binding broke.
    view = Utils.findRequiredView(source, R.id.login_password_rl, "field 'loginPasswordRl' and method 'onViewClicked'");
    target.loginPasswordRl = Utils.castView(view, R.id.login_password_rl, "field 'loginPasswordRl'", RelativeLayout.class);
    loginPasswordRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves the three rows and the button; p0 is the way it tells them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggest_rl, "field 'suggestRl' and method 'onViewClicked'");
    target.suggestRl = Utils.castView(view, R.id.suggest_rl, "field 'suggestRl'", RelativeLayout.class);
    suggestRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_rl, "field 'cleanRl' and method 'onViewClicked'");
    target.cleanRl = Utils.castView(view, R.id.clean_rl, "field 'cleanRl'", RelativeLayout.class);
    cleanRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login-state text view is bound between the rows and the button and has no listener.
    target.loginStateTv = Utils.findRequiredViewAsType(source, R.id.login_state_tv, "field 'loginStateTv'", TextView.class);
    // The exit button is cast to Button; a different view type in the layout throws here.
    view = Utils.findRequiredView(source, R.id.exit_login_btn, "field 'exitLoginBtn' and method 'onViewClicked'");
    target.exitLoginBtn = Utils.castView(view, R.id.exit_login_btn, "field 'exitLoginBtn'", Button.class);
    exitLoginBtnView = view;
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
    SettingActivity target = this.target;
    // The first call clears this.target right after this check, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.cacheTv = null;
    target.loginPasswordRl = null;
    target.suggestRl = null;
    target.cleanRl = null;
    target.loginStateTv = null;
    target.exitLoginBtn = null;

    // Listeners are removed after the fields are nulled, using the separately held views.
    loginPasswordRlView.setOnClickListener(null);
    loginPasswordRlView = null;
    suggestRlView.setOnClickListener(null);
    suggestRlView = null;
    cleanRlView.setOnClickListener(null);
    cleanRlView = null;
    exitLoginBtnView.setOnClickListener(null);
    exitLoginBtnView = null;
  }
}
