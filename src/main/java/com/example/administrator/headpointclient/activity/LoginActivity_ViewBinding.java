/*
 * Binds the verification-code login screen. The constructor fills seven typed fields on the
 * activity and attaches debounced click listeners to five views. Four of those views are also
 * fields, while protocol_ll is click-only. Every listener forwards the clicked view to the same
 * onViewClicked(View). The binding keeps its own reference to each clickable view, so unbind() can
 * detach the listeners after clearing the target's fields.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

/**
 * Binds LoginActivity's view fields and sends clicks on 5 views to its handler. unbind() undoes
 * this and may run only once.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. A null value here marks the bindings as already cleared.
   */
  private LoginActivity target;

  /**
   * These five view fields exist only for unbind(), which clears the target's fields first and
   * still needs the views to remove their listeners.
   */
  private View loginSendVerifyTvView;

  private View loginWechatLinView;

  private View loginPasswordLinView;

  private View loginBtnView;

  private View protocolLlView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loginPhoneEd = Utils.findRequiredViewAsType(source, R.id.login_phone_ed, "field 'loginPhoneEd'", EditText.class);
    // The view is looked up once and used twice: cast into loginSendVerifyTv and given a listener.
    // The description text names both roles in any missing-view error.
    view = Utils.findRequiredView(source, R.id.login_send_verify_tv, "field 'loginSendVerifyTv' and method 'onViewClicked'");
    target.loginSendVerifyTv = Utils.castView(view, R.id.login_send_verify_tv, "field 'loginSendVerifyTv'", TextView.class);
    loginSendVerifyTvView = view;
    // Each listener passes its view to one shared handler, so onViewClicked must tell the
    // send-code, wechat, password, login and protocol views apart. A click that arrives before the
    // debouncer re-enables clicks is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // loginVerifyEd is a plain field with no listener. Its position between click bindings does
    // not matter because every lookup is independent.
    target.loginVerifyEd = Utils.findRequiredViewAsType(source, R.id.login_verify_ed, "field 'loginVerifyEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_wechat_lin, "field 'loginWechatLin' and method 'onViewClicked'");
    target.loginWechatLin = Utils.castView(view, R.id.login_wechat_lin, "field 'loginWechatLin'", LinearLayout.class);
    loginWechatLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_password_lin, "field 'loginPasswordLin' and method 'onViewClicked'");
    target.loginPasswordLin = Utils.castView(view, R.id.login_password_lin, "field 'loginPasswordLin'", LinearLayout.class);
    loginPasswordLinView = view;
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
    // protocol_ll is bound for clicks only. It has no target field, so protocolLlView is its only
    // handle.
    view = Utils.findRequiredView(source, R.id.protocol_ll, "method 'onViewClicked'");
    protocolLlView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind() call throws the IllegalStateException above rather than
    // a NullPointerException on the nulled views below.
    this.target = null;

    target.toolbar = null;
    target.loginPhoneEd = null;
    target.loginSendVerifyTv = null;
    target.loginVerifyEd = null;
    target.loginWechatLin = null;
    target.loginPasswordLin = null;
    target.loginBtn = null;

    loginSendVerifyTvView.setOnClickListener(null);
    loginSendVerifyTvView = null;
    loginWechatLinView.setOnClickListener(null);
    loginWechatLinView = null;
    loginPasswordLinView.setOnClickListener(null);
    loginPasswordLinView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    // Detaching each listener prevents a click delivered after unbinding from calling into the
    // activity while its fields are null.
    protocolLlView.setOnClickListener(null);
    protocolLlView = null;
  }
}
