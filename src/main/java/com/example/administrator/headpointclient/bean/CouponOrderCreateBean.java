package com.example.administrator.headpointclient.bean;

/**
 * A created coupon order waiting for payment.
 */
public class CouponOrderCreateBean {

    /**
     * A string, so it is not interchangeable with the int id of RunlegOrderBean.
     */
    private String id;
    /**
     * A double, because the payment screens pass it on as a double extra.
     */
    private double tot_price;
    private String shop_name;
    private String coupon_price;
    private int rest_time;
    private String goods_name;
    private String goods_price;
    private int amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getTot_price() {
        return tot_price;
    }

    public void setTot_price(double tot_price) {
        this.tot_price = tot_price;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public int getRest_time() {
        return rest_time;
    }

    public void setRest_time(int rest_time) {
        this.rest_time = rest_time;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
