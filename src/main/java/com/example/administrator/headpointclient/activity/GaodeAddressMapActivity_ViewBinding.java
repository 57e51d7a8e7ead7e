/*
 * Connects the activity's layout to its fields. The constructor looks up each required view by id,
 * checks its type and stores it on the target. It also attaches a debounced listener that sends
 * clicks on the locate icon to onViewClicked(). The binding keeps the target and that icon so
 * unbind() can later null each field it set and detach the listener.
 */
package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.example.administrator.headpointclient.R;

/**
 * Binds GaodeAddressMapActivity's view fields and sends clicks on 1 view to its handler.
 * unbind() undoes this and may run only once.
 */
public class GaodeAddressMapActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind(). unbind() treats null here as the sign that bindings were
   * already cleared.
   */
  private GaodeAddressMapActivity target;

  /**
   * Kept only for unbind(). The locate icon has no field on the target, so without this reference
   * its listener could not be removed.
   */
  private View ivUserLocateView;

  @UiThread
  public GaodeAddressMapActivity_ViewBinding(GaodeAddressMapActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GaodeAddressMapActivity_ViewBinding(final GaodeAddressMapActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in the message. A layout change therefore fails here rather than later as a
    // null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.ivSiteMarker = Utils.findRequiredViewAsType(source, R.id.iv_site_marker, "field 'ivSiteMarker'", ImageView.class);
    target.ivSiteShadow = Utils.findRequiredViewAsType(source, R.id.iv_site_shadow, "field 'ivSiteShadow'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.cityNameTv = Utils.findRequiredViewAsType(source, R.id.city_name_tv, "field 'cityNameTv'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'searchRecycler'", RecyclerView.class);
    target.mapLl = Utils.findRequiredViewAsType(source, R.id.map_ll, "field 'mapLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_user_locate, "method 'onViewClicked'");
    ivUserLocateView = view;
    // The handler takes no argument because this is the only view routed to it, so it never needs
    // to tell views apart.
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
    GaodeAddressMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is nulled first, so a second call throws the IllegalStateException above instead of a
    // NullPointerException on the cleared view reference below.
    this.target = null;

    target.toolbar = null;
    target.mapView = null;
    target.ivSiteMarker = null;
    target.ivSiteShadow = null;
    target.tv = null;
    target.cityNameTv = null;
    target.recycler = null;
    target.ed = null;
    target.searchRecycler = null;
    target.mapLl = null;

    // Detaching the listener stops a late click from calling into an activity whose view fields
    // are now null.
    ivUserLocateView.setOnClickListener(null);
    ivUserLocateView = null;
  }
}
