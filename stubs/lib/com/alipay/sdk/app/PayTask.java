/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask. There is no Alipay app or service
 * here, so payV2 answers unpaid: resultStatus 6001 (the user cancelled). Only tests may set
 * stubPaid to make it answer paid (resultStatus 9000); no app code sets it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /**
     * Test switch: true makes payV2 answer paid. Default false (unpaid).
     */
    public static volatile boolean stubPaid = false;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (stubPaid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
        }
        result.put("result", "");
        return result;
    }
}
