/*
 * Gets repeated device locations from the Baidu location SDK, turns each fix into an address by
 * reverse geocoding, and records it as a PointEntity. The constructor sets up a LocationClient,
 * and dingWei starts it. MyBDLocationListner receives each fix and passes its coordinates to
 * turnBack. geoListener then builds the point, hands it to the DingweiListener and inserts it
 * through XunluoTraceDbService. stopDingWei pauses updates, while onDestroy also releases the
 * shared GeoCoder, so it belongs last.
 */
package com.cytalin.unificationattendancemodule.ui.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.unificationapilibrary.attendance.entity.PointEntity;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;

/**
 * 百度地图
 */
public class XunluoSimpleMapHelper {

    /**
     * The LocationClient is built from its application context, while the trace database service
     * gets it as passed in.
     */
    private Context mContext;

    /**
     * May be null, in which case geoListener only stores each point.
     */
    private DingweiListener dingweiListener;

    /**
     * Stays null when construction in initMap fails, which makes dingWei and stopDingWei do
     * nothing.
     */
    private LocationClient mLocationClient = null;

    /**
     * Kept as a field so the same instance registered in dingWei is the one unregistered in
     * stopDingWei.
     */
    private MyBDLocationListner mListner = null;

    /**
     * Created lazily by turnBack and set back to null in onDestroy, so a later fix would build a
     * fresh one.
     */
    private GeoCoder mGeoCoder;

    private XunluoTraceDbService xunluoTraceDbService;

    public XunluoSimpleMapHelper(Context context, DingweiListener dingweiListener) {
        this.mContext = context;
        xunluoTraceDbService = new XunluoTraceDbService(context, PointEntity.class);
        this.dingweiListener = dingweiListener;
        initMap();
    }

    private void initMap() {
        mListner = new MyBDLocationListner();

        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setCoorType("bd09ll");//返回的定位结果坐标系
        option.setIgnoreKillProcess(false);//stop的时候杀死定位进程
        option.SetIgnoreCacheException(true);//不收集CRASH信息
        // With a 15000 ms span, a started client reports about one fix every 15 seconds, and each
        // fix leads to one reverse-geocode request and, on success, one stored point.
        option.setScanSpan(1000 * 15);//连续定位请求的间隔，单位ms
        // Privacy consent is given before the LocationClient below is constructed.
        LocationClient.setAgreePrivacy(true);
        try {
            mLocationClient = new LocationClient(mContext.getApplicationContext());
            mLocationClient.setLocOption(option);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class MyBDLocationListner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is dropped without any geocoding.
            if (location == null) {
                return;
            }
            LogUtils.paintE(true,"time=" + location.getTime(),this);
            double mLantitude = location.getLatitude();
            double mLongtitude = location.getLongitude();
            LogUtils.paintE(true,"mLantitude=" + mLantitude,this);
            LogUtils.paintE(true,"mLongtitude=" + mLongtitude,this);
            // The coordinates are in the bd09ll type set in initMap and go to the geocoder
            // unchanged.
            LatLng noLatLng = new LatLng(mLantitude, mLongtitude);
            turnBack(noLatLng);
        }

    }

    /**
     * 开始百度定位
     */
    public void dingWei() {
        if (mLocationClient != null) {
            // Registering before start lets the first fix reach mListner, and requestLocation asks
            // for one at once instead of waiting a full scan span.
            mLocationClient.registerLocationListener(mListner);
            mLocationClient.start();
            mLocationClient.requestLocation();
        }
    }


    /**
     * 百度地图逆地理编码
     */
    private void turnBack(LatLng makerLatLng) {
        // 地理编码
        if (mGeoCoder == null) {
            mGeoCoder = GeoCoder.newInstance();
            // One GeoCoder is created on first use and reused, and its result comes back through geoListener.
            mGeoCoder.setOnGetGeoCodeResultListener(geoListener);
        }
        // 反地理编码
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(makerLatLng));
    }

    public void onDestroy() {
        stopDingWei();
        if (mGeoCoder != null) {
            // Locations are stopped first, so no new fix can call turnBack on the GeoCoder being
            // released.
            mGeoCoder.destroy();
            mGeoCoder = null;
        }
    }

    public void stopDingWei(){
        // 停止定位
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.unRegisterLocationListener(mListner);
            mLocationClient.stop();
        }
    }

    private OnGetGeoCoderResultListener geoListener = new OnGetGeoCoderResultListener() {

        public void onGetGeoCodeResult(GeoCodeResult result) {
            LogUtils.paintE(true,"address=" + result.getAddress(),this);
            LogUtils.paintE(true,"location=" + result.getLocation().toString(),this);
        }

        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // A failed or empty lookup produces no point, no callback and no database row.
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                PointEntity p = new PointEntity();
                p.setUserId(AttendanceApplication.getAppImp().getUserId());
                // Coordinates come from the geocode result rather than the raw fix and are stored
                // as strings, so 39.9 becomes "39.9".
                p.setLatitude(result.getLocation().latitude + "");
                p.setLongitude(result.getLocation().longitude + "");
                p.setPointTime(CalendarUtil.getCurrentByString());
                p.setAddressStr(result.getAddress());
                if (dingweiListener != null) {
                    dingweiListener.dingweiGetLoction(p);
                }
                // The time is read again after the callback, so the stored row carries the time of
                // insertion and replaces any pointTime the listener set.
                p.setPointTime(CalendarUtil.getCurrentByString());
                xunluoTraceDbService.insert(p);
            }
        }
    };

    /**
     * Called once for each successfully geocoded point, before that point is written to the
     * database.
     */
    public interface DingweiListener {
        void dingweiGetLoction(PointEntity p);
    }


}
