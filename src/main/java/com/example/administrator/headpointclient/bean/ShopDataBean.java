/*
 * Holds one shop page as plain data: a list of classifies, the shop record and a list of
 * discounts, each a nested class with getters and setters and no logic. Only ClassifyBean is
 * Serializable, so a classify list can be serialized on its own, while the outer class, the shop
 * and the discounts cannot.
 */
package com.example.administrator.headpointclient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The data of one shop page: its classifies, the shop itself and its discounts.
 */
public class ShopDataBean {

    /**
     * Null until set; like the other lists here, it is stored and returned by reference, not
     * copied.
     */
    private List<ClassifyBean> classify;
    private ShopBean shop;
    private List<ShopPreferentialBean> shop_preferential;

    public List<ClassifyBean> getClassify() {
        return classify;
    }

    public void setClassify(List<ClassifyBean> classify) {
        this.classify = classify;
    }

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public List<ShopPreferentialBean> getShop_preferential() {
        return shop_preferential;
    }

    public void setShop_preferential(List<ShopPreferentialBean> shop_preferential) {
        this.shop_preferential = shop_preferential;
    }

    /**
     * One classify of the shop. Serializable, because a list of them goes into fragment arguments.
     */
    public static class ClassifyBean implements Serializable {

        /**
         * No serialVersionUID is declared, so the default one is computed from this class's shape
         * and changes whenever a field is added or removed.
         */
        private String classify_name;
        private int id;

        public String getClassify_name() {
            return classify_name;
        }

        public void setClassify_name(String classify_name) {
            this.classify_name = classify_name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * The shop itself. Positions and the starting price are strings.
     */
    public static class ShopBean {

        private String mobile;
        private String shop_poster;
        private String shop_name;
        /**
         * A string, while shop_score is a float; comparing a cart total with it needs
         * Double.parseDouble, so "20" gives 20.0.
         */
        private String starting_price;
        /**
         * A float holds 4.5 exactly but 4.7 only approximately, so format it to one decimal before
         * showing it and avoid exact equality tests.
         */
        private float shop_score;
        /**
         * An int count that reads as 0 when never set.
         */
        private int num_sell_month;
        private String address;
        /**
         * Coordinates are strings that need parsing, and Double.parseDouble throws on null or an
         * empty string, so check the value first.
         */
        private String lng;
        private String lat;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getShop_poster() {
            return shop_poster;
        }

        public void setShop_poster(String shop_poster) {
            this.shop_poster = shop_poster;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getStarting_price() {
            return starting_price;
        }

        public void setStarting_price(String starting_price) {
            this.starting_price = starting_price;
        }

        public float getShop_score() {
            return shop_score;
        }

        public void setShop_score(float shop_score) {
            this.shop_score = shop_score;
        }

        public int getNum_sell_month() {
            return num_sell_month;
        }

        public void setNum_sell_month(int num_sell_month) {
            this.num_sell_month = num_sell_month;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }
    }

    /**
     * One discount of the shop.
     */
    public static class ShopPreferentialBean {

        /**
         * require_value and value are both strings, so checking whether a total reaches
         * require_value needs both sides parsed: "30" and a total of 32.5 compare as 30.0 < 32.5.
         */
        private String require_value;
        private String value;

        public String getRequire_value() {
            return require_value;
        }

        public void setRequire_value(String require_value) {
            this.require_value = require_value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
