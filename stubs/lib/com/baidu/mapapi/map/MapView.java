/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView: a plain FrameLayout with two
 * placeholder children, the map surface (index 0) and the logo (index 1, which callers remove
 * with removeViewAt(1)), holding one BaiduMap.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private boolean zoomControlsShown = true;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View surface = new View(context);
        surface.setBackgroundColor(Color.parseColor("#E8E4D8"));
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        View logo = new View(context);
        logo.setBackgroundColor(Color.parseColor("#9E9E9E"));
        LayoutParams logoParams = new LayoutParams((int) (60 * density), (int) (18 * density), Gravity.BOTTOM | Gravity.START);
        logoParams.setMargins((int) (8 * density), 0, 0, (int) (8 * density));
        addView(logo, logoParams);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        this.zoomControlsShown = show;
    }

    /** Where the SDK frees the map's native resources; this stand-in holds none. */
    public void onDestroy() {
    }
}
