/*
 * Stand-in for com.baidu.mapapi.utils.CoordinateConverter (Baidu map SDK): GPS (WGS-84) points are
 * shifted to BD-09 with the published GCJ-02 and BD-09 formulas; BD09LL points are kept.
 */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType { GPS, BD09LL }

    private CoordType from = CoordType.BD09LL;
    private LatLng coord;

    public CoordinateConverter from(CoordType type) {
        from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng point) {
        coord = point;
        return this;
    }

    public LatLng convert() {
        if (coord == null || from != CoordType.GPS) {
            return coord;
        }
        double a = 6378245.0, ee = 0.00669342162296594323, x = coord.longitude - 105.0, y = coord.latitude - 35.0;
        double dLat = -100 + 2 * x + 3 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20 * Math.sin(6 * x * Math.PI) + 20 * Math.sin(2 * x * Math.PI)) * 2 / 3
                + (20 * Math.sin(y * Math.PI) + 40 * Math.sin(y / 3 * Math.PI)) * 2 / 3
                + (160 * Math.sin(y / 12 * Math.PI) + 320 * Math.sin(y * Math.PI / 30)) * 2 / 3;
        double dLng = 300 + x + 2 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20 * Math.sin(6 * x * Math.PI) + 20 * Math.sin(2 * x * Math.PI)) * 2 / 3
                + (20 * Math.sin(x * Math.PI) + 40 * Math.sin(x / 3 * Math.PI)) * 2 / 3
                + (150 * Math.sin(x / 12 * Math.PI) + 300 * Math.sin(x / 30 * Math.PI)) * 2 / 3;
        double rad = coord.latitude / 180 * Math.PI, magic = 1 - ee * Math.sin(rad) * Math.sin(rad), sq = Math.sqrt(magic);
        double gLat = coord.latitude + dLat * 180 / ((a * (1 - ee)) / (magic * sq) * Math.PI);
        double gLng = coord.longitude + dLng * 180 / (a / sq * Math.cos(rad) * Math.PI);
        double z = Math.sqrt(gLng * gLng + gLat * gLat) + 0.00002 * Math.sin(gLat * Math.PI * 3000 / 180);
        double t = Math.atan2(gLat, gLng) + 0.000003 * Math.cos(gLng * Math.PI * 3000 / 180);
        return new LatLng(z * Math.sin(t) + 0.006, z * Math.cos(t) + 0.0065);
    }
}
