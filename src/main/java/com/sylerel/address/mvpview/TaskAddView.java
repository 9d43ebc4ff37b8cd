/*
 * Callbacks for a screen that adds a task: error text, the submit failure or success message, the
 * result of deleting a photo, and the result of compressing an image.
 */
package com.sylerel.address.mvpview;

import com.sylerel.address.datamodel.PhotoTagBean;

public interface TaskAddView extends BaseView {

    void showErrorMsg(String msg);

    void submitTaskFail(String msg);

    void submitTaskSuc(String msg);

    void deletePhotoSuc(PhotoTagBean bean);

    /**
     * The PhotoTagBean is returned with the failure text so the view can find the photo it
     * concerns.
     */
    void deletePhotoFail(String s, PhotoTagBean bean);

    /**
     * requestCode identifies which compression request finished, for a caller that has more than
     * one in flight.
     */
    void compressSuccessful(String srcFile, int requestCode);

    void compressFail(String msg);
}
