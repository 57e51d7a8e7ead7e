/*
 * Binds an AddressAddEditActivity's views to its fields by finding each one by id in a source view
 * and casting it to the field's type. Any view that is missing or of the wrong type makes the
 * lookup fail. Four views get debounced click listeners that all call the activity's one
 * onViewClicked(View): the address row, the default checkbox, the confirm button and the province
 * row. The activity must tell these four apart by the view it receives. The four views are kept
 * here so that unbind can detach their listeners, and unbind also nulls every bound field.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

public class AddressAddEditActivity_ViewBinding implements Unbinder {
  private AddressAddEditActivity target;
  /**
   * These four references exist only so that unbind can remove the click listeners, because unbind
   * nulls the activity's own fields first.
   */
  private View addressReView;
  private View defaultCheckView;
  private View confirmBtnView;
  private View provincesReView;

  @UiThread
  public AddressAddEditActivity_ViewBinding(AddressAddEditActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddEditActivity_ViewBinding(final AddressAddEditActivity target, View source) {
    // The stored target is both the marker of a live binding and the thing unbind clears.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.nameEd = Utils.findRequiredViewAsType(source, R.id.name_ed, "field 'nameEd'", EditText.class);
    target.manRb = Utils.findRequiredViewAsType(source, R.id.man_rb, "field 'manRb'", RadioButton.class);
    target.womenRb = Utils.findRequiredViewAsType(source, R.id.women_rb, "field 'womenRb'", RadioButton.class);
    target.sexRg = Utils.findRequiredViewAsType(source, R.id.sex_rg, "field 'sexRg'", RadioGroup.class);
    target.phoneEd = Utils.findRequiredViewAsType(source, R.id.phone_ed, "field 'phoneEd'", EditText.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    // Lookup and cast are separate steps here because the same view fills the field and also takes
    // a listener. The description names both, so a failed lookup reports the field and the method.
    View view = Utils.findRequiredView(source, R.id.address_re, "field 'addressRe' and method 'onViewClicked'");
    target.addressRe = Utils.castView(view, R.id.address_re, "field 'addressRe'", RelativeLayout.class);
    addressReView = view;
    // ButterKnife's debouncing listener ignores a click that comes in quick succession after
    // another, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.doorNumEd = Utils.findRequiredViewAsType(source, R.id.door_num_ed, "field 'doorNumEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.default_check, "field 'defaultCheck' and method 'onViewClicked'");
    target.defaultCheck = Utils.castView(view, R.id.default_check, "field 'defaultCheck'", CheckBox.class);
    defaultCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.provinces_re, "field 'provinceRe' and method 'onViewClicked'");
    target.provinceRe = Utils.castView(view, R.id.provinces_re, "field 'provinceRe'", RelativeLayout.class);
    provincesReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.provinceTv = Utils.findRequiredViewAsType(source, R.id.provinces_tv, "field 'provinceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAddEditActivity target = this.target;
    // A second unbind on the same binding throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.nameEd = null;
    target.manRb = null;
    target.womenRb = null;
    target.sexRg = null;
    target.phoneEd = null;
    target.addressTv = null;
    target.addressRe = null;
    target.doorNumEd = null;
    target.defaultCheck = null;
    target.confirmBtn = null;
    target.provinceRe = null;
    target.provinceTv = null;

    // Listeners are removed through the saved views because the target's fields were nulled just
    // above.
    addressReView.setOnClickListener(null);
    addressReView = null;
    defaultCheckView.setOnClickListener(null);
    defaultCheckView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    provincesReView.setOnClickListener(null);
    provincesReView = null;
  }
}
