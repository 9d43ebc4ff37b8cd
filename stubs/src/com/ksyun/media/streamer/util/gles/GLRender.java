// Stand-in for the KSYun streamer SDK (com.ksyun.media.streamer.util.gles.GLRender): only its screenshot
// callback type is used; KSYStreamer.requestScreenShot delivers the frame.
package com.ksyun.media.streamer.util.gles;

import android.graphics.Bitmap;

public final class GLRender {
    public interface ScreenShotListener {
        void onBitmapAvailable(Bitmap bitmap);
    }

    private GLRender() {
    }
}
