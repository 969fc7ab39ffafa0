/* Stand-in for com.baidu.mapapi.map.BitmapDescriptor (Baidu map SDK): the picture a marker shows, by its resource. */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
