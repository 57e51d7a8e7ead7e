/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapPoi: a place symbol tapped on the map.
 * The stand-in map draws no place symbols, so none is ever handed out.
 */
package com.baidu.mapapi.map;

public class MapPoi {
}
