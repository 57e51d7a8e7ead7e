/*
 * Holds one goods entry of a shop as plain fields with getters and setters: an int id, the name,
 * two int counts, two prices kept as strings and a picture string. Nothing is validated or
 * converted; the ints read 0 and the strings null when never set.
 */
package com.example.administrator.headpointclient.bean;

/**
 * One coupon goods item of a shop. Prices are strings.
 */
public class ShopShopBean {

    private int id;
    private String goods_name;
    private int favourable_comment_num;
    private int num_sell;
    /**
     * Kept as text, so any sum or comparison of prices must parse it first, and a null or
     * non-numeric value would fail that parse.
     */
    private String price;
    private String reference_price;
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

    public int getFavourable_comment_num() {
        return favourable_comment_num;
    }

    public void setFavourable_comment_num(int favourable_comment_num) {
        this.favourable_comment_num = favourable_comment_num;
    }

    public int getNum_sell() {
        return num_sell;
    }

    public void setNum_sell(int num_sell) {
        this.num_sell = num_sell;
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

    public String getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }
}
