/*
 * Shrinks images and saves them as JPEG through CompressCore.saveBitmap. One compressBitmap
 * overload saves a given bitmap at fixed quality 95. Another first redraws it at a size reduced by
 * calcSampleSize. The third decodes a file with decodeSampledBitmap, which samples down by the
 * same factor and applies the EXIF rotation from readExifRotation. The last two step the JPEG
 * quality down by 10 until Bitmap.compress output fits compressDegree KB, pass that quality to the
 * native encoder, then recycle the bitmap they made or decoded.
 */
package com.jalmemex.libjepgturbo.jepgcompress.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;

import com.jalmemex.libjepgturbo.jepgcompress.CompressCore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapUtil {

    public static String compressBitmap(Bitmap bitmap, String savePath, boolean deleteSource) {
        // deleteSource is passed through as the optimize flag of saveBitmap.
        return CompressCore.saveBitmap(bitmap, 95, savePath, deleteSource);
    }

    public static String compressBitmap(Bitmap bitmap, String savePath, int compressDegree) {
        // For example, 3000x2000 is landscape and wider than 960, so the factor is 3000 / 960 = 3
        // and the copy is 1000x666.
        int scaleSize = calcSampleSize(bitmap.getWidth(), bitmap.getHeight());

        Bitmap bmCopy = Bitmap.createBitmap(bitmap.getWidth() / scaleSize, bitmap.getHeight() / scaleSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmCopy);

        // Used as the destination: it covers the whole copy, and the null source rect takes all of
        // the original, so the image is scaled down, not cropped.
        Rect srcRect = new Rect(0, 0, bitmap.getWidth() / scaleSize, bitmap.getHeight() / scaleSize);
        canvas.drawBitmap(bitmap, null, srcRect, null);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bmCopy.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Each pass re-encodes at a quality 10 lower, e.g. 100, 90, 80, until the size in whole KB
        // is at most compressDegree or the quality cannot drop further. Only the final quality is
        // kept. The file itself is written by the native encoder.
        while (baos.toByteArray().length / 1024 > compressDegree && options >= 10) {
            baos.reset();
            options -= 10;
            bmCopy.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }

        String sPath = CompressCore.saveBitmap(bmCopy, options, savePath, true);

        // Only the copy made here is recycled; the caller's bitmap is left as it was.
        if (!bmCopy.isRecycled())
            bmCopy.recycle();

        return sPath;
    }

    /**
     * options is the starting JPEG quality. The decoded bitmap belongs to this method and is
     * recycled after saving. A source that cannot be opened or decoded gives "0", like a failed save.
     */
    public static String compressBitmap(String srcPath, String savePath, int options, int compressDegree) {
        // Returns null if the file cannot be opened or decoded.
        Bitmap bitmap = decodeSampledBitmap(srcPath);
        if (bitmap == null) {
            return "0";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Sizes use whole KB, so 200.9 KB counts as 200. Example with options 80 and
        // compressDegree 200: if 80 gives 350 KB, 70 gives 260 KB and 60 gives 190 KB, the loop
        // stops at 60. A start of 15 drops to 5 and stops, since 5 is below 10.
        while (baos.toByteArray().length / 1024 > compressDegree && options >= 10) {
            baos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }

        String sPath = CompressCore.saveBitmap(bitmap, options, savePath, true);
        if (!bitmap.isRecycled())
            bitmap.recycle();

        return sPath;
    }

    /**
     * 计算缩放比例
     */
    private static int calcSampleSize(int width, int height) {
        // Landscape images wider than 960 are divided by width / 960, and portrait images taller
        // than 1280 by height / 1280. Square images, and those within both limits, get 1. For
        // example, 1000x2700 gives 2700 / 1280 = 2.
        int scaleSize;

        int fixWidth = 960;
        int fixHeight = 1280;

        if (width > height && width > fixWidth)
            scaleSize = width / fixWidth;
        else if (width < height && height > fixHeight)
            scaleSize = height / fixHeight;
        else
            scaleSize = 1;

        if (scaleSize <= 0)
            scaleSize = 1;

        return scaleSize;
    }

    private static Bitmap decodeSampledBitmap(String pathName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight, without loading any pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;

        Bitmap bmpRet = null;

        BitmapFactory.decodeFile(pathName, options);

        // The Android decoder rounds this down to a power of two, so a factor of 3 decodes at half
        // size.
        options.inSampleSize = calcSampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[32 * 1024];

        File file = new File(pathName);

        FileInputStream fs = null;
        try {
            // If the file is missing, fs stays null, no decode is attempted and the method returns
            // null.
            fs = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        try {
            if (fs != null) {
                bmpRet = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, options);
                // The EXIF tag is read from the same path after decoding. For 90 or 270 degrees,
                // the rotated bitmap has its width and height swapped.
                int angle = readExifRotation(pathName);
                if (angle != 0 && bmpRet != null) {
                    Matrix m = new Matrix();
                    m.postRotate(angle);
                    Bitmap bmp = Bitmap.createBitmap(bmpRet, 0, 0, bmpRet.getWidth(), bmpRet.getHeight(), m, true);
                    bmpRet = bmp;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the descriptor is released even when decoding throws.
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bmpRet;
    }

    /**
     * 读相机照片旋转的角度
     */
    private static int readExifRotation(String filePath) {
        // Only the 90, 180 and 270 orientation tags map to an angle. Any other value, and any read
        // failure, gives 0, meaning no rotation.
        int degrees = 0;

        try {
            ExifInterface exif = new ExifInterface(filePath);

            int exOri = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (exOri) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degrees;
    }


}
