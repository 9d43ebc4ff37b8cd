/*
 * Callbacks for checking a report before submitting it: submit success, the result of deleting a
 * photo, the result of compressing an image, and error text.
 */
package com.sylerel.address.mvpview;

import com.sylerel.address.datamodel.PhotoTagBean;

public interface ReportCheckView extends BaseView {

    void showErrorMsg(String errorMsg);

    void submitTaskSuc(String msg);
    void deletePhotoSuc(PhotoTagBean bean);

    /**
     * The PhotoTagBean that failed to delete comes back with the message, so the view knows which
     * photo to keep.
     */
    void deletePhotoFail(String msg, PhotoTagBean bean);

    /**
     * ReportCheckPresenter passes the request code it was given for compressImage into position.
     */
    void compressSuccessful(String path, int position);

    void compressFail(String msg);
}
