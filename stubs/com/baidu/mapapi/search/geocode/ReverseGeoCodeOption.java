/* Stand-in for com.baidu.mapapi.search.geocode.ReverseGeoCodeOption (Baidu map SDK): the point to look up. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng point) {
        location = point;
        return this;
    }
}
