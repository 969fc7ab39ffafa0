/* Stand-in for com.baidu.mapapi.map.Overlay (Baidu map SDK): something the map holds. */
package com.baidu.mapapi.map;

public class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
        }
    }
}
