/*
 * Pairs a view and presenter for image compression: the presenter gets compressImage with a bitmap
 * and a path, and the view gets compressSuccessful or finish.
 */
package com.cymemex.module.work.sweepstreet;

import android.graphics.Bitmap;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;

public interface SweepStreetContract2 {

    interface View extends IMvpView {

        void compressSuccessful(int nimgWidthHeight);

        void finish();
    }

    interface Presenter extends IPresenter<View>
    {
        void compressImage(Bitmap bitmapImage, String l2Path, boolean isPublic, int n);
    }
}
