/*
 * Assigns the list, the pull-to-refresh frame and the toolbar found under the fragment's root
 * view, and clears those three fields again on unbind.
 */
package com.example.administrator.headpointclient.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds ListLoadMoreFragment's view fields. unbind() undoes this and may run only once.
 * Subclasses without a binding of their own are bound through this one.
 */
public class ListLoadMoreFragment_ViewBinding implements Unbinder {
  private ListLoadMoreFragment target;

  /**
   * Only this two-argument form exists: a fragment has no window, so the caller passes the
   * inflated root view as source.
   */
  @UiThread
  public ListLoadMoreFragment_ViewBinding(ListLoadMoreFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.storeHousePtrFrame = Utils.findRequiredViewAsType(source, R.id.store_house_ptr_frame, "field 'storeHousePtrFrame'", PtrFrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListLoadMoreFragment target = this.target;
    // A second unbind throws instead of silently passing, so a double teardown shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.storeHousePtrFrame = null;
    target.toolbar = null;
  }
}
