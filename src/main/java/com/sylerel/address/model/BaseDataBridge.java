/*
 * Callback contracts through which models hand the outcome of asynchronous work (login, task
 * lists, task submission, photo upload and deletion, bitmap compression) back to the screen that
 * asked for it. A model stores one bridge through BaseModel.attachDataBridge and, on the main
 * thread, calls the screen-specific success or failure method that fits each response. LoginModel,
 * PhotoModel, ReportModel, ReportCheckModel and TaskAddModel call those specific methods rather
 * than onSuccess or onFailure. Each nested bridge extends the raw BaseDataBridge type, so an
 * implementer still has to supply onSuccess and onFailure as well.
 */
package com.sylerel.address.model;

import com.sylerel.address.datamodel.DoneTaskBean;
import com.sylerel.address.datamodel.ErrorBean;
import com.sylerel.address.datamodel.PhotoTagBean;
import com.sylerel.address.datamodel.ResultData;
import com.sylerel.address.datamodel.TaskItemBean;
import com.sylerel.address.datamodel.UploadPhotoBean;
import com.sylerel.address.datamodel.UserToken;

import java.util.List;

/**
 * T is bounded by ResultData, but the nested bridges extend the raw type, so for them onSuccess
 * takes a plain ResultData.
 */
public interface BaseDataBridge<T extends ResultData> {
    void onSuccess(T result);

    void onFailure(Throwable e);

    interface LoginBridge extends BaseDataBridge {

        void onLoginSuccess(UserToken userToken);

        void onLoginFailure(String error);
    }

    interface TaskMapBridge extends BaseDataBridge {
        void getTaskSuc(List<TaskItemBean> data);

        void getTaskFail(String error);

        void acceptTaskSuc(TaskItemBean bean, String token);

        void acceptTaskFail(String error);
    }

    // 战报准核
    interface ReportCheckBridge extends BaseDataBridge {
        void submitTaskSuc(String data);

        void showErrorMsg(String message);

        void deletePhotoSuc(PhotoTagBean photoTag);

        void deletePhotoFail(String message, PhotoTagBean photoTag);

        /**
         * Called with the destination path that was passed to compressImage and the same rotation,
         * once the rotated bitmap has been handed to the writer; no File object is passed.
         */
        void compressImageSuc(String filePath, int rotation);

        void compressImageFail(String message);
    }

    interface TaskCompanyBridge extends BaseDataBridge {
        void submitTaskSuc(String data);

        void submitTaskFail(String error);

        void showErrorMsg(String msg);

        /**
         * Unlike the other delete callbacks, this one also carries a position, so the caller's
         * position value travels with the result.
         */
        void deletePhotoSuc(PhotoTagBean photoTag, int position);

        void deletePhotoFail(String msg, PhotoTagBean photoTag, int position);

        void compressImageSuc(String filePath, int rotation);

        void compressImageFail(String message);
    }

    // 上报地址
    interface TaskAddBridge extends BaseDataBridge {
        void submitTaskSuc(String data);

        void submitTaskFail(String error);

        void showErrorMsg(String msg);

        void deletePhotoSuc(PhotoTagBean photoTag);

        void deletePhotoFail(String msg, PhotoTagBean photoTag);

        void compressImageSuc(String filePath, int rotation);

        void compressImageFail(String message);
    }

    // 导航任务
    interface TaskGuideBridge extends BaseDataBridge {

        void submitTaskSuc(String data);

        void submitTaskFail(String error);

        void showErrorMsg(String msg);

        void deletePhotoSuc(PhotoTagBean photoTag);

        void deletePhotoFail(String msg, PhotoTagBean photoTag);

        void compressImageSuc(String filePath, int rotation);

        void compressImageFail(String message);
    }

    // 上报 任务信息
    interface TaskInfoBridge extends BaseDataBridge {
        void getInfoSuc(ErrorBean data);

        void submitTaskSuc(String data);

        void submitTaskFail(String error);

        void showErrorMsg(String errorMsg);

        void uploadPhotoFailed(String message);

        void uploadPhotoSuc(UploadPhotoBean uploadPhotoBean);
    }

    interface TaskBridge extends BaseDataBridge {
        void getTaskSuc(List<TaskItemBean> data);

        /**
         * Receives a token and a tips string instead of the accepted bean that
         * TaskMapBridge.acceptTaskSuc gets.
         */
        void acceptTaskSuc(String token, String tips);

        void acceptTaskFail(String error);

        void submitTaskSuc(String data);

        void submitTaskFail(String error);

        void getDoneTaskSuc(List<DoneTaskBean> data);
    }


    interface PhotoBridge extends BaseDataBridge {
        void showErrorMsg(String msg);

        void uploadPhotoSuc(UploadPhotoBean data);
    }


    /**
     * Same shape as the reporting part of TaskInfoBridge but without explicit failure callbacks;
     * ReportModel sends every rejected response to showErrorMsg.
     */
    interface ReportErrorBridge extends BaseDataBridge {

        void getInfoSuc(ErrorBean data);

        void submitTaskSuc(String data);

        void showErrorMsg(String message);

        void uploadPhotoSuc(UploadPhotoBean data);
    }
}
