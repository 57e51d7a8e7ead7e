/*
 * One no-argument callback, back, whose action the implementer supplies.
 */
package com.example.administrator.headpointclient.listener;

public interface OnPhotoViewBackListener {
    void back();
}
