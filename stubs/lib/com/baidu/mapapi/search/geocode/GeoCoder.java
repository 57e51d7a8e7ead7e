/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.geocode.GeoCoder, working on the POI
 * data file through stub.PoiData. reverseGeoCode answers with the address of the entry nearest to
 * the point and the 10 nearest entries within 1000 m (the SDK's default radius), none when no
 * entry is that near; geocode finds the entry whose name or address contains
 * the address. Answers arrive later on the main thread.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

import stub.PoiData;

public class GeoCoder {
    private static final int REVERSE_POI_COUNT = 10;
    private static final double REVERSE_POI_RADIUS = 1000;

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        if (option.address == null || PoiData.search(option.address, option.city, null, 0).isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        PoiData.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        LatLng point = option.location;
        List<PoiData.Hit> hits = PoiData.nearest(point.latitude, point.longitude, REVERSE_POI_RADIUS, REVERSE_POI_COUNT);
        List<PoiInfo> pois = new ArrayList<>();
        for (PoiData.Hit hit : hits) {
            PoiInfo info = new PoiInfo();
            info.name = hit.poi.name;
            info.address = hit.poi.address;
            info.location = new LatLng(hit.poi.lat, hit.poi.lng);
            pois.add(info);
        }
        PoiData.Poi nearest = PoiData.nearest(point.latitude, point.longitude);
        result.set(nearest.city + nearest.address, point, pois);
        PoiData.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
