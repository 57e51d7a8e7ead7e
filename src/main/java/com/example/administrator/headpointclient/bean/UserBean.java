/*
 * Holds the user's fields as plain values with getters and setters: an int id and status, a token,
 * a nickname and head, and three delivery picture strings. No method checks a value; each getter
 * returns exactly what its setter stored.
 */
package com.example.administrator.headpointclient.bean;

/**
 * The logged-in user as the login calls return it.
 */
public class UserBean {

    private int id;
    private String token;
    /**
     * A bare int with no named values here, so its meaning lives with the code that reads it; it
     * is 0 if never set.
     */
    private int status;
    private String nickname;
    private String head;
    private String delivery_buy_pic;
    private String delivery_take_pic;
    private String delivery_send_pic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getDelivery_buy_pic() {
        return delivery_buy_pic;
    }

    public void setDelivery_buy_pic(String delivery_buy_pic) {
        this.delivery_buy_pic = delivery_buy_pic;
    }

    public String getDelivery_take_pic() {
        return delivery_take_pic;
    }

    public void setDelivery_take_pic(String delivery_take_pic) {
        this.delivery_take_pic = delivery_take_pic;
    }

    public String getDelivery_send_pic() {
        return delivery_send_pic;
    }

    public void setDelivery_send_pic(String delivery_send_pic) {
        this.delivery_send_pic = delivery_send_pic;
    }
}
