/*
 * Looks up the toolbar, a TabLayout and a RecyclerView in the province screen's layout and stores
 * them in the activity. It sets no click listeners, so unbind() only nulls the three fields, and
 * throws if called a second time.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

/**
 * Binds ProvincesActivity's view fields. unbind() undoes this and may run only once.
 */
public class ProvincesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on the first unbind(), which is how a repeat call is detected.
   */
  private ProvincesActivity target;

  @UiThread
  public ProvincesActivity_ViewBinding(ProvincesActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProvincesActivity_ViewBinding(ProvincesActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or has the
    // wrong type; fields set before the failure keep their values.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.stationTab = Utils.findRequiredViewAsType(source, R.id.station_tab, "field 'stationTab'", TabLayout.class);
    target.stationRecycle = Utils.findRequiredViewAsType(source, R.id.station_recycle, "field 'stationRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvincesActivity target = this.target;
    // Clearing this.target first means any repeat call fails here without touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no listeners to detach, nulling these fields is all unbind() does.
    target.toolbar = null;
    target.stationTab = null;
    target.stationRecycle = null;
  }
}
