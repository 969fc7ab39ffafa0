/* Stand-in for com.baidu.mapapi.map.BaiduMap (Baidu map SDK): the map's overlays (markers) and its status (centre, zoom). */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);

    public Overlay addOverlay(OverlayOptions options) {
        Overlay o = options.build();
        overlays.add(o);
        return o;
    }

    public void clear() {
        overlays.clear();
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = new MapStatus(update.target != null ? update.target : status.target, update.zoom != null ? update.zoom : status.zoom);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /** Stand-in: the overlays the map holds now, in the order they were added. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }
}
