package com.example.administrator.headpointclient.bean;

/**
 * One region to pick from.
 */
public class ProvinceBean {

    private int id;
    private String name;
    /**
     * Selection state kept on the client; the server does not send it.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
