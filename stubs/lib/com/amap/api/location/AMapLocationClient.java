/*
 * Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationClient, the location
 * device. Each startLocation() is answered once, later on the main thread, to the listener with
 * the device position: system property stub.location = "lat,lng" (default 30.274100,120.155100),
 * read when the answer is made; error code 0, with the city and address of the nearest entry of
 * the POI data file (stub.PoiData). stopLocation() and onDestroy() drop answers not yet delivered.
 */
package com.amap.api.location;

import android.content.Context;

import stub.PoiData;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    /**
     * Bumped by stopLocation(), so answers asked for before it are dropped.
     */
    private int session;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        final int asked = session;
        PoiData.post(new Runnable() {
            @Override
            public void run() {
                if (asked == session && listener != null) {
                    listener.onLocationChanged(fix());
                }
            }
        });
    }

    public void stopLocation() {
        session++;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation fix() {
        double[] position = PoiData.devicePosition();
        PoiData.Poi nearest = PoiData.nearest(position[0], position[1]);
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(position[0]);
        location.setLongitude(position[1]);
        location.setErrorCode(0);
        location.setCity(nearest.city);
        location.setAddress(nearest.city + nearest.address);
        location.setLocationDetail("");
        return location;
    }
}
