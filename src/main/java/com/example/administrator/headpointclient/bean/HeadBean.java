package com.example.administrator.headpointclient.bean;

/**
 * The address of the user's new head picture.
 */
public class HeadBean {

    private String head;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
