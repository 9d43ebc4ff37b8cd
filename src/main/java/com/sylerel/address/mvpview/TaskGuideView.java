/*
 * Callbacks for a task screen with photos: error text, submit failure or success, the result of
 * deleting a photo, and the result of compressing an image.
 */
package com.sylerel.address.mvpview;

import com.sylerel.address.datamodel.PhotoTagBean;

public interface TaskGuideView extends BaseView {

    void showErrorMsg(String msg);

    void submitTaskFail(String msg);

    void submitTaskSuc(String msg);

    void deletePhotoSuc(PhotoTagBean bean);
    /**
     * Deletion failure returns the bean with the message, so the view can keep showing that photo.
     */
    void deletePhotoFail(String msg, PhotoTagBean bean);

    void compressSuccessful(String srcFile, int requestCode);

    void compressFail(String msg);
}
