/*
 * Stand-in for the AMap map SDK's com.amap.api.maps.model.Marker: a marker on the map, made from
 * its MarkerOptions.
 */
package com.amap.api.maps.model;

/**
 * Only keeps its options; showInfoWindow sets a flag, where AMap draws the window.
 */
public class Marker {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final String title;
    private final String snippet;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
        this.snippet = options.snippet;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
