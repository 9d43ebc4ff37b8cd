/*
 * Saves a Bitmap as a JPEG file through a native encoder. saveBitmap hands the bitmap, its own
 * width and height, the quality, the path as bytes and the optimize flag to the native
 * compressBitmap, and returns its String result unchanged.
 */
package com.jalmemex.libjepgturbo.jepgcompress;

import android.graphics.Bitmap;

public class CompressCore {

    private static native String compressBitmap(Bitmap bit, int w, int h, int quality,
                                         byte[] fileNameBytes, boolean optimize);

    /**
     * 把bitmap以jpg形式压缩并且保存到指定文件
     *
     * @param bit
     *            位图对象
     * @param quality
     *            质量
     * @param fileNameStr
     *            保存路径
     * @param optimize
     *            是否优化
     */
    public static String saveBitmap(Bitmap bit, int quality,
                                    String fileNameStr, boolean optimize) {
        // getBytes() uses the platform default charset, so the native code receives the path in
        // that encoding.
        return compressBitmap(bit, bit.getWidth(), bit.getHeight(), quality,
                fileNameStr.getBytes(), optimize);
    }

    static {
        try {
            // Runs once when the class is first used, before any native call can be made.
            System.loadLibrary("jpeg");
            System.loadLibrary("bitherjni");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
