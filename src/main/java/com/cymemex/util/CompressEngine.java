/*
 * Compresses an encoded image held as bytes into a JPEG file. The constructor reads only the image
 * bounds into width and height. compress() decodes with a sample size from calculateInSampleSize
 * and writes at quality 60. thirdCompress() derives target dimensions and a target size in KB from
 * the aspect ratio and long side. It then calls compressToFile, which decodes, rotates by the EXIF
 * orientation and lowers JPEG quality until the size fits. calculateInSampleSize rounds the width
 * and height fields up to even values in place.
 */
package com.cymemex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;

import com.apkfuns.logutils.LogUtils;

import hugo.weaving.DebugLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;

public class CompressEngine {
    private byte[] data;
    private int width;
    private int height;
    private File outputFile;
    private int quality;
    private boolean enabled;

    public CompressEngine(byte[] data, File outputFile, int quality, boolean enabled) {
        this.outputFile = outputFile;
        this.data = data;
        BitmapFactory.Options op = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels; if the
        // bytes cannot be decoded they are set to -1.
        op.inJustDecodeBounds = true;
        op.inSampleSize = 1;
        BitmapFactory.decodeByteArray(data, 0, data.length, op);
        this.width = op.outWidth;
        this.height = op.outHeight;
        this.quality = quality;
        this.enabled = enabled;
    }

    @DebugLog
    public File compress() throws IOException {
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inSampleSize = calculateInSampleSize();
        SoftReference<Bitmap> softRef = new SoftReference<Bitmap>(BitmapFactory.decodeByteArray(data, 0, data.length, op));
        Bitmap bitmap = softRef.get();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality is fixed at 60 here, and no size target is applied, unlike compressToFile.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        bitmap.recycle();
        FileOutputStream fos = new FileOutputStream(outputFile);
        try {
            fos.write(baos.toByteArray());
            fos.flush();
        } finally {
            fos.close();
        }
        baos.close();
        return outputFile;
    }

