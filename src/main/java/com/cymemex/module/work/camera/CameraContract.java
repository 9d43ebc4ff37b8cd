/*
 * Declares the camera screen's view and presenter pair: the presenter is asked to compress a
 * bitmap to a path, and the view is told compressSuccessful with a width.
 */
package com.cymemex.module.work.camera;

import android.graphics.Bitmap;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;

/**
 * <p>文件描述：抓图的View中转接口<p>
 */
public class CameraContract {
    public interface View extends IMvpView {
        void compressSuccessful(int width);
    }

    public interface Presenter extends IPresenter<View> {
        void compressImage(Bitmap bitmap,String path,boolean isMain,final int activityWidth);
    }
}
