/*
 * Builds Umeng ShareActions that carry plain text from the given activity. The board offers
 * WeChat, WeChat moments, QQ and Qzone, and every outcome is reported through one shared listener
 * as a short toast.
 */
package com.example.administrator.headpointclient.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 友盟分享: a text shared to WeChat, WeChat moments or QQ, chosen on the share board.
 */
public class U_ShareUtil {

    private Activity activity;

    public U_ShareUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * The share of the text; open() shows the board.
     */
    public ShareAction getShear(String text) {
        return new ShareAction(activity)
                .withText(text)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(shareListener);
    }

    /**
     * Field initializers run when the object is constructed, so the listener is set before any
     * getShear call can read it.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A null throwable shows the bare message with no colon.
            ToastUtils.showShort("分享失败" + (t == null ? "" : ":" + t.getMessage()));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享取消");
        }
    };
}
