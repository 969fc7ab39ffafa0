/*
 * Wraps a Baidu map view: showMap drops a marker and recentres the map. When built with dingwei
 * true, the constructor also configures a LocationClient, registers a listener and starts the
 * first request at once. Each fix clears every overlay, marks the phone's point titled with its
 * address, then passes the BDLocation to whatever DingweiListener is set at that moment. The owner
 * must call onDestroy to stop locating and destroy the map view.
 */
package com.cytalin.unificationattendancemodule.ui.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.cytalin.unificationattendancemodule.R;

/**
 * A Baidu map with markers; with dingwei it also finds where the phone is, marks it on the map and
 * hands the fix (with its address) to the listener.
 */
public class SimpleMapHelper {
    /**
     * Public so callers can draw on it directly, but the next location fix wipes any overlay they
     * add.
     */
    public BaiduMap mBaiduMap;
    private TextureMapView mapView;
    private LocationClient mLocationClient;
    private DingweiListener dingweiListener;

    /**
     * mLocationClient stays null when dingwei is false, and that null makes dingWei and onDestroy
     * skip locating.
     */
    public SimpleMapHelper(boolean dingwei, TextureMapView mapView, Context context) {
        this.mapView = mapView;
        mBaiduMap = mapView.getMap();
        if (dingwei) {
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            // bd09ll asks for Baidu's own latitude/longitude system, the one the map's LatLng
            // points use.
            option.setCoorType("bd09ll");
            LocationClient.setAgreePrivacy(true);
            mLocationClient = new LocationClient(context.getApplicationContext());
            mLocationClient.setLocOption(option);
            mLocationClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // Clearing first keeps only the newest fix marked, and markers from earlier
                    // showMap calls go with it.
                    mBaiduMap.clear();
                    showMap(location.getLatitude(), location.getLongitude(), location.getAddrStr(), null);
                    // The listener may be set after construction; a fix that arrives before then
                    // is drawn but not reported.
                    if (dingweiListener != null) {
                        dingweiListener.dingweiGetLoction(location);
                    }
                }
            });
            dingWei();
        }
    }

    public void setDingweiListener(DingweiListener dingweiListener) {
        this.dingweiListener = dingweiListener;
    }

    /** Asks for the phone's place once more. */
    public void dingWei() {
        if (mLocationClient != null) {
            mLocationClient.start();
            mLocationClient.requestLocation();
        }
    }

    /** A marker titled title at the point, which becomes the map's centre; url names its picture. */
    public void showMap(double latitude, double longitude, String title, String url) {
        LatLng point = new LatLng(latitude, longitude);
        mBaiduMap.addOverlay(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.drawable.chat_location_normal)).title(title));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
    }

    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mapView.onDestroy();
    }

    public interface DingweiListener {
        void dingweiGetLoction(BDLocation location);
    }
}
