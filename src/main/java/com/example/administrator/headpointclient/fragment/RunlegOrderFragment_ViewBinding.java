/*
 * Connects the Runleg order fragment's tab strip and pager fields to the layout's order_tab and
 * order_vp views, and clears them again in unbind(). Each lookup fails at bind time if the view is
 * absent or has a different type.
 */
package com.example.administrator.headpointclient.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.headpointclient.R;

public class RunlegOrderFragment_ViewBinding implements Unbinder {
    private RunlegOrderFragment target;

    @UiThread
    public RunlegOrderFragment_ViewBinding(RunlegOrderFragment target, View source) {
        this.target = target;

        target.orderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'orderTab'", XTabLayout.class);
        target.orderVp = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'orderVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RunlegOrderFragment target = this.target;
        // Calling unbind after the bindings are cleared throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderTab = null;
        target.orderVp = null;
    }
}
