/*
 * One callback that hands a String type to its implementer.
 */
package com.example.administrator.headpointclient.listener;

public interface OnOutFragmentListener {
    void selectType(String type);
}
