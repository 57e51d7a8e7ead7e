/*
 * Carries three values for one list entry with plain getters and setters; nothing is validated.
 */
package com.example.administrator.headpointclient.bean;

/**
 * One goods item in the user's list of comments.
 */
public class EvaluateBean {

    /**
     * The int key of the goods item; it stays 0 if it is never set.
     */
    private int id;
    private String goods_name;
    private String goods_pic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }
}
