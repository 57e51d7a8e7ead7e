package com.example.administrator.headpointclient.bean;

/**
 * One cart line sent to the server when an order is made. Gson writes it out, so the field names
 * are the keys sent.
 */
public class NewShopCartBean {

    private int gid;
    private int num;
    private String sku;
    private int spec_id;
    private String spec_style;

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(int spec_id) {
        this.spec_id = spec_id;
    }

    public String getSpec_style() {
        return spec_style;
    }

    public void setSpec_style(String spec_style) {
        this.spec_style = spec_style;
    }
}
