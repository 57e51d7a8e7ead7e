/*
 * Looks up four views of BuyFragment's layout by id, stores them in the fragment's fields, and
 * wires the order button to the fragment's no-argument click handler through a debouncing
 * listener. The constructor must run on the UI thread after the layout exists. unbind clears the
 * fields and the listener; a second call throws IllegalStateException because target is already
 * null.
 */
package com.example.administrator.headpointclient.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

/**
 * Binds BuyFragment's view fields and sends clicks on 1 view to its handler. unbind() undoes
 * this and may run only once.
 */
public class BuyFragment_ViewBinding implements Unbinder {
  private BuyFragment target;

  /**
   * Kept so that unbind can detach the listener from the same view it was set on.
   */
  private View orderBtnView;

  @UiThread
  public BuyFragment_ViewBinding(final BuyFragment target, View source) {
    this.target = target;

    View view;
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bgIv'", ImageView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    // findRequiredView throws if the id is missing from source, and its message names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.order_btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.order_btn, "field 'btn'", Button.class);
    orderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgIv = null;
    target.edit = null;
    target.btn = null;
    target.recycle = null;

    orderBtnView.setOnClickListener(null);
    orderBtnView = null;
  }
}
