/*
 * Stand-in for the AMap map SDK's com.amap.api.maps.model.MyLocationStyle: how the device
 * position is drawn (callers use the defaults).
 */
package com.amap.api.maps.model;

public class MyLocationStyle {
}
