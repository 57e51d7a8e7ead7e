/*
 * Connects the outgoing-order fragment's tab strip and pager fields to the views with matching ids
 * in the inflated layout. unbind() later clears both fields. The constructor is marked for the UI
 * thread, and each lookup fails if the view is missing or has a different type.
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

public class OutGoingOrderFragment_ViewBinding implements Unbinder {
    private OutGoingOrderFragment target;

    @UiThread
    public OutGoingOrderFragment_ViewBinding(OutGoingOrderFragment target, View source) {
        this.target = target;

        target.orderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'orderTab'", XTabLayout.class);
        target.orderVp = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'orderVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OutGoingOrderFragment target = this.target;
        // A second unbind throws, because the first call nulls target before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderTab = null;
        target.orderVp = null;
    }
}
