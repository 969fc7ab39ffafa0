/*
 * Stand-in for com.baidu.location.LocationClient (Baidu location SDK). The device's position is the
 * system property standin.location, "latitude,longitude" (no property: no fix). start() gives a fix
 * at once and then every scan span (when at least 1000 ms); requestLocation() asks for one more. With
 * setIsNeedAddress the address comes from the map service stand-in (GeoCoder.lookUp). Fixes reach the
 * listeners on the main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static boolean agreed;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable tick = this::locate;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean pending;

    public static void setAgreePrivacy(boolean agree) {
        agreed = agree;
    }

    public LocationClient(Context context) {
        if (!agreed) {
            throw new IllegalStateException("privacy consent not given");
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            requestLocation();
        }
    }

    public void stop() {
        started = false;
        pending = false;
        main.removeCallbacks(tick);
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        if (started && !pending) {
            pending = true;
            main.removeCallbacks(tick);
            main.post(tick);
        }
    }

    private void locate() {
        pending = false;
        if (option.scanSpan >= 1000) {
            main.postDelayed(tick, option.scanSpan);
        }
        String at = System.getProperty("standin.location");
        if (at == null || !at.contains(",")) {
            return;
        }
        String[] p = at.split(",");
        final BDLocation fix = new BDLocation(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()));
        new Thread(() -> {
            if (option.needAddress) {
                ReverseGeoCodeResult r = GeoCoder.lookUp(new LatLng(fix.getLatitude(), fix.getLongitude()));
                if (r.error == SearchResult.ERRORNO.NO_ERROR) {
                    fix.addrStr = r.getAddress();
                    fix.locationDescribe = r.getSematicDescription();
                }
            }
            main.post(() -> {
                if (started) {
                    for (BDLocationListener l : listeners) {
                        l.onReceiveLocation(fix);
                    }
                }
            });
        }).start();
    }
}
