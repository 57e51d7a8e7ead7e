/*
 * Keeps one coupon order summary as plain fields behind getters and setters, with no checks or
 * derived values; unset ints read 0 and unset strings read null.
 */
package com.example.administrator.headpointclient.bean;

/**
 * One coupon order in the order list. Its state is named status.
 */
public class ItemShopOrderBean {

    private String shop_name;
    private int add_time;
    private String goods_name;
    /**
     * price, amount and tot_price are stored apart. With price "5.00" and amount 3, the bean still
     * holds whatever tot_price it was given, because nothing multiplies here.
     */
    private String price;
    private int amount;
    private String tot_price;
    private String goods_pic;
    /**
     * status is an int without fixed values; is_evaluate sits next to it, and the two are not
     * linked.
     */
    private int status;
    private int is_evaluate;
    private int id;

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getTot_price() {
        return tot_price;
    }

    public void setTot_price(String tot_price) {
        this.tot_price = tot_price;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_evaluate() {
        return is_evaluate;
    }

    public void setIs_evaluate(int is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
