/*
 * Stand-in for the AMap search SDK's com.amap.api.services.geocoder.GeocodeSearch, working on the
 * POI data file through stub.PoiData. getFromLocationAsyn answers, later on the main thread, with
 * code 1000, the address of the entry nearest to the point and the entries within the query's
 * radius, nearest first, each with its distance from the point.
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

import stub.PoiData;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private static final int SUCCESS = 1000;

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        double lat = query.point.getLatitude();
        double lng = query.point.getLongitude();
        List<PoiItem> pois = new ArrayList<>();
        for (PoiData.Hit hit : PoiData.nearest(lat, lng, query.radius, Integer.MAX_VALUE)) {
            PoiItem item = new PoiItem(String.valueOf(PoiData.all().indexOf(hit.poi)), new LatLonPoint(hit.poi.lat, hit.poi.lng), hit.poi.name, hit.poi.address);
            item.setDistance(hit.distance);
            pois.add(item);
        }
        PoiData.Poi nearest = PoiData.nearest(lat, lng);
        final RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(nearest.city + nearest.address, pois));
        PoiData.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, SUCCESS);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
