/*
 * Binds the profile screen's toolbar, avatar image, four clickable rows with their value text
 * views, and a phone text view into the activity. The avatar and the four rows each get a listener
 * forwarding the clicked view to one shared onViewClicked(View). The value text views and the
 * phone view are bound with no listener. Lookups run in layout order, so a missing id stops the
 * constructor partway. unbind() nulls all eleven fields, then detaches the five listeners.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds PersonalActivity's view fields and sends clicks on 5 views to its handler. unbind()
 * undoes this and may run only once.
 */
public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a non-null value means the bindings are still live.
   */
  private PersonalActivity target;

  /**
   * Each of these five view fields mirrors a clickable target field, so unbind() can still detach
   * its listener after the activity's field is nulled.
   */
  private View personalIconView;

  private View personalNameReView;

  private View personalSexReView;

  private View personalBirthdayReView;

  private View personalEmailReView;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description string names both the field and the method, so an IllegalStateException for
    // a missing id says which binding failed.
    view = Utils.findRequiredView(source, R.id.personal_icon, "field 'personalIcon' and method 'onViewClicked'");
    // The view is cast to CircleImageView from the circleimageview library; any other type in the
    // layout throws instead of assigning.
    target.personalIcon = Utils.castView(view, R.id.personal_icon, "field 'personalIcon'", CircleImageView.class);
    personalIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler gets the clicked view, so it must tell the avatar apart from the four rows.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_name_re, "field 'personalNameRe' and method 'onViewClicked'");
    target.personalNameRe = Utils.castView(view, R.id.personal_name_re, "field 'personalNameRe'", RelativeLayout.class);
    personalNameReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text view showing the name is bound without a listener; only the surrounding row reacts
    // to taps.
    target.personalNameTv = Utils.findRequiredViewAsType(source, R.id.personal_name_tv, "field 'personalNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_sex_re, "field 'personalSexRe' and method 'onViewClicked'");
    target.personalSexRe = Utils.castView(view, R.id.personal_sex_re, "field 'personalSexRe'", RelativeLayout.class);
    personalSexReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the name row: the row takes clicks and the text view only shows the value.
    target.personalSexTv = Utils.findRequiredViewAsType(source, R.id.personal_sex_tv, "field 'personalSexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_birthday_re, "field 'personalBirthdayRe' and method 'onViewClicked'");
    target.personalBirthdayRe = Utils.castView(view, R.id.personal_birthday_re, "field 'personalBirthdayRe'", RelativeLayout.class);
    personalBirthdayReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The birthday text view also gets no listener; taps on the birthday row go to the handler.
    target.personalBirthdayTv = Utils.findRequiredViewAsType(source, R.id.personal_birthday_tv, "field 'personalBirthdayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_email_re, "field 'personalEmailRe' and method 'onViewClicked'");
    target.personalEmailRe = Utils.castView(view, R.id.personal_email_re, "field 'personalEmailRe'", RelativeLayout.class);
    personalEmailReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The email text view also gets no listener; taps on the email row go to the handler.
    target.personalEmailTv = Utils.findRequiredViewAsType(source, R.id.personal_email_tv, "field 'personalEmailTv'", TextView.class);
    // The phone value has no clickable row bound here, so tapping it does nothing through this
    // binding.
    target.personalPhoneTv = Utils.findRequiredViewAsType(source, R.id.personal_phone_tv, "field 'personalPhoneTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // Because this.target is cleared next, a repeated unbind() throws here and touches no view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.personalIcon = null;
    target.personalNameRe = null;
    target.personalNameTv = null;
    target.personalSexRe = null;
    target.personalSexTv = null;
    target.personalBirthdayRe = null;
    target.personalBirthdayTv = null;
    target.personalEmailRe = null;
    target.personalEmailTv = null;
    target.personalPhoneTv = null;

    // Listeners are removed only after the fields are nulled; the separate view fields keep these
    // calls working.
    personalIconView.setOnClickListener(null);
    personalIconView = null;
    personalNameReView.setOnClickListener(null);
    personalNameReView = null;
    personalSexReView.setOnClickListener(null);
    personalSexReView = null;
    personalBirthdayReView.setOnClickListener(null);
    personalBirthdayReView = null;
    personalEmailReView.setOnClickListener(null);
    personalEmailReView = null;
  }
}
