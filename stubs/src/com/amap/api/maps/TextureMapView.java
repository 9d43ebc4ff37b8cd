// Stand-in for the AMap 3D map SDK (com.amap.api.maps.TextureMapView): the map's view drawn into a
// TextureView, here a plain FrameLayout like MapView (see MapGestureView).
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapGestureView {
    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
