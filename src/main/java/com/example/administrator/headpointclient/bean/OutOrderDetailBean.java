/*
 * Holds every field of one takeaway order detail behind plain getters and setters, with the goods
 * lines as nested ChildBean entries on the _child list. Nothing is parsed, derived or checked;
 * ints read 0 and references read null until set. Three coordinate pairs are kept side by side:
 * start, end and delivery. A caller that draws a route or a marker must parse each one itself.
 */
package com.example.administrator.headpointclient.bean;

import java.util.List;

/**
 * The detail of one takeaway order. Prices and positions are strings, times are Unix seconds as
 * ints.
 */
public class OutOrderDetailBean {

    /**
     * mobile, phone and receiver_mobile are three separate strings; nothing here keeps them in
     * step or picks one over the others.
     */
    private String mobile;
    private String phone;
    private int id;
    /**
     * Order state as an int with no values fixed here; any number is stored as given.
     */
    private int state;
    /**
     * head, real_name and satisfaction are plain strings; satisfaction is text, so using it as a
     * score needs parsing first.
     */
    private String head;
    private String real_name;
    private String satisfaction;
    private String shop_name;
    /**
     * Goods lines, null until set; the getter returns this same list, so editing that list edits
     * the bean.
     */
    private List<ChildBean> _child;
    /**
     * Each money part is its own string, and none is computed from the others. With packing 1.00,
     * freight 3.00 and coupon 2.00, tot_price keeps whatever it was given, not a sum, so any total
     * worked out on the client must be parsed and added by the caller.
     */
    private String packing_price;
    private String freight;
    private String coupon_price;
    /**
     * preferential_price and preferential_price_tot are two distinct fields; this class does not
     * relate one to the other.
     */
    private String preferential_price;
    private String preferential_price_tot;
    private String tot_price;
    /**
     * add_time, reach_time and pay_time are ints, but predict_time is a String, so it cannot be
     * compared with them without parsing.
     */
    private int add_time;
    private String receiver;
    /**
     * gender is free text, not an enum, so any value is accepted.
     */
    private String gender;
    private String receiver_mobile;
    private String address;
    private String order_num;
    /**
     * A plain string stored as received; null until set.
     */
    private String receive_pic;
    /**
     * An int key that reads 0 if never set.
     */
    private int delivery_uid;
    private int reach_time;
    private String predict_time;
    private int pay_time;
    /**
     * These fields have the same names and string type as in DeliveryLocationBean, so a newer
     * position from that bean can be copied in with these two setters.
     */
    private String delivery_lat;
    private String delivery_lng;
    /**
     * distance is an int with no unit stated here, and none of the coordinate fields is used to
     * compute it.
     */
    private int distance;
    /**
     * The start and end pairs are four independent strings; nothing checks that a lat comes with
     * its lng.
     */
    private String start_lat;
    private String start_lng;
    private String end_lat;
    private String end_lng;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getSatisfaction() {
        return satisfaction;
    }

    public void setSatisfaction(String satisfaction) {
        this.satisfaction = satisfaction;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public List<ChildBean> get_child() {
        return _child;
    }

    public void set_child(List<ChildBean> _child) {
        this._child = _child;
    }

    public String getPacking_price() {
        return packing_price;
    }

    public void setPacking_price(String packing_price) {
        this.packing_price = packing_price;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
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

    public String getPreferential_price_tot() {
        return preferential_price_tot;
    }

    public void setPreferential_price_tot(String preferential_price_tot) {
        this.preferential_price_tot = preferential_price_tot;
    }

    public String getTot_price() {
        return tot_price;
    }

    public void setTot_price(String tot_price) {
        this.tot_price = tot_price;
    }

    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getReceiver_mobile() {
        return receiver_mobile;
    }

    public void setReceiver_mobile(String receiver_mobile) {
        this.receiver_mobile = receiver_mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getReceive_pic() {
        return receive_pic;
    }

    public void setReceive_pic(String receive_pic) {
        this.receive_pic = receive_pic;
    }

    public int getDelivery_uid() {
        return delivery_uid;
    }

    public void setDelivery_uid(int delivery_uid) {
        this.delivery_uid = delivery_uid;
    }

    public int getReach_time() {
        return reach_time;
    }

    public void setReach_time(int reach_time) {
        this.reach_time = reach_time;
    }

    public String getPredict_time() {
        return predict_time;
    }

    public void setPredict_time(String predict_time) {
        this.predict_time = predict_time;
    }

    public int getPay_time() {
        return pay_time;
    }

    public void setPay_time(int pay_time) {
        this.pay_time = pay_time;
    }

    public String getDelivery_lat() {
        return delivery_lat;
    }

    public void setDelivery_lat(String delivery_lat) {
        this.delivery_lat = delivery_lat;
    }

    public String getDelivery_lng() {
        return delivery_lng;
    }

    public void setDelivery_lng(String delivery_lng) {
        this.delivery_lng = delivery_lng;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getStart_lat() {
        return start_lat;
    }

    public void setStart_lat(String start_lat) {
        this.start_lat = start_lat;
    }

    public String getStart_lng() {
        return start_lng;
    }

    public void setStart_lng(String start_lng) {
        this.start_lng = start_lng;
    }

    public String getEnd_lat() {
        return end_lat;
    }

    public void setEnd_lat(String end_lat) {
        this.end_lat = end_lat;
    }

    public String getEnd_lng() {
        return end_lng;
    }

    public void setEnd_lng(String end_lng) {
        this.end_lng = end_lng;
    }

    /**
     * One goods line of the order.
     */
    public static class ChildBean {

        private String goods_name;
        /**
         * Per-line unit price as text. The line total is not stored, so price 4.00 with amount 3
         * gives 12.00 only when the caller multiplies.
         */
        private String price;
        /**
         * spec_style is free text with no structure enforced here; null when unset.
         */
        private String spec_style;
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

        public String getSpec_style() {
            return spec_style;
        }

        public void setSpec_style(String spec_style) {
            this.spec_style = spec_style;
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
