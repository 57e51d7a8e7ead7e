/*
 * Connects the evaluation fragment's list field to the shop_evaluate_recycle view and clears it in
 * unbind(). The lookup fails at bind time if the view is missing or is not a RecyclerView, and a
 * second unbind throws.
 */
package com.example.administrator.headpointclient.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.headpointclient.R;

public class ShopEvaluateFragment_ViewBinding implements Unbinder {
    private ShopEvaluateFragment target;

    @UiThread
    public ShopEvaluateFragment_ViewBinding(ShopEvaluateFragment target, View source) {
        this.target = target;

        target.shopEvaluateRecycle = Utils.findRequiredViewAsType(source, R.id.shop_evaluate_recycle, "field 'shopEvaluateRecycle'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopEvaluateFragment target = this.target;
        // Nulling target first makes any later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopEvaluateRecycle = null;
    }
}
