/*
 * Callback reporting an add-to-cart outcome as a boolean, plus a second no-argument callback.
 */
package com.example.administrator.headpointclient.listener;

public interface OnAddCartListener {
    void addCart(boolean addSuccess);
    void callSevice();
}
