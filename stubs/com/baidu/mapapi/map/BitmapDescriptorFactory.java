/* Stand-in for com.baidu.mapapi.map.BitmapDescriptorFactory (Baidu map SDK): marker pictures from the app's drawables. */
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
