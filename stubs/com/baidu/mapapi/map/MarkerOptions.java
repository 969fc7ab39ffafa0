/* Stand-in for com.baidu.mapapi.map.MarkerOptions (Baidu map SDK): where a marker goes, its picture and its title. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    @Override
    Overlay build() {
        if (position == null) {
            throw new IllegalArgumentException("marker's position can not be null");
        }
        if (icon == null) {
            throw new IllegalStateException("when you add marker, you must set the icon");
        }
        // Only the position and title reach the Marker; the SDK's Marker also keeps the icon and
        // returns it from getIcon.
        return new Marker(position, title);
    }
}
