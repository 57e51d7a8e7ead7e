/*
 * PopupWindow dismiss listener that passes full opacity 1.0f and its stored activity to
 * Utils.backGroundAlpha each time the popup closes.
 */
package com.example.administrator.headpointclient.listener;

import android.app.Activity;
import android.widget.PopupWindow;

import com.example.administrator.headpointclient.utils.Utils;

/**
 * 退出弹窗时，恢复背景透明度
 */

public class PopoDismissListener implements PopupWindow.OnDismissListener {

    /**
     * Activity passed to Utils.backGroundAlpha on every dismiss.
     */
    private Activity activity;

    public PopoDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        Utils.backGroundAlpha(1.0f, activity);
    }
}
