/*
 * Stand-in for the Baidu push SDK's com.baidu.android.pushservice.PushManager: there is no push
 * service here, so startWork does nothing and no channel is ever bound.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
    }
}
