/*
 * Binds the password login screen. The constructor fills five typed fields and attaches debounced
 * listeners to four views. forgetPasswordTv and loginBtn are also fields, while the wechat and
 * password rows are click-only. All four forward the clicked view to one onViewClicked(View).
 * unbind() nulls the target's fields, then detaches each listener through the view references this
 * binding keeps.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

/**
 * Binds PasswordLoginActivity's view fields and sends clicks on 4 views to its handler. unbind()
 * undoes this and may run only once.
 */
public class PasswordLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(), which uses null here to detect that bindings were already cleared.
   */
  private PasswordLoginActivity target;

  private View forgetPasswordTvView;

  private View loginBtnView;

  /**
   * This field and the next are the only references to the wechat and password rows, which have no
   * target fields. unbind() needs them to remove the listeners.
   */
  private View loginWechatLinView;

  private View loginPasswordLinView;

  @UiThread
  public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordLoginActivity_ViewBinding(final PasswordLoginActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.accountEd = Utils.findRequiredViewAsType(source, R.id.account_ed, "field 'accountEd'", EditText.class);
    target.passwordEd = Utils.findRequiredViewAsType(source, R.id.password_ed, "field 'passwordEd'", EditText.class);
    // The view is looked up untyped, cast into the TextView field and given a listener. One lookup
    // serves both roles, and the description names both in any missing-view error.
    view = Utils.findRequiredView(source, R.id.forget_password_tv, "field 'forgetPasswordTv' and method 'onViewClicked'");
    target.forgetPasswordTv = Utils.castView(view, R.id.forget_password_tv, "field 'forgetPasswordTv'", TextView.class);
    forgetPasswordTvView = view;
    // The four listeners share a handler that receives the clicked view, so the activity must
    // branch on it to know which action was requested.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only binding. findRequiredView still throws if login_wechat_lin is absent, even though
    // nothing is stored on the target.
    view = Utils.findRequiredView(source, R.id.login_wechat_lin, "method 'onViewClicked'");
    loginWechatLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_password_lin, "method 'onViewClicked'");
    loginPasswordLinView = view;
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
    PasswordLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind() fails at the check above rather than with a
    // NullPointerException on the nulled view references.
    this.target = null;

    target.toolbar = null;
    target.accountEd = null;
    target.passwordEd = null;
    target.forgetPasswordTv = null;
    target.loginBtn = null;

    // The private copies are used because the target's forgetPasswordTv and loginBtn fields were
    // nulled above, and the two rows never had target fields.
    forgetPasswordTvView.setOnClickListener(null);
    forgetPasswordTvView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    loginWechatLinView.setOnClickListener(null);
    loginWechatLinView = null;
    loginPasswordLinView.setOnClickListener(null);
    loginPasswordLinView = null;
  }
}
