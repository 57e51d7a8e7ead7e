/*
 * Stand-in for the AMap map SDK's com.amap.api.maps.LocationSource: what gives the map its device
 * position once my-location is enabled.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
