/*
 * Stand-in for the AMap search SDK's com.amap.api.services.poisearch.PoiSearch, working on the POI
 * data file through stub.PoiData: entries whose name, address or type contains the keyword, in the
 * query's city, within the bound's radius of its centre (nearest first, each with its distance)
 * or, without a bound, in file order. searchPOIAsyn answers one page, later on the main thread
 * (so a listener set right after the call still hears it), with code 1000 and a list that is
 * empty when nothing matches or the page is past the last one.
 */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

import stub.PoiData;

public class PoiSearch {
    private static final int SUCCESS = 1000;

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        double[] center = null;
        double radius = 0;
        if (bound != null) {
            center = new double[]{bound.center.getLatitude(), bound.center.getLongitude()};
            radius = bound.radius;
        }
        List<PoiData.Hit> hits = PoiData.search(query.keyword, query.city, center, radius);
        ArrayList<PoiItem> pois = new ArrayList<>();
        for (PoiData.Hit hit : PoiData.page(hits, query.pageNum, query.pageSize)) {
            PoiItem item = new PoiItem(String.valueOf(PoiData.all().indexOf(hit.poi)), new LatLonPoint(hit.poi.lat, hit.poi.lng), hit.poi.name, hit.poi.address);
            item.setDistance(hit.distance);
            pois.add(item);
        }
        final PoiResult result = new PoiResult(query, pois);
        PoiData.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, SUCCESS);
                }
            }
        });
    }

    public static class Query {
        final String keyword;
        final String category;
        final String city;
        int pageSize = 20;
        int pageNum = 0;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
