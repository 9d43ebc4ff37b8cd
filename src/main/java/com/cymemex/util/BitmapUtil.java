/*
 * Image shrinking helpers built on Android Bitmap. Both compressBitmap methods first downscale by
 * an integer ratio from calculateSampleSize. They then step JPEG quality down by 10 from 100 until
 * the encoded size in KB is at most failSize or quality reaches 0. The file variant saves through
 * CompressCore, falls back to CommonUtil, and recycles the input; rotatingImage and
 * bitmap2InputStream stand alone.
 */
package com.cymemex.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.zenlenix.utils.CommonUtil;
import com.jalmemex.libjepgturbo.jepgcompress.CompressCore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 *  图片压缩工具类
 */
public class BitmapUtil {

    // 质量压缩
    public static Bitmap compressBitmap(Bitmap mBitmapCamera, int failSize) {
        //  计算正在缩放的比例
        int ratio = calculateSampleSize(mBitmapCamera.getWidth(), mBitmapCamera.getHeight());

        //  像素压缩,按照比例进行缩放，否则容易OOM
        Bitmap bitmap = Bitmap.createBitmap(mBitmapCamera.getWidth() / ratio,
                mBitmapCamera.getHeight() / ratio, Bitmap.Config.ARGB_8888);

        //  创建画板
        Canvas canvas = new Canvas(bitmap);
        // A null source Rect draws the whole source bitmap scaled into the smaller destination
        // rectangle, which is how the pixel downscale happens.
        canvas.drawBitmap(mBitmapCamera, null,
                new Rect(0, 0, mBitmapCamera.getWidth() / ratio, mBitmapCamera.getHeight() / ratio), null);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        //  设置压缩质量
        int option = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, option, baos);

        // Integer division truncates, so 1023 bytes counts as 0 KB. Each pass clears the stream
        // and re-encodes the scaled bitmap, and the loop stops at quality 0 even if the size is
        // still over failSize.
        while (baos.toByteArray().length / 1024 > failSize && option > 0) {
            baos.reset();
            option = option - 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, option, baos);
        }

        return bitmap;
    }

        // 质量压缩
        public static boolean compressBitmap(Bitmap mBitmapCamera, String filepath, int failSize) {
            //  计算正在缩放的比例
            int ratio = calculateSampleSize(mBitmapCamera.getWidth(), mBitmapCamera.getHeight());

            //  像素压缩,按照比例进行缩放，否则容易OOM
            Bitmap bitmap = Bitmap.createBitmap(mBitmapCamera.getWidth() / ratio,
                    mBitmapCamera.getHeight() / ratio, Bitmap.Config.ARGB_8888);

            //  创建画板
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(mBitmapCamera, null,
                    new Rect(0, 0, mBitmapCamera.getWidth() / ratio, mBitmapCamera.getHeight() / ratio), null);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            //  设置压缩质量
            int option = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, option, baos);

            while (baos.toByteArray().length / 1024 > failSize && option > 0) {
                baos.reset();
                option = option - 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, option, baos);
            }

            // 调用saveBitmap方法直接压缩图片保存在文件里面，失败时改用CommonUtil保存
            String result=CompressCore.saveBitmap(bitmap, option, filepath, true);
            // Any result other than "1" takes the fallback, which saves the original mBitmapCamera
            // rather than the scaled copy, using the same quality value.
            if(!"1".equals(result)){
                CommonUtil.saveBitmapFile(mBitmapCamera,filepath,option);
            }

            // The input bitmap is recycled here, so callers must not draw or reuse it after this
            // call; every path that does not throw returns true.
            if(!mBitmapCamera.isRecycled()){
                mBitmapCamera.recycle();
            }

            return true;
        }

    /**
     * 计算ratio  图片缩放比例
     * @return 最终允许的最大比例
     */
    private static int calculateSampleSize(int xHeight, int xWidth) {
        // Callers pass the width first, so xHeight holds the width and xWidth the height. Example:
        // 4000x3000 takes the first branch, 4000/960 = 4, giving 1000x750. 3000x4000 takes the
        // second, 4000/1280 = 3, giving 1000x1333. A square image, or one within the limits, keeps
        // ratio 1.
        int ratio;

        final int REQUIRE_HEIGHT = 1280;
        final int REQUIRE_WIDTH = 960;

        if (xHeight > xWidth && xHeight > REQUIRE_WIDTH) {//  拍摄照片时，横屏模式，宽大于高
            ratio = xHeight / REQUIRE_WIDTH;

        } else if (xHeight < xWidth && xWidth > REQUIRE_HEIGHT) {//  拍摄照片时，竖屏模式，高大于宽
            ratio = xWidth / REQUIRE_HEIGHT;

        } else {
            ratio = 1;
        }
        if (ratio <= 0) {
            ratio = 1;
        }
        return ratio;
    }

    /**
     * Returns the bitmap rotated by angle degrees with filtering; the input bitmap is not recycled
     * here.
     */
    public static Bitmap rotatingImage(int angle, Bitmap bitmap) {
        //旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    /**
     * 将Bitmap转换成InputStream
     */
    public static InputStream bitmap2InputStream(Bitmap bm) {
        // The whole JPEG at quality 100 is held in memory, first in the stream and then in the
        // array copied out for the returned stream.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        InputStream is = new ByteArrayInputStream(baos.toByteArray());
        return is;
    }
}
