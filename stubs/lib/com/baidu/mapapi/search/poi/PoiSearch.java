/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiSearch, working on the POI data
 * file through stub.PoiData: entries whose name, address or type contains the keyword, in the city
 * (file order) or within the radius of the point (nearest first), one page per request. A search
 * that matches nothing answers RESULT_NOT_FOUND with no list; a page past the last one answers
 * NO_ERROR with an empty list. Answers arrive later on the main thread.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

import stub.PoiData;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchInCity(PoiCitySearchOption option) {
        answer(PoiData.search(option.keyword, option.city, null, 0), option.pageNum, option.pageCapacity);
    }

    public void searchNearby(PoiNearbySearchOption option) {
        double[] center = {option.location.latitude, option.location.longitude};
        answer(PoiData.search(option.keyword, null, center, option.radius), option.pageNum, option.pageCapacity);
    }

    public void destroy() {
        listener = null;
    }

    private void answer(List<PoiData.Hit> hits, int pageNum, int pageCapacity) {
        final PoiResult result = new PoiResult();
        if (hits.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            List<PoiInfo> pois = new ArrayList<>();
            for (PoiData.Hit hit : PoiData.page(hits, pageNum, pageCapacity)) {
                PoiInfo info = new PoiInfo();
                info.name = hit.poi.name;
                info.address = hit.poi.address;
                info.location = new LatLng(hit.poi.lat, hit.poi.lng);
                pois.add(info);
            }
            result.setAllPoi(pois);
        }
        PoiData.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }
}
