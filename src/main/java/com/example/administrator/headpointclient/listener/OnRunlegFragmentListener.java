/*
 * One callback that hands a String, named city, to its implementer.
 */
package com.example.administrator.headpointclient.listener;

public interface OnRunlegFragmentListener {
    void selectType(String city);
}
