/*
 * Looks up the password form's toolbar, two text fields and submit button, and stores each in the
 * matching field of the activity. A click on the submit button calls the activity's no-argument
 * onViewClicked(). Either constructor must run on the UI thread after the layout is in place.
 * unbind() reverses every field assignment and detaches the listener, whose anonymous class holds
 * the activity, so the button no longer points back to it.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

/**
 * Binds PasswordSettingActivity's view fields and sends clicks on 1 view to its handler.
 * unbind() undoes this and may run only once.
 */
public class PasswordSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so the null check there makes a second call fail.
   */
  private PasswordSettingActivity target;

  /**
   * Kept apart from target.passwordSubmit so unbind() can still reach the button to detach its
   * listener after that field is cleared.
   */
  private View passwordSubmitView;

  @UiThread
  public PasswordSettingActivity_ViewBinding(PasswordSettingActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordSettingActivity_ViewBinding(final PasswordSettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.passwordEd = Utils.findRequiredViewAsType(source, R.id.password_ed, "field 'passwordEd'", EditText.class);
    target.passwordAgainEd = Utils.findRequiredViewAsType(source, R.id.password_again_ed, "field 'passwordAgainEd'", EditText.class);
    // If no view has this id, or it is not a Button, Utils throws IllegalStateException naming the
    // field, and the fields assigned above stay set.
    view = Utils.findRequiredView(source, R.id.password_submit, "field 'passwordSubmit' and method 'onViewClicked'");
    target.passwordSubmit = Utils.castView(view, R.id.password_submit, "field 'passwordSubmit'", Button.class);
    passwordSubmitView = view;
    // ButterKnife's debouncing listener drops a click that comes before the main thread has run
    // the re-enable it posts after the previous click, so a quick double tap reaches the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordSettingActivity target = this.target;
    // The target is copied to a local and this.target is cleared before any field is touched, so a
    // repeat call throws here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.passwordEd = null;
    target.passwordAgainEd = null;
    target.passwordSubmit = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous
    // class.
    passwordSubmitView.setOnClickListener(null);
    passwordSubmitView = null;
  }
}
