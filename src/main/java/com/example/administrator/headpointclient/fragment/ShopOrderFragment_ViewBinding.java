/*
 * Connects the shop-order fragment's tab strip and pager fields to the order_tab and order_vp
 * views, and nulls them in unbind(). Each lookup fails at bind time if the view is missing or has
 * a different type, and unbinding twice throws.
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

public class ShopOrderFragment_ViewBinding implements Unbinder {
    private ShopOrderFragment target;

    @UiThread
    public ShopOrderFragment_ViewBinding(ShopOrderFragment target, View source) {
        this.target = target;

        target.orderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'orderTab'",
                XTabLayout.class);
        target.orderVp = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'orderVp'",
                ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopOrderFragment target = this.target;
        // target is set to null before the fields, so this check catches a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderTab = null;
        target.orderVp = null;
    }
}
