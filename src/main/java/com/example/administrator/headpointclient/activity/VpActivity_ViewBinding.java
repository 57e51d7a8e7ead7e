/*
 * Wires VpActivity's three view fields by looking up each id under a root view and casting the
 * result to the field's type. unbind clears those fields again.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.view.HackyViewPager;

public class VpActivity_ViewBinding implements Unbinder {
  private VpActivity target;

  @UiThread
  public VpActivity_ViewBinding(VpActivity target) {
    // Without an explicit root, the lookup searches the window's decor view, which holds the
    // layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VpActivity_ViewBinding(VpActivity target, View source) {
    this.target = target;

    // The description string names the field so that a failed lookup for a missing or mistyped id
    // reports which binding broke.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", HackyViewPager.class);
    target.min_num = Utils.findRequiredViewAsType(source, R.id.min_num, "field 'min_num'", TextView.class);
    target.max_num = Utils.findRequiredViewAsType(source, R.id.max_num, "field 'max_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VpActivity target = this.target;
    // The target is set to null on the first unbind, so a second call throws here instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.min_num = null;
    target.max_num = null;
  }
}
