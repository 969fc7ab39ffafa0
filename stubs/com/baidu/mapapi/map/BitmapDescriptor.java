/* Stand-in for com.baidu.mapapi.map.BitmapDescriptor (Baidu map SDK): a marker's picture (a bitmap or a resource id). */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void recycle() {
    }
}
