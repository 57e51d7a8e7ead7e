/*
 * Stand-in for the AMap map SDK's com.amap.api.maps.model.BitmapDescriptor: the image of a
 * marker.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
