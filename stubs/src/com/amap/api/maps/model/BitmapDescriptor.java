// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.BitmapDescriptor): a marker's icon. It keeps
// what it was made from (a resource id, a view or a bitmap) and the icon's size in pixels.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptor {
    private final int resourceId;
    private final View view;
    private final Bitmap bitmap;
    private final int width;
    private final int height;

    BitmapDescriptor(int resourceId, View view, Bitmap bitmap, int width, int height) {
        this.resourceId = resourceId;
        this.view = view;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }

    /** The drawable resource id, or 0 when made from a view or a bitmap. */
    public int getResourceId() {
        return resourceId;
    }

    /** The view it was made from, or null. */
    public View getView() {
        return view;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public BitmapDescriptor clone() {
        return new BitmapDescriptor(resourceId, view, bitmap, width, height);
    }
}
