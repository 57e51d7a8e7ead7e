/*
 * Mutable record for one goods item in a shop list: int ids and limits, String prices, a double
 * discount and an int flag, each with a plain getter and setter and no validation.
 */
package com.example.administrator.headpointclient.bean;

public class ItemOutShopRecycleBean {

    private int num_limit;
    private int id;
    /**
     * cid is a separate int from id, and this class doesn't relate the two.
     */
    private int cid;
    private String goods_name;
    /**
     * The price values are Strings, so totals need parsing first.
     */
    private String packing_price;
    private String goods_pic;
    private String reference_price;
    private String price;
    /**
     * This is an int rather than a boolean, so callers decide which values count as true.
     */
    private int is_preferential;
    /**
     * Because this is a double, summing discounts can pick up floating-point rounding.
     */
    private double discount;

    public int getNum_limit() {
        return num_limit;
    }

    public void setNum_limit(int num_limit) {
        this.num_limit = num_limit;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getPacking_price() {
        return packing_price;
    }

    public void setPacking_price(String packing_price) {
        this.packing_price = packing_price;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }

    public String getReference_price() {
        return reference_price;
    }

    public void setReference_price(String reference_price) {
        this.reference_price = reference_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getIs_preferential() {
        return is_preferential;
    }

    public void setIs_preferential(int is_preferential) {
        this.is_preferential = is_preferential;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }
}
