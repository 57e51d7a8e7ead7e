/*
 * Stand-in for the Umeng share SDK's com.umeng.socialize.ShareAction. No platform app is installed
 * here: open() (the share board, where the first platform of the display list is taken as the
 * user's choice, WEIXIN without a list) reports, later on the main thread, onStart and then
 * onError with "<platform> 没有安装应用" (the app is not installed) to the callback.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

import stub.PoiData;

public class ShareAction {
    private final Activity activity;
    private String text;
    private SHARE_MEDIA[] displayList;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
        this.displayList = displayList;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        final SHARE_MEDIA chosen = displayList != null && displayList.length > 0 ? displayList[0] : SHARE_MEDIA.WEIXIN;
        final UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        PoiData.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(chosen);
                listener.onError(chosen, new Throwable(chosen + " 没有安装应用"));
            }
        });
    }
}
