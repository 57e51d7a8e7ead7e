/*
 * Builds the AMap location options: continuous high-accuracy fixes with the address every 2000 ms,
 * a 30 s network timeout, Wi-Fi scanning and the location cache on, and the sensor off.
 */
package com.example.administrator.headpointclient.utils;

import com.amap.api.location.AMapLocationClientOption;

/**
 * 高德定位的参数
 */
public class GaodeUtil {

    /**
     * High accuracy, a fix every 2 s with the address, until the client is stopped.
     */
    public static AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(false);
        option.setHttpTimeOut(30000);
        option.setInterval(2000);
        option.setNeedAddress(true);
        // With once-location off, the interval set above governs how often fixes arrive.
        option.setOnceLocation(false);
        option.setOnceLocationLatest(false);
        // setLocationProtocol is static, so it sets HTTP for every AMap client in the process, not
        // only for this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);
        option.setWifiScan(true);
        option.setLocationCacheEnable(true);
        return option;
    }
}
