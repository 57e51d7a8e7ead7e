/*
 * Each call builds a fresh LocationService, registers a one-shot Baidu listener and starts the
 * client. The first answer unregisters the listener, stops the client and posts a LocationEvent to
 * EventBus on the main thread. Because every call has its own service and listener, overlapping
 * calls each post their own event.
 */
package com.example.administrator.headpointclient.utils;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.example.administrator.headpointclient.App;
import com.example.administrator.headpointclient.event.EventClass;
import com.example.administrator.headpointclient.service.LocationService;

import org.greenrobot.eventbus.EventBus;

/**
 * 定位: one Baidu fix per call, answered with an EventClass.LocationEvent posted on the main
 * thread.
 */
public class LocationUtils {

    /**
     * Starts a fix. A GPS, network or offline fix posts LocationEvent(location, true); any other
     * answer posts it with isSucceed false.
     */
    public static void initLocationPermision() {
        final LocationService locationService = new LocationService(App.applicationContext);
        locationService.registerListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(final BDLocation bdLocation) {
                // Unregistering and stopping before the post keeps this listener to a single
                // answer, and leaves the client idle for nothing else to use.
                locationService.unregisterListener(this);
                locationService.stop();
                // A null location is posted too, as the event's location with isSucceed false.
                final boolean isSucceed = bdLocation != null
                        && (bdLocation.getLocType() == BDLocation.TypeGpsLocation
                        || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation
                        || bdLocation.getLocType() == BDLocation.TypeOffLineLocation);
                postOnMainThread(new EventClass.LocationEvent(bdLocation, isSucceed));
            }
        });
        locationService.start();
    }

    private static void postOnMainThread(final Object event) {
        // On the main thread the event is posted directly; from any other thread it goes through a
        // Handler on the main looper, so subscribers run on the main thread either way.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            EventBus.getDefault().post(event);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(event);
                }
            });
        }
    }
}
