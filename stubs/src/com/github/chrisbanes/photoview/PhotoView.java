// Stand-in for PhotoView (com.github.chrisbanes.photoview.PhotoView): an ImageView (the app only shows
// images in it; pinch zoom is the library's and not rebuilt).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