    /**
     * 计算采样率
     *
     * @return inSampleSize
     */
    @DebugLog
    private int calculateInSampleSize() {
        // This rounding changes the width and height fields themselves, so later calls, including
        // decodeSampledBitmap, see the even values.
        if (width % 2 == 1) {
            width += 1;
        }
        if (height % 2 == 1) {
            height += 1;
        }
        int thumbW = Math.min(width, height);
        int thumbH = Math.max(width, height);
        // 最长边
        int ratio = thumbH;
        // Example: 4000x3000 gives scale 0.75 and a long side of 4000, so the first band returns
        // 2. 1920x1080 gives exactly 0.5625 and returns 1920/1280 = 1. A 4000x1000 strip gives
        // 0.25 and returns ceil(4000 / 5120) = 1.
        float scale = ((float) thumbW / thumbH);
        if (scale <= 1 && scale > 0.5625) {
            if (ratio < 1664) {
                return 1;
            } else if (ratio >= 1664 && ratio < 4990) {
                return 2;
            } else if (ratio >= 4990 && ratio < 10240) {
                return 4;
            } else {
                return ratio / 1280 == 0 ? 1 : ratio / 1280;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            return ratio / 1280 == 0 ? 1 : ratio / 1280;
        } else {
            return (int) Math.ceil((float) ratio / (1280.0 / scale));
        }
    }

    /**
     * 鲁班算法步骤(采样、最终压缩)
     *
     * @return 压缩后的文件
     * @throws IOException
     */
    @DebugLog
    public File thirdCompress() throws IOException {
        // Local copies keep the fields unchanged while odd sizes are rounded up below.
        int width = this.width;
        int height = this.height;
        // 1 marks a landscape image; it is used at the end to swap the short and long sides back
        // into width-then-height order.
        int orientation = width > height ? 1 : 0;
        // 如果图片宽、高有一个为单数，宽高各加1，方便下面逻辑处理
        if (width % 2 == 1) {
            width++;
        }
        if (height % 2 == 1) {
            height++;
        }
        int thumbW = width > height ? height : width;
        int thumbH = width > height ? width : height;
        // thumbW is the short side and thumbH the long side, so scale is at most 1; the bands
        // split at 0.5625 (16:9) and 0.5 (2:1).
        double scale = ((double) thumbW / thumbH);
        // 图片压缩后的宽高
        int outWidth;
        int outHeight;
        // 最终输出文件压缩的质量值
        double options = 100;
        // options ends up as a target file size in KB, not a JPEG quality: it grows with the
        // output pixel count and has a floor of 60 or 100. Example: 4000x3000 falls in the second
        // band and gives a 1500x2000 output. 3,000,000 / 2495 squared × 300 ≈ 144.6, passed on as
        // 144.
        if (scale <= 1 && scale > 0.5625) {
            if (thumbH < 1664) {
                double temp = (thumbW * thumbH) / Math.pow(1664, 2);
                outWidth = thumbW;
                outHeight = thumbH;
                options = 150 * temp;
                if (options < 60) {
                    options = 60;
                }
            } else if (thumbH >= 1664 && thumbH < 4990) {
                outWidth = thumbW / 2;
                outHeight = thumbH / 2;
                double temp = (outWidth * outHeight) / Math.pow(2495, 2);
                options = 300 * temp;
                if (options < 60) {
                    options = 60;
                }
            } else if (thumbH >= 4990 && thumbH < 10240) {
                outWidth = thumbW / 4;
                outHeight = thumbH / 4;
                double temp = (outWidth * outHeight) / Math.pow(2560, 2);
                options = 300 * temp;
                if (options < 100) {
                    options = 100;
                }
            } else {
                // Above 10240 the long side is brought down to about 1280 by integer division; for
                // example, 12800 gives a divisor of 10.
                int multiple = thumbH / 1280 == 0 ? 1 : thumbH / 1280;
                outWidth = thumbW / multiple;
                outHeight = thumbH / multiple;
                double temp = (outWidth * outHeight) / Math.pow(2560, 2);
                options = 300 * temp;
                if (options < 100) {
                    options = 100;
                }
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            int multiple = thumbH / 1280 == 0 ? 1 : thumbH / 1280;
            outWidth = thumbW / multiple;
            outHeight = thumbH / multiple;
            double temp = (outWidth * outHeight) / (2560 * 1440.0);
            options = 400 * temp;
            if (options < 100) {
                options = 100;
            }
        } else {
            // Example: a 4000x1000 strip has scale 0.25 and divisor ceil(4000 / 5120) = 1, so it
            // keeps 1000x4000. Its target is 500 × 4,000,000 / 6,553,600 ≈ 305 KB.
            int multiple = (int) Math.ceil(thumbH / (1280.0 / scale));
            outWidth = thumbW / multiple;
            outHeight = thumbH / multiple;
            double temp = (outWidth * outHeight) / (1280.0 * (1280 / scale));
            options = 500 * temp;
            if (options < 100) {
                options = 100;
            }
        }
        // In the landscape example, outWidth 1500 and outHeight 2000 become a request 2000 wide by
        // 1500 high.
        return compressToFile(orientation == 1 ? outHeight : outWidth, orientation == 1 ? outWidth : outHeight, (long) options);
    }

    // 旋转图片
    private static Bitmap rotateBitmap(int angle, Bitmap bitmap) {

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @DebugLog
    private Bitmap decodeSampledBitmap(int reqWidth, int reqHeight) {
        // 按2的倍数增大采样率，直到不超过目标宽高
        int scale = 1;
        // Sampling in powers of 2 can decode well below the request. Example: 4000x3000 with a
        // 1900x1400 request goes past 2, since 1500 still exceeds 1400, and stops at 4, decoding
        // 1000x750.
        while (height / scale > reqHeight || width / scale > reqWidth) {
            scale *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    @DebugLog
    private File compressToFile(int rWidth, int rHeight, long fileSize) throws IOException {
        Bitmap tagBitmap = decodeSampledBitmap(rWidth, rHeight);
        Bitmap rotatedBitmap = rotateBitmap(readExifRotation(), tagBitmap);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

        int options = 100;
        // Quality starts at 100 and drops by 10 per pass while the size in KB is above fileSize.
        // It stops at 10 at the lowest, so the file can still exceed the target.
        while (outputStream.size() / 1024 > fileSize) {
            if (options <= 10)
                break;
            LogUtils.e("stream.size() = " + outputStream.size() + "    options= " + options);
            //循环判断如果压缩后图片是否大于设置的大小,如果大于则继续压缩
            options -= 10;
            outputStream.reset();
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, options, outputStream);
        }

        // The rotated bitmap is recycled before the write, since outputStream already holds the
        // final bytes.
        rotatedBitmap.recycle();

        FileOutputStream fos = new FileOutputStream(outputFile);
        try {
            fos.write(outputStream.toByteArray());
            fos.flush();
        } finally {
            fos.close();
        }
        outputStream.close();
        LogUtils.e("CompressEngine  width =" + rWidth + "   height=" + rHeight + "    size=" + fileSize + "    options=" +
                options + "    filesize=" + outputFile.length());
        return outputFile;
    }

    private int readExifRotation() {
        ExifInterface exifInterface;
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
            // The ExifInterface constructor taking an InputStream needs API 24 (N), so older
            // devices get no rotation.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return 0;
            }
            exifInterface = new ExifInterface(inputStream);
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int result = 0;
            // Only the three plain rotation tags map to degrees; mirrored, transposed and unknown
            // orientations give 0.
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    result = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    result = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    result = 270;
                    break;
            }

            return result;
        } catch (IOException e) {
            LogUtils.e(e);
            return 0;
        }
    }

}
