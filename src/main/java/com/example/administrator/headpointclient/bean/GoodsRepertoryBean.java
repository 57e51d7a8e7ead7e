package com.example.administrator.headpointclient.bean;

/**
 * The price and stock of one goods item for a chosen sku.
 */
public class GoodsRepertoryBean {

    private String price;
    private int num;
    private String sku;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
