/*
 * Holds three strings, unionid, access_token and openid, with getters and setters and no checks;
 * each is null until set, and the field names keep their underscores.
 */
package com.example.administrator.headpointclient.bean;

/**
 * The WeChat access token answer that the login needs.
 */
public class WechatTokenBean {

    private String unionid;
    private String access_token;
    private String openid;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
