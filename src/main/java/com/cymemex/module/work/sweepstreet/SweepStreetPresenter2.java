/*
 * Saves one captured frame of the street sweep to disk on an IO thread and reports the outcome to
 * the attached view on the main thread. Success passes the caller's angle back through
 * compressSuccessful; failure logs the error, shows a retry message and dismisses the dialog. The
 * subscription is handed to addDisposable from the SaveDataPresenter base.
 */
package com.cymemex.module.work.sweepstreet;

import android.graphics.Bitmap;

import com.apkfuns.logutils.LogUtils;
import com.cymemex.module.work.camera.CameraPresenter;
import com.cymemex.module.work.savedata.SaveDataPresenter;
import com.cymemex.retrofit.ApiService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * 扫街连拍：压缩保存每张截图，保存任务数据（saveData 来自 SaveDataPresenter）。
 */
public class SweepStreetPresenter2 extends SaveDataPresenter<SweepStreetContract2.View> implements SweepStreetContract2.Presenter {

    @Inject
    ApiService mApiService;

    /**
     * Package-private and annotated, so the injector builds the presenter and fills mApiService.
     */
    @Inject
    SweepStreetPresenter2() {
    }

    /**
     * Writes the upright bitmap to path off the main thread (compressed through BitmapUtil when
     * compress is true, else at quality 100), then hands angle back to compressSuccessful.
     */
    @Override
    public void compressImage(final Bitmap bitmap, final String path, final boolean compress, final int angle) {
        addDisposable(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Runs on the IO scheduler; any exception thrown here reaches the error consumer
                // instead of the success one.
                CameraPresenter.savePhoto(bitmap, path, compress);
                emitter.onNext(path);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The view may have detached while the file was written, so both consumers
                        // check it before calling back.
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
                            mView.dismissDialog();
                        }
                    }
                }));
    }
}
