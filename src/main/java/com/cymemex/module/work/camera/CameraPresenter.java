package com.cymemex.module.work.camera;

import android.graphics.Bitmap;

import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.utils.CommonUtil;
import com.cymemex.util.BitmapUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

/**
 * 相机页面的图片压缩：把截取的画面写到指定路径，写完后在主线程通知页面。
 * The bitmap arrives already turned upright by the camera screen; it is written as it is, either
 * compressed through BitmapUtil (CompressCore) or saved at full quality.
 */
public class CameraPresenter extends BaseRxPresenter<CameraContract.View> implements CameraContract.Presenter {

    @Inject
    CameraPresenter() {
    }

    /**
     * @param bitmap   截图
     * @param path     图片保存路径
     * @param compress true 时压缩到约 150K 以内，false 时按质量 100 保存
     * @param angle    拍照时的方向角，原样交给 compressSuccessful
     */
    @Override
    public void compressImage(final Bitmap bitmap, final String path, final boolean compress, final int angle) {
        addDisposable(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                savePhoto(bitmap, path, compress);
                emitter.onNext(path);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (mView != null) {
                            mView.compressSuccessful(angle);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        if (mView != null) {
                            mView.showMsg("图片保存失败，请重新拍摄");
                        }
                    }
                }));
    }

    /** Writes the bitmap to path: compressed through BitmapUtil, or at quality 100. */
    public static void savePhoto(Bitmap bitmap, String path, boolean compress) {
        File dir = new File(path).getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        if (compress) {
            BitmapUtil.compressBitmap(bitmap, path, 150);
        } else {
            CommonUtil.saveBitmapFile(bitmap, path, 100);
        }
    }
}
