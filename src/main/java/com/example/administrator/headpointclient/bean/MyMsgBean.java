/*
 * Two int counters with plain getters and setters. Both read 0 until set, and no range is
 * enforced, so a negative count is stored as given.
 */
package com.example.administrator.headpointclient.bean;

/**
 * The counts shown on the user's page.
 */
public class MyMsgBean {

    private int coupon_count;
    private int comments_count;

    public int getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(int coupon_count) {
        this.coupon_count = coupon_count;
    }

    public int getComments_count() {
        return comments_count;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }
}
