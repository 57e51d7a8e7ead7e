/*
 * Holds a created takeaway order as plain fields with getters and setters and no logic: the order
 * id and total, the shop name, a remaining time, price parts as strings and a nested list of goods
 * lines. The total is the one numeric price and every other price stays a string, so mixing them
 * needs an explicit parse. The goods list is stored and returned by reference.
 */
package com.example.administrator.headpointclient.bean;

import java.util.List;

/**
 * A created takeaway order waiting for payment.
 */
public class OutShopOrderCreateBean {

    /**
     * A string, so it is not interchangeable with the int id of RunlegOrderBean.
     */
    private String id;
    /**
     * A double, because the payment screens pass it on as a double extra.
     */
    private double tot_price;
    private List<GoodsListBean> goods_list;
    private String shop_name;
    /**
     * An int that defaults to 0 when never set, the same as rest_time in RunlegOrderBean.
     */
    private int rest_time;
    /**
     * The price parts are strings while tot_price is a double, so setting them against the total
     * needs Double.parseDouble first; for example, parsing "2.00" gives 2.0.
     */
    private String packing_price;
    private String coupon_price;
    private String preferential_price;
    private int amount;
    private String preferential_price_tot;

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

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getRest_time() {
        return rest_time;
    }

    public void setRest_time(int rest_time) {
        this.rest_time = rest_time;
    }

    public String getPacking_price() {
        return packing_price;
    }

    public void setPacking_price(String packing_price) {
        this.packing_price = packing_price;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getPreferential_price() {
        return preferential_price;
    }

    public void setPreferential_price(String preferential_price) {
        this.preferential_price = preferential_price;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getPreferential_price_tot() {
        return preferential_price_tot;
    }

    public void setPreferential_price_tot(String preferential_price_tot) {
        this.preferential_price_tot = preferential_price_tot;
    }

    /**
     * One goods line of the order.
     */
    public static class GoodsListBean {

        /**
         * These lines carry no discount_price, unlike the goods lines of the preview, so a preview
         * line cannot be copied across field for field.
         */
        private String goods_name;
        private String price;
        /**
         * num and price combine to a line total only after parsing: num 2 and price "6.5" give
         * 13.0.
         */
        private int num;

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

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
