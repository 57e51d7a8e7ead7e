/*
 * Carries the purchase preview's fields as get and set pairs without validation; the counts are
 * ints and the total stays text.
 */
package com.example.administrator.headpointclient.bean;

/**
 * The preview of a coupon purchase before the order is created. The total price is a string.
 */
public class CouponOrderBean {

    private int gid;
    /**
     * Has a getter but no setter, so only direct field access, such as reflection, can set it.
     */
    private int shop_id;
    private String shop_name;
    private String goods_name;
    /**
     * Not a number type, so arithmetic on it needs parsing first.
     */
    private String order_price_total;
    private String mobile;
    /**
     * Nothing here checks the stock against num_limit; a caller choosing a quantity has to apply
     * both bounds itself.
     */
    private int repertory;
    private int num_limit;

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getOrder_price_total() {
        return order_price_total;
    }

    public void setOrder_price_total(String order_price_total) {
        this.order_price_total = order_price_total;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getRepertory() {
        return repertory;
    }

    public void setRepertory(int repertory) {
        this.repertory = repertory;
    }

    public int getNum_limit() {
        return num_limit;
    }

    public void setNum_limit(int num_limit) {
        this.num_limit = num_limit;
    }
}
