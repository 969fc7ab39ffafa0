package com.cytalin.unificationattendancemodule.ui.util;

import android.content.Context;

import com.baidu.mapapi.map.TextureMapView;

/** The team's sign-in places as markers on the map (no locating of the phone). */
public class KaoQinGroupLocationMapHelper extends SimpleMapHelper {
    public KaoQinGroupLocationMapHelper(TextureMapView mapView, Context context) {
        super(false, mapView, context);
    }
}
