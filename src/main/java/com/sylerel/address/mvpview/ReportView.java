/*
 * Callbacks for a report screen: task details as an ErrorBean, the submit success message, the
 * upload result as an UploadPhotoBean, and error text.
 */
package com.sylerel.address.mvpview;

import com.sylerel.address.datamodel.ErrorBean;
import com.sylerel.address.datamodel.UploadPhotoBean;

public interface ReportView extends BaseView {

    void showErrorMsg(String error);

    void submitTaskSuc(String msg);

    void  getInfoSuc(ErrorBean bean);
    void uploadPhotoSuc(UploadPhotoBean bean);
}
