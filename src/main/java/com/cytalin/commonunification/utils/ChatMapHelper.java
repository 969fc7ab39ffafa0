/*
 * Shows a single marked point on a Baidu map, either for given coordinates or for the device's own
 * fixes. showMap centres the map and marks the point once a reverse geocoder returns its address.
 * dingWei builds a location client whose listener centres, marks and forwards each fix. Both paths
 * draw through mark, which clears the map first, so the newest result replaces the old one.
 * onDestroy releases what either path created.
 */
package com.cytalin.commonunification.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.cytalin.commonunification.R;

/**
 * 聊天中的位置: shows a point on the map with a marker titled by its address (showMap), or locates
 * the device and shows where it is (dingWei). keepLocating false stops after the first fix.
 */
public class ChatMapHelper {
    /**
     * True keeps fixes coming every 15 s; false asks for one fix and stops the client once it
     * arrives.
     */
    private final boolean keepLocating;
    private final TextureMapView mapView;
    private final Context mContext;
    private LocationClient mLocationClient;
    private SimpleMapListener simpleMapListener;
    private GeoCoder mGeoCoder;

    public ChatMapHelper(boolean keepLocating, TextureMapView mapView, Context context) {
        this.keepLocating = keepLocating;
        this.mapView = mapView;
        this.mContext = context;
    }

    public void setSignMapListener(SimpleMapListener simpleMapListener) {
        this.simpleMapListener = simpleMapListener;
    }

    /** Centres the map on the point and marks it with its address. */
    public void showMap(double latitude, double longitude) {
        final LatLng point = new LatLng(latitude, longitude);
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 17f));
        // The previous geocoder is destroyed before a new one replaces it, so repeated calls do
        // not leave earlier ones held.
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null or failed answer still marks the point, just with a null title, so the
                // marker appears either way.
                boolean found = result != null && result.error == SearchResult.ERRORNO.NO_ERROR;
                mark(point, found ? result.getAddress() : null);
            }
        });
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
    }

    private void mark(LatLng point, String address) {
        // Clearing removes all overlays on the map, so only the newest marker remains.
        mapView.getMap().clear();
        mapView.getMap().addOverlay(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.drawable.chat_location_normal)).title(address));
    }

    /** 开始定位: each fix (with its address) is shown and goes to the listener. */
    public void dingWei() {
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Example: keepLocating true gives a scan span of 15000 ms; false gives 0, and the
        // listener stops the client after the first fix.
        option.setScanSpan(keepLocating ? 1000 * 15 : 0);
        // Privacy consent is declared before the client is built.
        LocationClient.setAgreePrivacy(true);
        mLocationClient = new LocationClient(mContext.getApplicationContext());
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null fix is dropped: no map change, no stop and no listener call.
                if (location == null) {
                    return;
                }
                LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
                mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 17f));
                mark(point, location.getAddrStr());
                if (!keepLocating) {
                    mLocationClient.stop();
                }
                if (simpleMapListener != null) {
                    simpleMapListener.resultSuccess(location);
                }
            }
        });
        mLocationClient.start();
    }

    public void onDestroy() {
        // isStarted guards a client that was never created or is already stopped; the geocoder is
        // nulled so a second onDestroy does nothing with it.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
            mGeoCoder = null;
        }
    }

    /**
     * Receives each non-null fix from dingWei after the map shows it.
     */
    public interface SimpleMapListener {
        void resultSuccess(BDLocation bdLocation);
    }
}
