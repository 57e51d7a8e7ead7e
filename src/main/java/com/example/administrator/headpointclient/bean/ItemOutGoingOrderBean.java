/*
 * Holds one order summary and its goods lines behind plain getters and setters. Nested ChildBean
 * entries hang off the _child list, and nothing in either class is parsed or checked.
 */
package com.example.administrator.headpointclient.bean;

import java.util.List;

/**
 * One takeaway order in the order list, with its goods lines.
 */
public class ItemOutGoingOrderBean {

    private String shop_name;
    private int add_time;
    /**
     * Goods lines of the order; null until set, and the getter returns this same list.
     */
    private List<ChildBean> _child;
    /**
     * tot_price and freight are separate strings. Nothing here says whether the total includes
     * freight, and both need parsing before any arithmetic.
     */
    private String tot_price;
    private String freight;
    /**
     * state and is_evaluate are plain ints whose values are neither limited nor named here, so a
     * caller decides what each number means.
     */
    private int state;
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

    public List<ChildBean> get_child() {
        return _child;
    }

    public void set_child(List<ChildBean> _child) {
        this._child = _child;
    }

    public String getTot_price() {
        return tot_price;
    }

    public void setTot_price(String tot_price) {
        this.tot_price = tot_price;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

    /**
     * One goods line of the order.
     */
    public static class ChildBean {

        private String goods_name;
        /**
         * Unit price per line, as text. A line total, such as price 3.50 with amount 2 giving
         * 7.00, has to be computed by the caller, because nothing here multiplies.
         */
        private String price;
        private int amount;
        private String goods_pic;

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

        public String getGoods_pic() {
            return goods_pic;
        }

        public void setGoods_pic(String goods_pic) {
            this.goods_pic = goods_pic;
        }
    }
}
