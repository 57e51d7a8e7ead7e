/*
 * Holds one user comment on a shop as plain fields with getters and setters: the commenter's
 * nickname and head, a time kept as an int, the text, an evaluate string, a list of picture
 * strings and a nested reply object. No method checks or converts a value; each getter returns
 * what its setter last stored, or null (0 for add_time) if nothing was set.
 */
package com.example.administrator.headpointclient.bean;

import java.util.List;

/**
 * One comment on a shop, with the shop's reply if there is one.
 */
public class ShopEvaluateBean {

    private String nickname;
    /**
     * Kept as an int, so it reads 0 rather than null when never set.
     */
    private int add_time;
    private String content;
    private String head;
    private String evaluate;
    /**
     * The setter stores the caller's list reference as it is, so later changes to that list show
     * through getPic; it may be null.
     */
    private List<String> pic;
    /**
     * Null when the shop has not replied.
     */
    private ResponseBean response;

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

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public List<String> getPic() {
        return pic;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    /**
     * The shop's reply to a comment.
     */
    public static class ResponseBean {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
