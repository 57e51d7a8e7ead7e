/*
 * Holds one coupon order's fields as plain values, each with a getter and a setter. Nothing is
 * parsed, computed or checked, so a field that is never set keeps the Java default: 0 for ints and
 * null for strings and lists. Each code of the order lives in a nested CouponListBean, and the
 * outer bean reaches those codes only through its coupon_list.
 */
package com.example.administrator.headpointclient.bean;

import java.util.List;

/**
 * The detail of one coupon order, with the coupon codes it holds. Times are Unix seconds as ints.
 */
public class CouponOrderDetailBean {

    /**
     * Order-level state as an int, kept apart from the per-code state in CouponListBean; no values
     * are fixed or limited here.
     */
    private int status;
    private String shop_name;
    private String goods_pic;
    private String goods_name;
    /**
     * price, reference_price and tot_price are separate strings and none is derived from another,
     * so any sum or comparison needs the caller to parse them first.
     */
    private String price;
    private String reference_price;
    /**
     * Stored as given; this class never checks it against the size of coupon_list.
     */
    private int amount;
    /**
     * Null until set; getCoupon_list hands back this same list object, so editing that list
     * changes the bean's content.
     */
    private List<CouponListBean> coupon_list;
    private String address;
    private String order_num;
    private String mobile;
    /**
     * pay_time, start_time and end_time are set independently; nothing here keeps start_time at or
     * before end_time.
     */
    private int pay_time;
    private int start_time;
    private int end_time;
    private String tot_price;
    private String shop_mobile;
    private int id;
    /**
     * The shop's coordinates stay strings, so making a map point needs parsing such as
     * Double.parseDouble, which throws on null or on text that is not a number.
     */
    private String shop_lat;
    private String shop_lng;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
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

    public String getReference_price() {
        return reference_price;
    }

    public void setReference_price(String reference_price) {
        this.reference_price = reference_price;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public List<CouponListBean> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<CouponListBean> coupon_list) {
        this.coupon_list = coupon_list;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getPay_time() {
        return pay_time;
    }

    public void setPay_time(int pay_time) {
        this.pay_time = pay_time;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getTot_price() {
        return tot_price;
    }

    public void setTot_price(String tot_price) {
        this.tot_price = tot_price;
    }

    public String getShop_mobile() {
        return shop_mobile;
    }

    public void setShop_mobile(String shop_mobile) {
        this.shop_mobile = shop_mobile;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShop_lat() {
        return shop_lat;
    }

    public void setShop_lat(String shop_lat) {
        this.shop_lat = shop_lat;
    }

    public String getShop_lng() {
        return shop_lng;
    }

    public void setShop_lng(String shop_lng) {
        this.shop_lng = shop_lng;
    }

    /**
     * One coupon code of the order and its state.
     */
    public static class CouponListBean {

        /**
         * qr_code and number are kept side by side; nothing here derives one from the other or
         * checks either for duplicates.
         */
        private String qr_code;
        private String number;
        /**
         * Per-code state, so the codes of one order can differ from each other and from the
         * order's status.
         */
        private int state;

        public String getQr_code() {
            return qr_code;
        }

        public void setQr_code(String qr_code) {
            this.qr_code = qr_code;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
