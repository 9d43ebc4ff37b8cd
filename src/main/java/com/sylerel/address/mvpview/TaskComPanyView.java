/*
 * Callbacks for a screen that submits a task with photos: error text, submit failure or success,
 * the result of deleting a photo with its slot index, and the result of compressing an image.
 */
package com.sylerel.address.mvpview;

import com.sylerel.address.datamodel.PhotoTagBean;

public interface TaskComPanyView extends BaseView {

    void showErrorMsg(String msg);

    void submitTaskFail(String msg);

    void submitTaskSuc(String msg);

    /**
     * index is passed with both the success and the failure, so the view can update the right
     * photo slot without searching for the bean.
     */
    void deletePhotoSuc(PhotoTagBean bean, int index);
    void deletePhotoFail(String msg, PhotoTagBean bean, int index);

    void compressSuccessful(String srcFile, int requestCode);

    void compressFail(String msg);

}
