package com.cymemex.module.work.buildingwork;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.zenlenix.base.MvpActivity;
import com.zenlenix.http.error.ErrorBean;
import com.cymemex.R;
import com.cymemex.adapter.MapInfoWindowAdapter;
import com.cymemex.database.DaoUtils;
import com.cymemex.event.ChangeLocationAngleEvent;
import com.cymemex.event.SaveBuildingErrorsEvent;
import com.cymemex.event.UpdataGpsStatusEvent;
import com.cymemex.model.BuildingPolygon;
import com.cymemex.model.BuildunitRetryBean;
import com.cymemex.model.CellgateAttributeBean;
import com.cymemex.model.DataListBean;
import com.cymemex.model.NeedWorkBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.Task;
import com.cymemex.util.TaskWorkRouterInterceptor;
import com.cymemex.widget.AlertDialogFragment;
import com.google.gson.Gson;
import com.huanggang.slidedrawerhelper.SlideDrawerHelper;
import com.garrotra.nonview.router.anno.RouteInterceptors;
import com.garrotra.nonview.router.anno.RouterRule;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened through the "BuildingWork" route. TaskWorkRouterInterceptor runs before the activity
 * starts.
 */
@RouterRule("BuildingWork")
@RouteInterceptors(TaskWorkRouterInterceptor.class)
public class BuildingWorkActivity extends MvpActivity<BuildingWorkPresenter>
        implements AMap.OnCameraChangeListener,
        AMap.OnMapTouchListener,
        AMap.OnMarkerClickListener,
        MapInfoWindowAdapter.OnActionCallBack,
        BuildingWorkContract.View {

    private Marker locationMarker;
    MapView mapView;
    private SlideDrawerHelper slideDrawerHelper;
    @BindView(R.id.tv_gps_status)
    TextView tvGpsStatus;
    int initialCount = 3;
    long lastTime = 0L;
    private boolean isLoaded = false;
    private int selectedPosition = -1;

    private boolean isDrawerCollapsed;
    private float currentAngle;
    private DataListBean currentBean = null;

    /**
     * Tells whether the extended attributes hold any filled-in field, with -1 meaning an unset
     * count. It returns false when extendAttrInfo is empty.
     */
    public boolean checkBuildingAttr1(DataListBean buildBean, boolean isHasPhoto) {
        String extendAttrInfo = buildBean.getExtendAttrInfo();
        if (!TextUtils.isEmpty(extendAttrInfo)) {
            CellgateAttributeBean cellgateAttributeBean = new Gson().fromJson(extendAttrInfo, CellgateAttributeBean.class);
            CellgateAttributeBean.LadderRatioBean ladderRatioBean = cellgateAttributeBean.getLadderRatioBean();
            CellgateAttributeBean.UnitGateBean unitGateBean = cellgateAttributeBean.getUnitGateBean();
            CellgateAttributeBean.DoorSystemBean doorSystemBean = cellgateAttributeBean.getDoorSystemBean();
            //门楼有照片
            if (isHasPhoto) {
                // With a gate photo, a door count other than -1 is also enough.
                if((unitGateBean != null && !TextUtils.isEmpty(unitGateBean.getUnitName())) ||
                        (doorSystemBean != null && !TextUtils.isEmpty(doorSystemBean.getDoorSystem())) ||
                        (ladderRatioBean != null && (ladderRatioBean.getDoorNums()!=-1 ||
                                ladderRatioBean.getElevatorNums()!=-1 ||
                                ladderRatioBean.getFloorNums()!=-1 ||
                                !TextUtils.isEmpty(ladderRatioBean.getLadderRatioRemark())))){
                    return true;
                }
            } else { //  没有门楼照片
                // Without a gate photo the door count is not checked, so a door count alone
                // returns false.
                if((unitGateBean != null && !TextUtils.isEmpty(unitGateBean.getUnitName())) ||
                        (doorSystemBean != null && !TextUtils.isEmpty(doorSystemBean.getDoorSystem())) ||
                        (ladderRatioBean != null && (ladderRatioBean.getElevatorNums()!=-1 ||
                                ladderRatioBean.getFloorNums()!=-1 ||
                                !TextUtils.isEmpty(ladderRatioBean.getLadderRatioRemark())))){
                    return true;
                }
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeLocationAngleEvent event) {

        // The angle is kept even while no marker exists.
        currentAngle = event.getAngle();
        if (locationMarker != null) {
            locationMarker.setRotateAngle(currentAngle);
        }
    }

    /**
     * Confirm passes isUpdate and data to the new-building or normal save. Cancel leaves
     * everything unsaved.
     */
    private void showSaveConfirmDialog(boolean isNewBuilding, boolean isUpdate, List<DataListBean> data) {
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
        alertDialogFragment.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                if (isNewBuilding) {
                    saveNewBuildingToDatabase(isUpdate, data);
                } else {
                    saveNormalToDatabase(isUpdate, data);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY_ALERT_CONTENT", "照片未打标签或未填写表单，会影响审核，确定保存吗？");
        bundle.putString("INTENT_KEY_ALERT_LEFT_BUTTON", "取消");
        bundle.putString("INTENT_KEY_ALERT_RIGHT_BUTTON", "保存");
        alertDialogFragment.setArguments(bundle);
        try {
            // Skips the dialog once the activity is finishing. Any exception thrown by show is
            // only printed, and then no dialog appears.
            if (!isFinishing()) {
                alertDialogFragment.show(getSupportFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SaveBuildingErrorsEvent event) {
        // Any save-error event closes this screen.
        finish();
    }

    private Set<String> completedLabelTypes;

    /**
     * 根据每张照片 判断label completed tab
     */
    private DataListBean updateCompletedTab(DataListBean dataListBean) {
        // Reset on every call so labels from a previous building are not carried over.
        completedLabelTypes = new HashSet<>();
        List<PhotosBean> photos = dataListBean.getPhotos();
        // getPhotos() must not be null here, or the loop throws.
        for (PhotosBean photosBean : photos) {
            updatePhotoCompletion(photosBean);
        }
        // Codes are joined with no separator, in HashSet order. Photos labelled "1;2" and "5" give
        // some order of "125". This works only because each code is one character.
        List<String> acceptableList = new ArrayList<>(completedLabelTypes);
        StringBuffer acceptbleBuffer = new StringBuffer();
        for (String item : acceptableList) {
            acceptbleBuffer.append(item);
        }
        dataListBean.setIsCompeletedTab(acceptbleBuffer.toString());
        return dataListBean;
    }

    /**
     * A photo becomes completed (1) when its labelType has at least one non-empty part, whatever
     * the value. Only labels 1, 2, 5, 6 and 7 are added to completedLabelTypes. That set must
     * already exist, so call this only through updateCompletedTab.
     */
    private void updatePhotoCompletion(PhotosBean photosBean) {
        HashSet<String> catecories = new HashSet<>();
        String labelType = photosBean.getLabelType();
        if (!TextUtils.isEmpty(labelType)) {
            if (labelType.contains(";")) {
                String[] split = labelType.split(";");
                for (int i = 0; i < split.length; i++) {
                    if (!TextUtils.isEmpty(split[i])) {
                        catecories.add(split[i]);
                    }
                }
            } else {
                catecories.add(labelType);
            }
        }
        ArrayList<String> list = new ArrayList<>(catecories);
        boolean isCompleted;
        if (list.size() == 0) {
            isCompleted = false;
        } else {
            isCompleted = true;
            for (String s : list) {
                if (s.equals("1")) {
                    completedLabelTypes.add("1");
                } else if (s.equals("2")) {
                    completedLabelTypes.add("2");
                } else if (s.equals("5")) {
                    completedLabelTypes.add("5");
                } else if (s.equals("6")) {
                    completedLabelTypes.add("6");
                } else if (s.equals("7")) {
                    completedLabelTypes.add("7");
                }
            }
        }
        if (isCompleted) {
            photosBean.setIsCompeleted(1);
        } else {
            photosBean.setIsCompeleted(0);
        }
    }


    /**
     * Grades a building's photos and returns a code: 5 when the list is null or empty, 1 or 2 when
     * every photo is completed, and 3 or 4 when at least one is not. The lower code of each pair
     * (1 or 3) means some photo carries label "1". Photos it finds incomplete are marked 0 and
     * saved through DaoUtils.
     */
    public int checkPhotosBuildingAttr(List<PhotosBean> photosBeanList) {
        HashSet<String> acceptCatecoryHashSet = new HashSet<>();
        if (photosBeanList == null || photosBeanList.size() <= 0) {
            return 5;//没有照片
        }
        boolean isHasPhotoNotCompleted = false;
        for (PhotosBean photosBean : photosBeanList) {
            HashSet<String> catecories;
            // A photo already flagged incomplete is skipped before its labels are parsed, so its
            // labels never reach acceptCatecoryHashSet, even if one of them is "1".
            if (photosBean.getIsCompeleted() == 0) {
                isHasPhotoNotCompleted = true;
                photosBean.setIsCompeleted(0);
                DaoUtils.savePictureData(photosBean);
                continue;
            }
            if (TextUtils.isEmpty(photosBean.getLabelType())) {
                isHasPhotoNotCompleted = true;
                photosBean.setIsCompeleted(0);
                DaoUtils.savePictureData(photosBean);
                continue;
            }
            catecories = new HashSet<>();
            String labelType = photosBean.getLabelType();

            if (!TextUtils.isEmpty(labelType)) {
                if (labelType.contains(";")) {

                    String[] split = labelType.split(";");
                    for (int i = 0; i < split.length; i++) {
                        if (!TextUtils.isEmpty(split[i])) {
                            catecories.add(split[i]);
                        }
                    }

                    // 去掉重复字段
                    if (catecories.size() < split.length) {
                        List<String> list = new ArrayList<>(catecories);
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < list.size(); i++) {
                            if (i == 0) {
                                buffer.append(list.get(0));
                            } else {
                                buffer.append(";" + list.get(i));
                            }
                        }
                        photosBean.setLabelType(buffer.toString());
                        DaoUtils.savePictureData(photosBean);
                    }

                } else {
                    catecories.add(labelType);
                }
            }
            // Reached with an empty set only when every part was empty, as in ";;".
            if (catecories.size() == 0) {
                isHasPhotoNotCompleted = true;
                photosBean.setIsCompeleted(0);
                DaoUtils.savePictureData(photosBean);
            } else {
                // Only labels 1, 2, 5, 6 and 7 are collected. Other values still count toward the
                // photo being labelled.
                ArrayList<String> list = new ArrayList<>(catecories);
                for (String s : list) {
                    if (s.equals("1")) {
                        acceptCatecoryHashSet.add("1");
                    } else if (s.equals("2")) {
                        acceptCatecoryHashSet.add("2");
                    } else if (s.equals("5")) {
                        acceptCatecoryHashSet.add("5");
                    } else if (s.equals("6")) {
                        acceptCatecoryHashSet.add("6");
                    } else if (s.equals("7")) {
                        acceptCatecoryHashSet.add("7");
                    }
                }
            }


        }

        ArrayList<String> list = new ArrayList<>(acceptCatecoryHashSet);

        // "1" in the collected labels decides between 1 and 2, and between 3 and 4 further down.
        if(!isHasPhotoNotCompleted && list.size() > 0 && list.contains("1")){
            return 1;//所有照片都已作业，且有门楼
        }

        if(!isHasPhotoNotCompleted && ((list.size() > 0 && !list.contains("1")) || list.size() <= 0)){
            return 2;//所有照片都已作业，且没有门楼
        }

        if(isHasPhotoNotCompleted && list.size() > 0 && list.contains("1")){
            return 3;//照片未作业，但可判断属性
        }

        if (isHasPhotoNotCompleted && ((list.size() > 0 && !list.contains("1")) || list.size() <= 0)){
            return 4;//照片未作业，无法判断属性

        }
        return 0;
    }


    /**
     * isDrawerCollapsed is true only while a finger is down on the map. ACTION_CANCEL leaves it
     * unchanged.
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrawerCollapsed = true;
                break;
            case MotionEvent.ACTION_UP:
                isDrawerCollapsed = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdataGpsStatusEvent event) {

        boolean flag = event.isFlag();
        String content = event.getContent();
        // When the flag is false the view is hidden and its previous text is kept.
        if (flag) {
            if (tvGpsStatus.getVisibility() == View.GONE){
                tvGpsStatus.setVisibility(View.VISIBLE);
            }
            tvGpsStatus.setText(content);
        } else {
            if (tvGpsStatus.getVisibility() == View.VISIBLE){
                tvGpsStatus.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_building_work;
    }

    @Override
    public void getNeedWorkSuccess(NeedWorkBean taskBean) {

    }

    @Override
    public void getNeedWorkError(ErrorBean error) {

    }

    @Override
    public void getTaskBuildunitSuccess(List<BuildunitRetryBean> taskBean) {

    }

    @Override
    public void getTaskBuildunitError(ErrorBean error) {

    }

    @Override
    public void getTaskNoPassReasonSuccess(Task taskBean) {

    }

    @Override
    public void getTaskNoPassReasonError(ErrorBean error) {

    }

    @Override
    public void getTaskBuildingPolygonSuccess(List<BuildingPolygon> list) {

    }

    @Override
    public void getTaskBuildingPolygonError(ErrorBean error) {

    }
}
