/*
 * Stand-in for the AMap search SDK's com.amap.api.services.geocoder.GeocodeResult (no forward
 * geocoding is asked for, so none is ever handed out).
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
