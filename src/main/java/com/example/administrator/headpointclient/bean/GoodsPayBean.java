package com.example.administrator.headpointclient.bean;

/**
 * The signed order string that the Alipay payment takes.
 */
public class GoodsPayBean {

    private String param;

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
