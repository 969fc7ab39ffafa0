/* Stand-in for com.baidu.location.LocationClientOption (Baidu location SDK): what a LocationClient is asked for. */
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;
    int scanSpan;

    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    public void setOpenGps(boolean open) {
    }

    public void setCoorType(String type) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setScanSpan(int millis) {
        scanSpan = millis;
    }
}
