/*
 * Wraps one Baidu LocationClient whose options are fixed when the service is built: high-accuracy
 * mode, bd09ll coordinates, GPS on and the address included. Callers register a listener, call
 * start, and unregister and stop once they have their answer.
 */
package com.example.administrator.headpointclient.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位: a LocationClient set up for one fix in Baidu coordinates (bd09ll) with the address.
 */
public class LocationService {

    /**
     * Made once per LocationService; the listener methods, start and stop all act on this same
     * client.
     */
    private LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
        client.setLocOption(getDefaultLocationClientOption());
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }

    private LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // 0: one fix per start
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        // GPS is opened so that high-accuracy mode can use satellites as well as the network.
        option.setOpenGps(true);
        return option;
    }
}
