/*
 * One no-argument callback, onClick, whose action the implementer supplies.
 */
package com.example.administrator.headpointclient.listener;

public interface OnCommonDialogRightClick {
    void onClick();
}
