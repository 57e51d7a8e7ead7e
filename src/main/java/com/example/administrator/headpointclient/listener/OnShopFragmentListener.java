/*
 * One callback that hands a String type to its implementer.
 */
package com.example.administrator.headpointclient.listener;

public interface OnShopFragmentListener {
    void selectType(String type);
}
