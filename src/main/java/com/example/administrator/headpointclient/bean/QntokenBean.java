package com.example.administrator.headpointclient.bean;

/**
 * The upload token for the picture and voice store.
 */
public class QntokenBean {

    private String uptoken;

    public String getUptoken() {
        return uptoken;
    }

    public void setUptoken(String uptoken) {
        this.uptoken = uptoken;
    }
}
