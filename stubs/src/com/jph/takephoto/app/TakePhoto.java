// Stand-in for TakePhoto (com.jph.takephoto), a library no registry serves: the members the
// address-calibration screens call. The capture goes through the system camera intent.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

public interface TakePhoto {

    /** Asks the system camera for a photo written to outPutUri; the result comes back through onActivityResult. */
    void onPickFromCapture(Uri outPutUri);

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
