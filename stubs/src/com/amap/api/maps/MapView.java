// Stand-in for the AMap 3D map SDK (com.amap.api.maps.MapView): the map's view, here a plain FrameLayout
// with the lifecycle calls the app makes and the AMap it hands out (see MapGestureView).
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class MapView extends MapGestureView {
    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
