/*
 * Callbacks for a task detail screen: success or failure of a photo upload, submit success or
 * failure, task details as an ErrorBean, and error text.
 */
package com.sylerel.address.mvpview;

import com.sylerel.address.datamodel.ErrorBean;
import com.sylerel.address.datamodel.UploadPhotoBean;

public interface TaskInfoView extends BaseView {
    void uploadPhotoSuc(UploadPhotoBean bean);
    void showErrorMsg(String msg);
    /**
     * Kept apart from showErrorMsg so the view can tell a failed upload from other errors.
     */
    void uploadPhotoFailed(String msg);

    void submitTaskSuc(String msg);
    void submitTaskFail(String msg);

    void getInfoSuc(ErrorBean bean);
}
