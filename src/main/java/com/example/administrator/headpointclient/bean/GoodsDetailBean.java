/*
 * Mutable holder for a goods detail record: counts and ids as int, prices as String, discount as
 * double, plus nested lists of comments and picture strings. Setters store what they are given,
 * and list getters return the held list itself, so edits through a returned list change this bean.
 */
package com.example.administrator.headpointclient.bean;

import java.util.List;

public class GoodsDetailBean {

    /**
     * This is the only numeric price-related value; price, reference_price and starting_price are
     * Strings and need parsing before any arithmetic.
     */
    private double discount;
    private String price;
    private String reference_price;
    private int id;
    private String goods_name;
    /**
     * These are per-kind comment counts, and nothing here keeps them consistent with comment_num
     * or with the size of comments.
     */
    private int favourable_comment_num;
    private int medium_comment_num;
    private int bad_comment_num;
    private int num_sell_month;
    private int num_limit;
    private int comment_num;
    private String detail_page;
    private String goods_pic;
    private String starting_price;
    /**
     * This is an int, while CommentsBean.evaluate is a String, so code that compares the two must
     * convert one of them.
     */
    private int evaluate;
    /**
     * Stays null until setComments is called.
     */
    private List<CommentsBean> comments;
    /**
     * A flat list of picture strings, unlike CommentsBean.pic, which is a list of lists.
     */
    private List<String> pic_play;

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public String getStarting_price() {
        return starting_price;
    }

    public void setStarting_price(String starting_price) {
        this.starting_price = starting_price;
    }

    public int getNum_limit() {
        return num_limit;
    }

    public void setNum_limit(int num_limit) {
        this.num_limit = num_limit;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }

    public String getDetail_page() {
        return detail_page;
    }

    public void setDetail_page(String detail_page) {
        this.detail_page = detail_page;
    }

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

    public int getBad_comment_num() {
        return bad_comment_num;
    }

    public void setBad_comment_num(int bad_comment_num) {
        this.bad_comment_num = bad_comment_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getNum_sell_month() {
        return num_sell_month;
    }

    public void setNum_sell_month(int num_sell_month) {
        this.num_sell_month = num_sell_month;
    }

    public List<String> getPic_play() {
        return pic_play;
    }

    public void setPic_play(List<String> pic_play) {
        this.pic_play = pic_play;
    }

    /**
     * Returns the same list instance passed to setComments, or null if none was set.
     */
    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    /**
     * Static nested type, so it can be created without a GoodsDetailBean; each instance holds one
     * comment's values.
     */
    public static class CommentsBean {

        private String head;
        private String nickname;

        /**
         * Stored as int; nothing here fixes its unit or time base.
         */
        private int add_time;
        private String content;
        /**
         * Nested lists: each inner list is a separate group of picture strings.
         */
        private List<List<String>> pic;
        private String evaluate;

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getAdd_time() {
            return add_time;
        }

        public void setAdd_time(int add_time) {
            this.add_time = add_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        /**
         * Returns the nested list as held, so callers share it with this bean.
         */
        public List<List<String>> getPic() {
            return pic;
        }

        public void setPic(List<List<String>> pic) {
            this.pic = pic;
        }
    }
}
