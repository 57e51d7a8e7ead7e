/*
 * Two strings with plain getters and setters; both start null, and nothing ties one to the other,
 * so a caller must parse each before using it as a coordinate.
 */
package com.example.administrator.headpointclient.bean;

/**
 * The current position of the delivery person, as strings.
 */
public class DeliveryLocationBean {

    private String delivery_lat;
    private String delivery_lng;

    public String getDelivery_lat() {
        return delivery_lat;
    }

    public void setDelivery_lat(String delivery_lat) {
        this.delivery_lat = delivery_lat;
    }

    public String getDelivery_lng() {
        return delivery_lng;
    }

    public void setDelivery_lng(String delivery_lng) {
        this.delivery_lng = delivery_lng;
    }
}
