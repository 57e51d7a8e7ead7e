package com.example.administrator.headpointclient.bean;

import java.util.Map;

/**
 * The result of an Alipay payment, read from the map that the payment call returns. A
 * resultStatus of "9000" means the payment went through.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
