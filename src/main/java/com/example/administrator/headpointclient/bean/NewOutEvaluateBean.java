package com.example.administrator.headpointclient.bean;

/**
 * One goods comment sent to the server. Gson writes it out, so the field names are the keys sent.
 */
public class NewOutEvaluateBean {

    private String pic;
    private int gid;
    private String content;
    private int evaluate;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }
}
