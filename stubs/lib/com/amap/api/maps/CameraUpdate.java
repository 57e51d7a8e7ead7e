/*
 * Stand-in for the AMap map SDK's com.amap.api.maps.CameraUpdate: a new camera for AMap.moveCamera.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
