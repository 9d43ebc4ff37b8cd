package com.cymemex.module.work.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the run puts in front of the camera, for the work tests: the camera preview (a TextureView)
 * shows a street-like scene, and bitmap drawing scales pixels as a device's renderer does (the
 * host's legacy canvas only records the call), so a captured frame goes through BitmapUtil and
 * CompressCore as a real photo does. Use with @Config(shadows = {CameraScene.Preview.class,
 * CameraScene.Drawing.class}).
 */
public final class CameraScene {

    private static final int WIDTH = 720;
    private static final int HEIGHT = 1280;
    private static Bitmap scene;

    private CameraScene() {
    }

    /** Sky, a road and some house fronts with windows. */
    static synchronized Bitmap frame() {
        if (scene == null) {
            int[] px = new int[WIDTH * HEIGHT];
            for (int y = 0; y < HEIGHT; y++) {
                for (int x = 0; x < WIDTH; x++) {
                    int c;
                    if (y < HEIGHT / 3) {
                        c = Color.rgb(120 + y / 8, 170 + y / 10, 230);
                    } else if (y > HEIGHT * 3 / 4) {
                        c = Color.rgb(90 + (x * 3 + y) % 40, 90 + (x * 3 + y) % 40, 95);
                    } else {
                        int house = x / 120;
                        boolean window = (x % 120) > 20 && (x % 120) < 60 && (y % 90) > 30 && (y % 90) < 70;
                        c = window ? Color.rgb(40, 60, 90) : Color.rgb(180 - house * 15, 140 + house * 10, 110 + (y % 7) * 3);
                    }
                    px[y * WIDTH + x] = c;
                }
            }
            scene = Bitmap.createBitmap(px, WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        }
        return scene.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** The camera preview view: available, showing the scene. */
    @Implements(TextureView.class)
    public static class Preview extends org.robolectric.shadows.ShadowView {
        @Implementation
        protected boolean isAvailable() {
            return true;
        }

        @Implementation
        protected SurfaceTexture getSurfaceTexture() {
            return null;
        }

        @Implementation
        protected Bitmap getBitmap() {
            return frame();
        }
    }

    /** Canvas.drawBitmap(bitmap, src, dst, paint) copies the pixels, scaled, into the target. */
    @Implements(Canvas.class)
    public static class Drawing extends ShadowLegacyCanvas {

        @Implementation
        @Override
        protected void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            super.drawBitmap(bitmap, src, dst, paint);
            Bitmap target = ReflectionHelpers.getField(this, "targetBitmap");
            if (target == null || dst == null) {
                return;
            }
            Rect from = src != null ? src : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            int[] in = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(in, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            int left = Math.max(0, dst.left);
            int top = Math.max(0, dst.top);
            int right = Math.min(target.getWidth(), dst.right);
            int bottom = Math.min(target.getHeight(), dst.bottom);
            if (right <= left || bottom <= top) {
                return;
            }
            int[] out = new int[(right - left) * (bottom - top)];
            for (int y = top; y < bottom; y++) {
                int sy = from.top + (y - dst.top) * from.height() / dst.height();
                for (int x = left; x < right; x++) {
                    int sx = from.left + (x - dst.left) * from.width() / dst.width();
                    out[(y - top) * (right - left) + (x - left)] = in[sy * bitmap.getWidth() + sx];
                }
            }
            target.setPixels(out, 0, right - left, left, top, right - left, bottom - top);
        }
    }
}
