/*
 * Binds NewGoodsFragment's views for ButterKnife.bind. The constructor looks up the two required
 * views in source by id and assigns them to the fragment's fields, failing if either is missing or
 * of the wrong type. unbind clears both fields.
 */
package com.example.administrator.headpointclient.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

public class NewGoodsFragment_ViewBinding implements Unbinder {
  private NewGoodsFragment target;

  @UiThread
  public NewGoodsFragment_ViewBinding(NewGoodsFragment target, View source) {
    this.target = target;

    target.recommendRecycle = Utils.findRequiredViewAsType(source, R.id.recommend_recycle, "field 'recommendRecycle'", RecyclerView.class);
    target.re = Utils.findRequiredViewAsType(source, R.id.good_re, "field 're'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGoodsFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendRecycle = null;
    target.re = null;
  }
}
