/*
 * Stores five values of one list entry behind plain getters and setters with no checks; ints start
 * at 0 and strings at null.
 */
package com.example.administrator.headpointclient.bean;

/**
 * One goods item in a search or goods list. Prices are strings.
 */
public class GoodsBean {

    private int id;
    private String goods_pic;
    /**
     * price and reference_price are two separate strings; nothing here compares them or requires
     * one to be lower, and both must be parsed before any arithmetic.
     */
    private String price;
    private String reference_price;
    private String goods_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getReference_price() {
        return reference_price;
    }

    public void setReference_price(String reference_price) {
        this.reference_price = reference_price;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }
}
