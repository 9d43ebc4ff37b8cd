/*
 * Defines how the path screen and its presenter talk to each other. View exposes capturing a
 * camera frame, finishing, redrawing its widgets for a RecordState, and reporting whether the
 * camera is started. Presenter receives location changes, captured bitmaps and feature-point
 * photos, manages the save task and record state, and validates the data. The presenter is typed
 * to this View through IPresenter, so it reaches the screen only through these methods.
 */
package com.cymemex.module.work.road;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;
import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.WorkTask;
import com.garrotra.nonview.router.route.IRoute;

import java.util.List;

public interface PathDepictContract {
    interface View extends IMvpView {
        /**
         * 截取相机画面
         */
        void capturePicture();

        /**
         * 结束当前Activity
         */
        void finish();

        /**
         * 刷新UI图标状态
         */
        void updateUiWidgets(RecordState state);

        boolean isCameraStarted();
    }

    /**
     * validateData returns its result as a String, and the contract fixes no format that separates
     * success from failure.
     */
    interface Presenter extends IPresenter<View> {
        void initSaveTask();

        /**
         * 设置当前记录状态
         *
         * @param recordState 新的状态
         */
        void setRecordState(RecordState recordState);

        void trySaveTask();

        void setWorkTask(WorkTask workTask);

        void onLocationChange(LatLng latLng);

        void onRoadPictureTaken(Bitmap bitmap);

        void onPause();

        List<DataListBean> getRoadSubTaskItems();

        List<DataListBean> getFeaturePointSubTaskItems();

        void refreshFeaturePointData(List<DataListBean> dataList);

        void deleteEmptyFeaturePointData(List<DataListBean> dataList);

        void onRoadFeaturePointPhotoTaken(List<PhotosBean> photosBeans);

        void onRoadFeaturePointEdit();

        /**
         * @return 校验结果
         */
        String validateData();

        /**
         * Returns a route from the router library for the view to open, not an Android Intent.
         */
        IRoute getFeaturePointCameraIntent();
    }
}
