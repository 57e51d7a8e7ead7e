/*
 * One no-argument callback, click, whose action the implementer supplies.
 */
package com.example.administrator.headpointclient.listener;

public interface OnCommonDialogLeftClick {
    void click();
}
