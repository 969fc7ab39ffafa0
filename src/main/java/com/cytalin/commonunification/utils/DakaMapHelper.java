package com.cytalin.commonunification.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

/**
 * Finds where the phone is (Baidu location) and hands it, as a place, to the listener.
 */
public class DakaMapHelper {
    private final LocationClient locationClient;

    public DakaMapHelper(Context context, final DingweiListener listener) {
        // The user accepted the app's privacy terms at its start (InitActivity's agreement).
        LocationClient.setAgreePrivacy(true);
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                PoiInfo poi = new PoiInfo();
                poi.location = new LatLng(location.getLatitude(), location.getLongitude());
                poi.address = location.getAddrStr();
                poi.name = location.getLocationDescribe();
                listener.dingweiInfo(poi);
            }
        });
    }

    /** Asks for the current place once; the listener gets it. */
    public void dingWei() {
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
        locationClient.requestLocation();
    }

    public void onDestroy() {
        locationClient.stop();
    }

    public interface DingweiListener {
        void dingweiInfo(PoiInfo locationInfo);
    }
}
