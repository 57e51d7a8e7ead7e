/*
 * Holds a user's cart as a list of cart lines, each with goods, spec, quantity and string prices;
 * both classes are plain fields with getters and setters and no logic.
 */
package com.example.administrator.headpointclient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's cart at one shop. Serializable, because it travels in an Intent extra.
 */
public class ShopCartBean implements Serializable {

    /**
     * For the whole cart to serialize, the list's own class must be Serializable too. ArrayList
     * is; a list whose class is not throws NotSerializableException when the extra is written.
     */
    private List<CartBean> cart;

    public List<CartBean> getCart() {
        return cart;
    }

    public void setCart(List<CartBean> cart) {
        this.cart = cart;
    }

    /**
     * One cart line. Prices are strings.
     */
    public static class CartBean implements Serializable {

        /**
         * Neither class declares a serialVersionUID, so Java derives one from the class shape.
         * Adding or removing a field changes it, and a stored serialized copy then fails to read
         * back.
         */
        private String sku;
        private int num;
        private int gid;
        /**
         * Prices are strings, so totals need parsing: num 2 and price "8.5" give 17.0.
         */
        private String packing_price;
        private int spec_id;
        private String spec_style;
        private String goods_name;
        private String price;

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getGid() {
            return gid;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public String getPacking_price() {
            return packing_price;
        }

        public void setPacking_price(String packing_price) {
            this.packing_price = packing_price;
        }

        public int getSpec_id() {
            return spec_id;
        }

        public void setSpec_id(int spec_id) {
            this.spec_id = spec_id;
        }

        public String getSpec_style() {
            return spec_style;
        }

        public void setSpec_style(String spec_style) {
            this.spec_style = spec_style;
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
