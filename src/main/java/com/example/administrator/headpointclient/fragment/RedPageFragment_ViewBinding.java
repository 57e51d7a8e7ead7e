/*
 * Connects the coupon fragment's list and refresh-layout fields to the views in its inflated
 * layout, and nulls them again in unbind(). Both lookups are required: a missing view or a wrong
 * type fails at bind time. Unbinding twice throws.
 */
package com.example.administrator.headpointclient.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.view.AutoSwipeRefreshLayout;

public class RedPageFragment_ViewBinding implements Unbinder {
    private RedPageFragment target;

    @UiThread
    public RedPageFragment_ViewBinding(RedPageFragment target, View source) {
        this.target = target;

        target.redPageRecycle = Utils.findRequiredViewAsType(source, R.id.red_page_recycle, "field 'redPageRecycle'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.red_page_refresh, "field 'refreshLayout'", AutoSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPageFragment target = this.target;
        // target is cleared before the fields, so a repeated unbind is detected by this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.redPageRecycle = null;
        target.refreshLayout = null;
    }
}
