/*
 * Stand-in for the Baidu location SDK's com.baidu.location.LocationClient, the location device.
 * Each start() is answered once, later on the main thread, to every registered listener with the
 * device position: system property stub.location = "lat,lng" (default 30.274100,120.155100),
 * read when the answer is made; a network fix whose city and address are those of the nearest
 * entry of the POI data file (stub.PoiData). stop() drops answers not yet delivered.
 */
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import stub.PoiData;

public class LocationClient {
    private static final float RADIUS = 30f;

    private final Context context;
    private LocationClientOption option = new LocationClientOption();
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    /**
     * Bumped by stop(), so answers asked for before it are dropped.
     */
    private int session;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        final int asked = session;
        PoiData.post(new Runnable() {
            @Override
            public void run() {
                if (asked != session) {
                    return;
                }
                BDLocation location = fix();
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        session++;
    }

    private static BDLocation fix() {
        double[] position = PoiData.devicePosition();
        PoiData.Poi nearest = PoiData.nearest(position[0], position[1]);
        BDLocation location = new BDLocation();
        location.setLatitude(position[0]);
        location.setLongitude(position[1]);
        location.setRadius(RADIUS);
        location.setLocType(BDLocation.TypeNetWorkLocation);
        location.setAddr(new Address.Builder().city(nearest.city).address(nearest.city + nearest.address).build());
        return location;
    }
}
