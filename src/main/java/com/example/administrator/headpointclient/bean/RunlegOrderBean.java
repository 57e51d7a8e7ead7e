package com.example.administrator.headpointclient.bean;

/**
 * A created errand order waiting for payment.
 */
public class RunlegOrderBean {

    /**
     * An int, while the other created orders carry a string id.
     */
    private int id;
    /**
     * A double, because the payment screens pass it on as a double extra.
     */
    private double tot_price;
    private int rest_time;
    /**
     * The errand kind: 1 buy, 2 take, 3 send.
     */
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getTot_price() {
        return tot_price;
    }

    public void setTot_price(double tot_price) {
        this.tot_price = tot_price;
    }

    public int getRest_time() {
        return rest_time;
    }

    public void setRest_time(int rest_time) {
        this.rest_time = rest_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
