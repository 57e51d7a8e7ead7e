package com.example.administrator.headpointclient.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Finds the map apps a route can be opened in.
 */
public class NavigationUtil {

    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";

    /**
     * Fills names with "百度地图" and "高德地图" for the ones installed, after emptying it.
     *
     * @return true when at least one is installed
     */
    public static boolean checkPage(Context context, List<String> names) {
        names.clear();
        if (isInstalled(context, BAIDU_PACKAGE)) {
            names.add("百度地图");
        }
        if (isInstalled(context, GAODE_PACKAGE)) {
            names.add("高德地图");
        }
        return !names.isEmpty();
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
