/*
 * Holds two strings, a nickname and a unionid, with getters and setters and no checks; both are
 * null until set.
 */
package com.example.administrator.headpointclient.bean;

/**
 * The WeChat user info that the login needs.
 */
public class WeChatMsgBean {

    private String nickname;
    private String unionid;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
