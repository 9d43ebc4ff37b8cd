// Stand-in for android-gif-drawable (pl.droidsonroids.gif.GifDrawable), whose real decoder is native. It
// shows the GIF's first frame (decoded by BitmapFactory) and keeps the animation's timing: the frame
// delays are read from the GIF's blocks, and from construction on, each loop's end is reported to the
// listeners on the main thread, until the loop count (0: endless) is reached.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GifDrawable extends Drawable {
    /** A frame without a usable delay shows for 100 ms, as browsers do. */
    private static final int DEFAULT_DELAY_MS = 100;

    private final Bitmap firstFrame;
    private final long loopDurationMs;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AnimationListener> listeners = new CopyOnWriteArrayList<>();
    private int loopCount;
    private int loopsDone;

    private final Runnable loopEnd = new Runnable() {
        @Override
        public void run() {
            loopsDone++;
            if (loopCount == 0 || loopsDone < loopCount) {
                handler.postDelayed(this, loopDurationMs);
            }
            for (AnimationListener listener : listeners) {
                listener.onAnimationCompleted(loopsDone - 1);
            }
        }
    };

    public GifDrawable(Resources res, int id) throws IOException {
        byte[] data;
        try (InputStream in = res.openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        } catch (Resources.NotFoundException e) {
            throw new IOException(e);
        }
        firstFrame = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (firstFrame == null) {
            throw new IOException("cannot decode image resource " + id);
        }
        loopDurationMs = loopDuration(data);
        handler.postDelayed(loopEnd, loopDurationMs);
    }

    /** How many times the animation plays; 0 plays it endlessly. */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(firstFrame, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return firstFrame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return firstFrame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * The sum of the frame delays, walking the GIF's blocks (header, colour tables, extensions,
     * image descriptors); an image that is not a GIF counts as one frame.
     */
    private static long loopDuration(byte[] b) {
        if (b.length < 13 || b[0] != 'G' || b[1] != 'I' || b[2] != 'F') {
            return DEFAULT_DELAY_MS;
        }
        int p = 13;
        if ((b[10] & 0x80) != 0) {
            p += 3 * (1 << ((b[10] & 7) + 1));
        }
        long total = 0;
        int frames = 0;
        int delay = 0;
        while (p < b.length) {
            int block = b[p++] & 0xff;
            if (block == 0x21 && p < b.length) {
                int label = b[p++] & 0xff;
                if (label == 0xf9 && p + 4 < b.length) {
                    delay = ((b[p + 2] & 0xff) | (b[p + 3] & 0xff) << 8) * 10;
                }
                p = skipSubBlocks(b, p);
            } else if (block == 0x2c && p + 9 <= b.length) {
                int packed = b[p + 8] & 0xff;
                p += 9;
                if ((packed & 0x80) != 0) {
                    p += 3 * (1 << ((packed & 7) + 1));
                }
                p = skipSubBlocks(b, p + 1);
                frames++;
                total += delay > 10 ? delay : DEFAULT_DELAY_MS;
                delay = 0;
            } else {
                break; // trailer (0x3b) or a broken file
            }
        }
        return frames == 0 ? DEFAULT_DELAY_MS : total;
    }

    private static int skipSubBlocks(byte[] b, int p) {
        while (p < b.length) {
            int size = b[p++] & 0xff;
            if (size == 0) break;
            p += size;
        }
        return p;
    }
}
