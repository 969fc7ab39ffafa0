/* Stand-in for com.baidu.mapapi.search.geocode.ReverseGeoCodeResult (Baidu map SDK): the address found for a point. */
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult extends GeoCodeResult {
    String name;

    /** The place the point is at or near. */
    public String getSematicDescription() {
        return name;
    }
}
