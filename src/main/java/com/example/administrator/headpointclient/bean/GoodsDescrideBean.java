/*
 * Holds one classification name and whether it is checked; GoodsDescrideAdapter reads both when it
 * draws a row.
 */
package com.example.administrator.headpointclient.bean;

public class GoodsDescrideBean {
    private String classifyName;
    private boolean isCheck;

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
