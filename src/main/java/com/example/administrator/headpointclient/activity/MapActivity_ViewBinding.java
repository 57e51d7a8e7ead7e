/*
 * Binds a map screen. It sets five typed fields on the activity, including the map view, and
 * routes clicks on the location icon, the confirm button and the search view to
 * onViewClicked(View). The search view has no field and is reachable only through the binding.
 * unbind() nulls the fields and detaches all three listeners through the stored views.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.example.administrator.headpointclient.R;

/**
 * Binds MapActivity's view fields and sends clicks on 3 views to its handler. unbind() undoes
 * this and may run only once.
 */
public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind(). unbind() uses null here to detect and reject a repeated call.
   */
  private MapActivity target;

  private View locationIvView;

  private View confirmBtnView;

  /**
   * The only reference to the search view, because no target field holds it. Without it the
   * listener could not be removed.
   */
  private View searchView;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.map is missing or is not this library's MapView type, so a layout using a
    // different map widget fails at bind time.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    view = Utils.findRequiredView(source, R.id.location_iv, "field 'locationIv' and method 'onViewClicked'");
    target.locationIv = Utils.castView(view, R.id.location_iv, "field 'locationIv'", ImageView.class);
    locationIvView = view;
    // The three clickable views share one handler that receives the clicked view, so the activity
    // has to branch on that view to act.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchEd = Utils.findRequiredViewAsType(source, R.id.search_ed, "field 'searchEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Bound for clicks only. findRequiredView still throws if the layout lacks R.id.search.
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    searchView = view;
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
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any field is touched, so the check above turns a second call into a clear
    // error.
    this.target = null;

    target.map = null;
    target.locationIv = null;
    target.searchEd = null;
    target.confirmBtn = null;
    target.toolbar = null;

    // Listeners are detached through the stored views because the target's locationIv and
    // confirmBtn are already null here.
    locationIvView.setOnClickListener(null);
    locationIvView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
