package com.example.administrator.headpointclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.view.AutoSwipeRefreshLayout;

/**
 * Binds AddressManageActivity's view fields and sends clicks on 1 view to its handler. unbind()
 * undoes this and may run only once.
 */
public class AddressManageActivity_ViewBinding implements Unbinder {
  private AddressManageActivity target;

  private View addAddressLinView;

  @UiThread
  public AddressManageActivity_ViewBinding(AddressManageActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.addAddressRecycle = Utils.findRequiredViewAsType(source, R.id.add_address_recycle, "field 'addAddressRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_address_lin, "field 'addAddressLin' and method 'onViewClicked'");
    target.addAddressLin = Utils.castView(view, R.id.add_address_lin, "field 'addAddressLin'", LinearLayout.class);
    addAddressLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.addAddressRefresh = Utils.findRequiredViewAsType(source, R.id.add_address_refresh, "field 'addAddressRefresh'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.addAddressRecycle = null;
    target.addAddressLin = null;
    target.addAddressRefresh = null;

    addAddressLinView.setOnClickListener(null);
    addAddressLinView = null;
  }
}
