package com.example.administrator.headpointclient.bean;

import java.util.List;

/**
 * The detail of one of the user's comments, with the shop's reply if there is one.
 */
public class MyEvaluateDetailBean {

    private List<String> pic;
    /**
     * The shop's reply has the same shape as in ShopEvaluateBean, so that class is reused. Null
     * when the shop has not replied.
     */
    private ShopEvaluateBean.ResponseBean response;
    private String head;
    private String nickname;
    private int add_time;
    private String evaluate;
    private String content;

    public List<String> getPic() {
        return pic;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public ShopEvaluateBean.ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ShopEvaluateBean.ResponseBean response) {
        this.response = response;
    }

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

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
