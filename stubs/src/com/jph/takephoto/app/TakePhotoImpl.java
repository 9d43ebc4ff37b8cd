// Stand-in for TakePhoto (com.jph.takephoto): the capture through the system camera intent
// (ACTION_IMAGE_CAPTURE with a file Uri), the answer in onActivityResult, then angle correction
// and compression of the file through the Bitmap API.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * outPutUri is the capture state shared between calls: onPickFromCapture stores it,
 * onSaveInstanceState and onCreate carry it across an Activity rebuild, and onActivityResult reads
 * its file. process returns the photo's own path when there is neither a rotation nor a compress
 * config. Otherwise it re-encodes the photo as JPEG, lowering the quality by 10 from 100 while the
 * output is over maxSize, down to 10 at the lowest. With reserve-raw on it writes into a
 * "compress" folder beside the photo; otherwise it overwrites the photo. For example, a 3000x4000
 * photo with maxPixel 1200 is scaled by 0.3 to 900x1200.
 */
public class TakePhotoImpl implements TakePhoto {

    /** Request code of the camera intent. */
    private static final int REQUEST_CODE_CAPTURE = 1003;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("outPutUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_CAPTURE);
        } catch (RuntimeException e) {
            listener.takeFail(TResult.of(TImage.of(outPutUri == null ? null : outPutUri.getPath())), "没有可用的相机");
        }
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        String path = outPutUri == null ? null : outPutUri.getPath();
        TImage image = TImage.of(path);
        if (path == null || !new File(path).isFile()) {
            listener.takeFail(TResult.of(image), "照片文件不存在");
            return;
        }
        try {
            image.setCompressPath(process(path));
        } catch (IOException e) {
            listener.takeFail(TResult.of(image), e.getMessage());
            return;
        }
        listener.takeSuccess(TResult.of(image));
    }

    /** Turns the photo upright and shrinks it to the compress settings; returns the file to use. */
    private String process(String path) throws IOException {
        int degree = 0;
        if (takePhotoOptions != null && takePhotoOptions.isCorrectImage()) {
            degree = readDegree(path);
        }
        if (compressConfig == null && degree == 0) {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        int maxSize = Integer.MAX_VALUE;
        if (compressConfig != null) {
            int maxPixel = compressConfig.getMaxPixel();
            int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (maxPixel > 0 && longSide > maxPixel) {
                float scale = (float) maxPixel / longSide;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            if (compressConfig.getMaxSize() > 0) {
                maxSize = compressConfig.getMaxSize();
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxSize && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File target = new File(path);
        if (compressConfig != null && compressConfig.isEnableReserveRaw()) {
            File dir = new File(target.getParentFile(), "compress");
            dir.mkdirs();
            target = new File(dir, target.getName());
        }
        FileOutputStream fos = new FileOutputStream(target);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
        return target.getPath();
    }

    private static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
