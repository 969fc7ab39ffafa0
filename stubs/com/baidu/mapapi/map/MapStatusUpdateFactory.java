/* Stand-in for com.baidu.mapapi.map.MapStatusUpdateFactory (Baidu map SDK). */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLng(LatLng centre) {
        return new MapStatusUpdate(centre, null);
    }

    public static MapStatusUpdate newLatLngZoom(LatLng centre, float zoom) {
        return new MapStatusUpdate(centre, zoom);
    }
}
