/* Stand-in for com.baidu.mapapi.search.core.PoiInfo (Baidu map SDK): a place: name, address, point. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;
}
