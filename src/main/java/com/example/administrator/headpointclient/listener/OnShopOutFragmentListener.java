/*
 * One callback that hands two ints, a type and a message count, to its implementer.
 */
package com.example.administrator.headpointclient.listener;

public interface OnShopOutFragmentListener {

    void selectType(int type,int msgNumber);
}
