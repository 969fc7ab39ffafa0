/* Stand-in for com.baidu.mapapi.map.MarkerOptions (Baidu map SDK): where a marker goes and its title. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    @Override
    Overlay build() {
        if (position == null) {
            throw new IllegalArgumentException("marker's position can not be null");
        }
        return new Marker(position, title);
    }
}
