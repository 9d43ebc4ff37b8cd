package com.cymemex.module.work.buildingwork;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;
import com.zenlenix.base.MvpActivity;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.utils.ResourceUtils;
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
import com.cymemex.model.SavedTask;
import com.cymemex.model.Task;
import com.cymemex.model.WorkTask;
import com.cymemex.util.PolygonUtils;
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
 * Building work screen reached through the "BuildingUnitAttrRetryWork" route, guarded by
 * TaskWorkRouterInterceptor. It runs in retry mode only when the server returns retry entries for
 * the task.
 */
@RouterRule("BuildingUnitAttrRetryWork")
@RouteInterceptors(TaskWorkRouterInterceptor.class)
public class BuildingUnitAttrRetryWorkActivity extends MvpActivity<BuildingWorkPresenter> implements BuildingWorkContract.View, AMap.OnCameraChangeListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener, MapInfoWindowAdapter.OnActionCallBack {

    private AMap aMap;
    MapView mapView;

    @BindView(R.id.iv_errors_task)
    ImageView ivErrorsTask;

    @BindView(R.id.tv_gps_status)
    TextView tvGpsStatus;

    private boolean isCameraMoving;
    private boolean coordinateChanged = false;
    /**
     * Chooses between the two branches of checkDataListBeanBuildUnitAttrTag and gates
     * validateRetryBean.
     */
    private boolean isRetryMode = false;
    private List<BuildunitRetryBean> retryBeanList = new ArrayList<>();
    private List<Text> textLabels = new ArrayList<>();
    private WorkTask workTask;
    private SavedTask savedTask;
    private float markerAngle;
    private double lastDistance;
    /**
     * Recreated on every updateCompletedTab call. updatePhotoCompleted adds to it.
     */
    private Set<String> completedTabs;
    private DataListBean buildingBean = null;
    private List<String> polygonStrings = new ArrayList<>();
    /**
     * Replaced wholesale by the list from getNeedWorkSuccess.
     */
    private ArrayList<Integer> cellgateIndexList = new ArrayList<>();
    private boolean collectSingleUnitAttr;
    private Marker buildingMarker;
    private Text labelText;
    private LatLng centerLatLng2;
    private boolean dataChanged = false;
    private SlideDrawerHelper slideDrawerHelper;
    private DataListBean retryBean;
    private DataListBean previousBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_building_work;
    }

    /**
     * True when at least one unit attribute holds a value: unit name, door system, or any
     * ladder-ratio field. -1 marks an unfilled number. savedTask must be set before this is
     * called. Empty extendAttrInfo gives false.
     */
    public boolean checkBuildUnitAttrContent(DataListBean dataListBean) {
        boolean result = false;
        String extendAttrInfo = dataListBean.getExtendAttrInfo();
        Log.e("~~~~", "extendAttrInfo==" + extendAttrInfo);
        List<Integer> needWorkList = savedTask.getNeedWork();

        boolean elevatorRatioVisible = false;
        // Entry 6 equal to 1 adds the door count to the ladder-ratio check. The size guard keeps a
        // shorter list from throwing.
        if (needWorkList.size() > 6 && needWorkList.get(6) == 1) {
            elevatorRatioVisible = true;
        }

        if (!TextUtils.isEmpty(extendAttrInfo)) {
            Gson gson = new Gson();
            CellgateAttributeBean cellgateAttributeBean = gson.fromJson(extendAttrInfo, CellgateAttributeBean.class);
            CellgateAttributeBean.LadderRatioBean ladderRatioBean = cellgateAttributeBean.getLadderRatioBean();
            CellgateAttributeBean.UnitGateBean unitGateBean = cellgateAttributeBean.getUnitGateBean();
            CellgateAttributeBean.DoorSystemBean doorSystemBean = cellgateAttributeBean.getDoorSystemBean();
            if (elevatorRatioVisible) {
                if ((unitGateBean != null && !TextUtils.isEmpty(unitGateBean.getUnitName()))
                        || (doorSystemBean != null && !TextUtils.isEmpty(doorSystemBean.getDoorSystem()))
                        || (ladderRatioBean != null && (!(ladderRatioBean.getDoorNums() == -1
                        && TextUtils.isEmpty(ladderRatioBean.getElevatorType())
                        && TextUtils.isEmpty(ladderRatioBean.getElevatorEnter())
                        && ladderRatioBean.getElevatorNums() == -1
                        && ladderRatioBean.getFloorNums() == -1
                        && TextUtils.isEmpty(ladderRatioBean.getLadderRatioRemark()))))) {
                    result = true;
                }
            } else {
                if ((unitGateBean != null && !TextUtils.isEmpty(unitGateBean.getUnitName()))
                        || (doorSystemBean != null && !TextUtils.isEmpty(doorSystemBean.getDoorSystem()))
                        || (ladderRatioBean != null && (!(ladderRatioBean.getElevatorNums() == -1
                        && TextUtils.isEmpty(ladderRatioBean.getElevatorType())
                        && TextUtils.isEmpty(ladderRatioBean.getElevatorEnter())
                        && ladderRatioBean.getFloorNums() == -1
                        && TextUtils.isEmpty(ladderRatioBean.getLadderRatioRemark()))))) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Returns true only when every attribute the bean marks as required (getter == 1) has a value.
     * flag starts at -1 and is raised once per missing attribute. Example: door system required
     * and empty, plus floor count required and -1, gives flag 1 and false. Empty or null
     * extendAttrInfo returns false even when nothing is required.
     */
    public boolean checkBuildUnitAttrRetryContent(DataListBean dataListBean) {
        boolean result = false;
        String extendAttrInfo = dataListBean.getExtendAttrInfo();
        boolean isAttributeTask = dataListBean.getDoorNums() == 1;
        if (!TextUtils.isEmpty(extendAttrInfo)) {
            Gson gson = new Gson();
            CellgateAttributeBean cellgateAttributeBean = gson.fromJson(extendAttrInfo, CellgateAttributeBean.class);
            CellgateAttributeBean.LadderRatioBean ladderRatioBean = cellgateAttributeBean.getLadderRatioBean();
            CellgateAttributeBean.DoorSystemBean doorSystemBean = cellgateAttributeBean.getDoorSystemBean();
            // -1 means no required attribute is missing
            int flag = -1;
            // isAttributeTask already means getDoorNums() == 1, so in this branch the door count
            // is always required.
            if (isAttributeTask) {
                if (dataListBean.getDoorSystem() == 1) {
                    if (doorSystemBean == null || TextUtils.isEmpty(doorSystemBean.getDoorSystem())) {
                        flag += 1; // doorSystem
                    }
                }
                if (ladderRatioBean == null) {
                    if (dataListBean.getElevatorNums() == 1) {
                        flag++; // elevatorNums
                    }
                    if (dataListBean.getDoorNums() == 1) {
                        flag++; // doorNums
                    }
                    if (dataListBean.getFloorNums() == 1) {
                        flag++; // floorNums
                    }
                } else {
                    // The elevator counts as filled when any one of count, type or entrance is
                    // set. Only all three unset makes it missing.
                    if (dataListBean.getElevatorNums() == 1 && ladderRatioBean.getElevatorNums() == -1
                            && TextUtils.isEmpty(ladderRatioBean.getElevatorType())
                            && TextUtils.isEmpty(ladderRatioBean.getElevatorEnter())) {
                        flag++; // elevatorNums
                    }
                    if (dataListBean.getFloorNums() == 1 && ladderRatioBean.getFloorNums() == -1) {
                        flag++; // floorNums
                    }
                    if (dataListBean.getDoorNums() == 1 && ladderRatioBean.getDoorNums() == -1) {
                        flag++; // doorNums
                    }
                }
                if (flag == -1) {
                    result = true;
                }
            } else {
                if (dataListBean.getDoorSystem() == 1) {
                    if (doorSystemBean == null || TextUtils.isEmpty(doorSystemBean.getDoorSystem())) {
                        flag += 1; // doorSystem
                    }
                }
                if (ladderRatioBean == null) {
                    if (dataListBean.getElevatorNums() == 1) {
                        flag++; // elevatorNums
                    }
                    if (dataListBean.getFloorNums() == 1) {
                        flag++; // floorNums
                    }
                } else {
                    if (dataListBean.getElevatorNums() == 1 && ladderRatioBean.getElevatorNums() == -1
                            && TextUtils.isEmpty(ladderRatioBean.getElevatorType())
                            && TextUtils.isEmpty(ladderRatioBean.getElevatorEnter())) {
                        flag++; // elevatorNums
                    }
                    if (dataListBean.getFloorNums() == 1 && ladderRatioBean.getFloorNums() == -1) {
                        flag++; // floorNums
                    }
                }
                if (flag == -1) {
                    result = true;
                }
            }
        }
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeLocationAngleEvent event) {
        markerAngle = event.getAngle();
        if (buildingMarker != null) {
            buildingMarker.setRotateAngle(markerAngle);
        }
    }

    /**
     * isEmpty picks saveToDatabase2 over saveToDatabase. type 1 selects the first message, and any
     * other value selects the second. Cancel does nothing.
     */
    private void showSaveConfirmDialog(boolean isEmpty, boolean isSave, List<DataListBean> dataListBeans, int type) {
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
        alertDialogFragment.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                if (isEmpty) {
                    saveToDatabase2(isSave, dataListBeans);
                } else {
                    saveToDatabase(isSave, dataListBeans);
                }
            }
        });
        Bundle args = new Bundle();
        if (type == 1) {
            args.putString("INTENT_KEY_ALERT_CONTENT", "\u7167\u7247\u672a\u6253\u6807\u7b7e\u6216\u672a\u586b\u5199\u8868\u5355\uff0c\u4f1a\u5f71\u54cd\u5ba1\u6838\uff0c\u786e\u5b9a\u4fdd\u5b58\u5417\uff1f");
        } else {
            args.putString("INTENT_KEY_ALERT_CONTENT", "\u5355\u5143\u95e8\u5c5e\u6027\u7167\u7247\u7f3a\u5931\u6216\u672a\u586b\u5199\u5b8c\u6574\u8868\u5355\u5185\u5bb9\uff0c\u4efb\u52a1\u4e0d\u5b8c\u6574\u5c06\u4e0d\u80fd\u63d0\u4ea4\uff0c\u786e\u5b9a\u4fdd\u5b58\u5417\uff1f");
        }
        args.putString("INTENT_KEY_ALERT_LEFT_BUTTON", "\u53d6\u6d88");
        args.putString("INTENT_KEY_ALERT_RIGHT_BUTTON", "\u4fdd\u5b58");
        alertDialogFragment.setArguments(args);
        // Showing is skipped once the activity is finishing. Any exception from show is only
        // printed, so the dialog may simply not appear.
        try {
            if (!isFinishing()) {
                alertDialogFragment.show(getSupportFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SaveBuildingErrorsEvent event) {
        finish();
    }

    /**
     * Rebuilds completedTabs from scratch on every call, then stores the codes joined with no
     * separator. Example: photos labelled "1;2" and "5" give some ordering of "125". getPhotos()
     * must not return null.
     */
    private DataListBean updateCompletedTab(DataListBean dataListBean) {
        completedTabs = new HashSet<>();
        List<PhotosBean> photosBeans = dataListBean.getPhotos();
        for (PhotosBean photosBean : photosBeans) {
            updatePhotoCompleted(photosBean);
        }
        List<String> completedTablist = new ArrayList<>(completedTabs);
        StringBuffer completedStr2 = new StringBuffer();
        for (String s : completedTablist) {
            completedStr2.append(s);
        }
        dataListBean.setIsCompeletedTab(completedStr2.toString());
        return dataListBean;
    }

    /**
     * A photo counts as complete when it has at least one non-empty label, whatever the code. Only
     * codes 1, 2, 5, 6 and 7 reach completedTabs. completedTabs must already exist, so this is
     * only called from updateCompletedTab. Example: "1;;3" gives labels {"1","3"}, the photo is
     * complete, and only "1" is recorded.
     */
    private void updatePhotoCompleted(PhotosBean photosBean) {
        Set<String> list = new HashSet<>();
        String labelTypeStr = photosBean.getLabelType();
        if (!TextUtils.isEmpty(labelTypeStr)) {
            if (labelTypeStr.contains(";")) {
                String[] tabType = labelTypeStr.split(";");
                for (int i = 0; i < tabType.length; i++) {
                    if (!TextUtils.isEmpty(tabType[i])) {
                        list.add(tabType[i]);
                    }
                }
            } else {
                list.add(labelTypeStr);
            }
        }

        int flag = -1;

        List<String> labelTypeList = new ArrayList<>(list);
        if (labelTypeList.size() == 0) {
            flag = 0;
        } else {
            for (String str : labelTypeList) {
                if (str.equals("1")) {
                    completedTabs.add("1");
                    continue;
                }
                if (str.equals("2")) {
                    completedTabs.add("2");
                    continue;
                }
                if (str.equals("5")) {
                    completedTabs.add("5");
                    continue;
                }
                if (str.equals("6")) {
                    completedTabs.add("6");
                    continue;
                }
                if (str.equals("7")) {
                    completedTabs.add("7");
                    continue;
                }
            }
        }

        if (flag == -1) {
            photosBean.setIsCompeleted(1);
        } else {
            photosBean.setIsCompeleted(0);
        }
    }

    /**
     * Returns a code for the photo state. 1: all photos complete and some photo has label "1". 2:
     * all complete, no "1". 3: some incomplete, "1" present. 4: some incomplete, no "1". 5: no
     * photos at all. 0: retry mode with photos, where the outcome goes through validateRetryBean
     * instead. Only labels 1, 2, 5, 6 and 7 count toward the label set.
     */
    public int checkDataListBeanBuildUnitAttrTag(List<PhotosBean> photosBeans, DataListBean dataListBean, boolean isSave) {
        Set<String> checkLabelSet = new HashSet<>();
        if (photosBeans != null && photosBeans.size() > 0) {
            int flag = 0;
            for (PhotosBean photosBean : photosBeans) {
                // Incomplete photos are written back with isCompeleted 0, so the stored state
                // matches what this check counted.
                if (photosBean.getIsCompeleted() == 0) {
                    flag++;
                    photosBean.setIsCompeleted(0);
                    DaoUtils.savePictureData(photosBean);
                } else {
                    if (TextUtils.isEmpty(photosBean.getLabelType())) {
                        photosBean.setIsCompeleted(0);
                        flag++;
                        DaoUtils.savePictureData(photosBean);
                    } else {
                        Set<String> list = new HashSet<>();
                        String labelTypeStr = photosBean.getLabelType();
                        if (!TextUtils.isEmpty(labelTypeStr)) {
                            if (labelTypeStr.contains(";")) {
                                String[] tabType = labelTypeStr.split(";");
                                for (int i = 0; i < tabType.length; i++) {
                                    if (!TextUtils.isEmpty(tabType[i])) {
                                        list.add(tabType[i]);
                                    }
                                }

                                // duplicate or empty labels were dropped, store the cleaned label string
                                if (list.size() < tabType.length) {
                                    List<String> modifyLabel = new ArrayList<>(list);
                                    StringBuffer stringBuffer = new StringBuffer();
                                    for (int i = 0; i < modifyLabel.size(); i++) {
                                        if (i == 0) {
                                            stringBuffer.append(modifyLabel.get(0));
                                        } else {
                                            stringBuffer.append(";" + modifyLabel.get(i));
                                        }
                                    }
                                    photosBean.setLabelType(stringBuffer.toString());
                                    DaoUtils.savePictureData(photosBean);
                                }

                            } else {
                                list.add(labelTypeStr);
                            }
                        }

                        if (list.size() == 0) {
                            photosBean.setIsCompeleted(0);
                            flag++;
                            DaoUtils.savePictureData(photosBean);
                        } else {
                            List<String> newList = new ArrayList<>(list);
                            for (String str : newList) {
                                if (str.equals("1")) {
                                    checkLabelSet.add("1");
                                    continue;
                                }
                                if (str.equals("2")) {
                                    checkLabelSet.add("2");
                                    continue;
                                }
                                if (str.equals("5")) {
                                    checkLabelSet.add("5");
                                    continue;
                                }
                                if (str.equals("6")) {
                                    checkLabelSet.add("6");
                                    continue;
                                }
                                if (str.equals("7")) {
                                    checkLabelSet.add("7");
                                    continue;
                                }
                            }
                        }
                    }
                }
            }

            List<String> labelTypeList = new ArrayList<>(checkLabelSet);
            if (!isRetryMode) {
                if (flag == 0 && labelTypeList.size() > 0 && labelTypeList.contains("1")) {
                    return 1;
                } else if (flag == 0 && (labelTypeList.size() <= 0 || !labelTypeList.contains("1"))) {
                    return 2;
                } else if (flag != 0 && labelTypeList.size() > 0 && labelTypeList.contains("1")) {
                    return 3;
                } else if (flag != 0 && (labelTypeList.size() <= 0 || !labelTypeList.contains("1"))) {
                    return 4;
                }
            } else {
                // Codes are joined with no separator, e.g. labels 1 and 5 give "15" or "51",
                // depending on HashSet order.
                StringBuffer completedLabelTypeList = new StringBuffer();
                for (String str : labelTypeList) {
                    completedLabelTypeList.append(str);
                }
                dataListBean.setIsCompeletedTab(completedLabelTypeList.toString());
                validateRetryBean(dataListBean, isSave);
            }
        } else {
            // With no photos, the stored completed tab is cleared. It is written to the database
            // only when it was non-empty.
            if (!TextUtils.isEmpty(dataListBean.getIsCompeletedTab())) {
                dataListBean.setIsCompeletedTab("");
                DaoUtils.saveDataListData(dataListBean);
            }
            if (isRetryMode) {
                validateRetryBean(dataListBean, isSave);
            }
            return 5;
        }
        return 0;
    }


    int maxRetryCount = 3;
    long lastClickTime2 = 0;

    @Override
    public void onTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isCameraMoving = true;
                break;

            case MotionEvent.ACTION_UP:
                isCameraMoving = false;
                break;

            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdataGpsStatusEvent event) {
        boolean isError = event.isFlag();
        String msg = event.getContent();
        if (isError) {
            if (tvGpsStatus.getVisibility() == View.GONE) {
                tvGpsStatus.setVisibility(View.VISIBLE);
            }
            tvGpsStatus.setText(msg);
        } else {
            if (tvGpsStatus.getVisibility() == View.VISIBLE) {
                tvGpsStatus.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getTaskBuildunitSuccess(List<BuildunitRetryBean> result) {
        if (result != null && result.size() > 0) {
            ivErrorsTask.setVisibility(View.GONE);
            retryBeanList.addAll(result);
            isRetryMode = true;
            dataChanged = true;
            initRetryTask();
            drawPolygons();
        } else {
            isRetryMode = false;
            mPresenter.getNeedWork(this, workTask.getGuid(), workTask.getType());
        }
    }

    /**
     * Draws each stored polygon string in orange. An empty list draws nothing.
     */
    private void drawPolygons() {
        if (polygonStrings.size() > 0) {
            for (int i = 0; i < polygonStrings.size(); i++) {
                List<LatLng> bgData = PolygonUtils.polygonConvert(polygonStrings.get(i));
                drawPolygon(bgData, "#FF6E01");
            }
        }
    }

    @Override
    public void getTaskBuildunitError(ErrorBean errorBean) {
        showMsg("楼栋任务初始化失败，请确认网络状态后重试！");
        finish();
    }

    @Override
    public void getTaskNoPassReasonSuccess(Task task) {
        showLastNoPassReasonDialog(task);
    }

    @Override
    public void getTaskNoPassReasonError(ErrorBean errorBean) {
        showMsg("上次采集不通过原因获取失败，请确认网络状态后重试！");
    }

    @Override
    public void getNeedWorkSuccess(NeedWorkBean data) {
        if (data != null) {
            collectSingleUnitAttr = false;
            if (data.getCollectSingleUnitAttr() == 1) {
                collectSingleUnitAttr = true;
            }
            cellgateIndexList = (ArrayList<Integer>) data.getNeedWork();
            setupWatermark();
            drawPolygons();
        }
    }

    @Override
    public void getNeedWorkError(ErrorBean errorBean) {
        showMsg("楼栋任务获取附加属性失败，请确认网络状态后重试！");
        finish();
    }

    @Override
    public void getTaskBuildingPolygonSuccess(List<BuildingPolygon> buildingPolygons) {
        for (int i = 0; i < buildingPolygons.size(); i++) {
            BuildingPolygon buildingPolygon = buildingPolygons.get(i);
            if (buildingPolygon != null) {
                if (!TextUtils.isEmpty(buildingPolygon.getTaskId()) && buildingPolygon.getTaskId().equals(workTask.getId())) {
                    Log.e("~~~~~", "task_id==" + buildingPolygon.getTaskId() + ";" + workTask.getId());
                } else {
                    if (!TextUtils.isEmpty(buildingPolygon.getPolygon())) {
                        List<LatLng> bgData = PolygonUtils.polygonConvert(buildingPolygon.getPolygon());
                        drawPolygon(bgData, "#979797");
                    }
                    if (buildingPolygon.getLatitude() != 0 && buildingPolygon.getLongitude() != 0) {
                        MarkerOptions avoidMarkerOptions = new MarkerOptions()
                                .position(new LatLng(buildingPolygon.getLatitude(), buildingPolygon.getLongitude()))
                                .anchor(0.5f, 0.5f)
                                .icon(getMarkerIcon(R.drawable.map_building_done))
                                .draggable(false);
                        aMap.addMarker(avoidMarkerOptions);
                        if (!TextUtils.isEmpty(buildingPolygon.getName())) {
                            showLabelText(buildingPolygon.getLatitude(), buildingPolygon.getLongitude(), buildingPolygon.getName(), false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void getTaskBuildingPolygonError(ErrorBean errorBean) {
        showMsg("获取作业楼栋周围数据失败！");
    }

    /**
     * The label sits 0.00003 degrees of latitude south of the point, about 3.3 m (0.00003 × ~111
     * km). With isMap, one shared label is created once and then only has its text replaced.
     * Otherwise every call adds a new label. All labels go into textLabels so they can be hidden
     * and shown together.
     */
    private void showLabelText(double latitude, double longitude, String text, boolean isMap) {
        if (isMap) {
            if (labelText == null) {
                LatLng labelLatLng = new LatLng(latitude - 0.00003, longitude);
                TextOptions textOptions = new TextOptions()
                        .position(labelLatLng)
                        .text(text)
                        .zIndex(2)
                        .align(ResourceUtils.dp2px(getApplicationContext(), 50), ResourceUtils.dp2px(getApplicationContext(), 50))
                        .fontSize(ResourceUtils.sp2px(getApplicationContext(), 10));
                Text text1 = aMap.addText(textOptions);
                textLabels.add(text1);
                labelText = text1;
            } else {
                labelText.setText(text);
            }
        } else {
            LatLng labelLatLng = new LatLng(latitude - 0.00003, longitude);
            TextOptions textOptions = new TextOptions()
                    .position(labelLatLng)
                    .text(text)
                    .zIndex(2)
                    .align(ResourceUtils.dp2px(getApplicationContext(), 50), ResourceUtils.dp2px(getApplicationContext(), 50))
                    .fontSize(ResourceUtils.sp2px(getApplicationContext(), 10));
            Text polygonLabel = aMap.addText(textOptions);
            textLabels.add(polygonLabel);
        }
    }

    /**
     * Only visibility changes. The labels stay on the map and in the list.
     */
    private void hideLabels() {
        if (textLabels.isEmpty()) {
            return;
        }
        for (Text text1 : textLabels) {
            text1.setVisible(false);
        }
    }

    private void showLabels() {
        if (textLabels.isEmpty()) {
            return;
        }
        for (Text text1 : textLabels) {
            text1.setVisible(true);
        }
    }

}
