/*
 * Pairs an int distance with a freight amount kept as a String; it has getters and setters only,
 * with no conversion.
 */
package com.example.administrator.headpointclient.bean;

public class RunlegPriceBean {

    private int distance;
    private String freight;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }
}
