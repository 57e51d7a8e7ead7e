/*
 * Holds a takeaway order preview as plain fields with getters and setters and no logic: the
 * address, the shop, money totals as strings, counts and ids as ints, and a nested list of goods
 * lines. Each setter stores the given reference as it is, so a list passed to setGoods_arr stays
 * shared with the caller, and later changes on either side show through getGoods_arr.
 */
package com.example.administrator.headpointclient.bean;

import java.util.List;

/**
 * The preview of a takeaway order before it is created.
 */
public class OutShopOrderBean {

    /**
     * The same shape as a saved address, so AddressBean is reused. Null when the user has no
     * address.
     */
    private AddressBean address;
    private String shop_name;
    /**
     * Money values here are strings, so they must be parsed before any arithmetic; joining "3" and
     * "2.5" as strings gives "32.5", not 5.5.
     */
    private String freight;
    private String packing_price_total;
    /**
     * An unset int defaults to 0, so a missing amount reads as 0 and cannot be told apart from a
     * real zero.
     */
    private int amount;
    private String preferential_price;
    private String order_price_total;
    private String preferential_tot;
    /**
     * Null until set, so callers walking the lines should check for null as well as for an empty
     * list.
     */
    private List<GoodsArrBean> goods_arr;
    /**
     * Both ids are ints that default to 0 when never set, so 0 is what an unfilled id reads as.
     */
    private int shop_id;
    private int preferential_id;

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getPacking_price_total() {
        return packing_price_total;
    }

    public void setPacking_price_total(String packing_price_total) {
        this.packing_price_total = packing_price_total;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getPreferential_price() {
        return preferential_price;
    }

    public void setPreferential_price(String preferential_price) {
        this.preferential_price = preferential_price;
    }

    public String getOrder_price_total() {
        return order_price_total;
    }

    public void setOrder_price_total(String order_price_total) {
        this.order_price_total = order_price_total;
    }

    public String getPreferential_tot() {
        return preferential_tot;
    }

    public void setPreferential_tot(String preferential_tot) {
        this.preferential_tot = preferential_tot;
    }

    public List<GoodsArrBean> getGoods_arr() {
        return goods_arr;
    }

    public void setGoods_arr(List<GoodsArrBean> goods_arr) {
        this.goods_arr = goods_arr;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getPreferential_id() {
        return preferential_id;
    }

    public void setPreferential_id(int preferential_id) {
        this.preferential_id = preferential_id;
    }

    /**
     * One goods line of the preview.
     */
    public static class GoodsArrBean {

        /**
         * Prices in a goods line are strings like the order totals, so a line total needs parsing
         * first: num 3 and price "4.50" give 13.5.
         */
        private String discount_price;
        private int num;
        private String goods_name;
        private String price;

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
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
    }
}
