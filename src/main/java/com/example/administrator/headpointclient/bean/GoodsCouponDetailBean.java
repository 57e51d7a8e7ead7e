/*
 * Holds the fields of one coupon goods item behind plain getters and setters. Nothing is parsed,
 * computed or checked, so unset ints read 0 and unset strings read null.
 */
package com.example.administrator.headpointclient.bean;

/**
 * The detail of one coupon goods item. Prices are strings, times are Unix seconds as ints.
 */
public class GoodsCouponDetailBean {

    private int id;
    private String goods_name;
    private String goods_pic;
    private String price;
    private String reference_price;
    /**
     * A monthly sales count as an int; no range is enforced, so a negative value is stored exactly
     * as given.
     */
    private int num_sell_month;
    /**
     * start_time and end_time are independent; nothing here keeps start_time at or before
     * end_time.
     */
    private int start_time;
    private int end_time;
    /**
     * The three notice strings are stored as received, and each may be null.
     */
    private String reservation_notice;
    private String rule_notice;
    private String notice;
    /**
     * evaluate is an int score held apart from the comment counts; this class never derives it
     * from them.
     */
    private int evaluate;
    /**
     * The four count fields are kept separately, and no sum is checked. With favourable 8, medium
     * 1 and bad 1, comment_num still holds whatever it was set to and need not be 10.
     */
    private int favourable_comment_num;
    private int medium_comment_num;
    private int comment_num;
    private int bad_comment_num;
    /**
     * A plain string that stays null until set; no format is checked.
     */
    private String detail_page;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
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

    public int getNum_sell_month() {
        return num_sell_month;
    }

    public void setNum_sell_month(int num_sell_month) {
        this.num_sell_month = num_sell_month;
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

    public String getReservation_notice() {
        return reservation_notice;
    }

    public void setReservation_notice(String reservation_notice) {
        this.reservation_notice = reservation_notice;
    }

    public String getRule_notice() {
        return rule_notice;
    }

    public void setRule_notice(String rule_notice) {
        this.rule_notice = rule_notice;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public int getFavourable_comment_num() {
        return favourable_comment_num;
    }

    public void setFavourable_comment_num(int favourable_comment_num) {
        this.favourable_comment_num = favourable_comment_num;
    }

    public int getMedium_comment_num() {
        return medium_comment_num;
    }

    public void setMedium_comment_num(int medium_comment_num) {
        this.medium_comment_num = medium_comment_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getBad_comment_num() {
        return bad_comment_num;
    }

    public void setBad_comment_num(int bad_comment_num) {
        this.bad_comment_num = bad_comment_num;
    }

    public String getDetail_page() {
        return detail_page;
    }

    public void setDetail_page(String detail_page) {
        this.detail_page = detail_page;
    }
}
