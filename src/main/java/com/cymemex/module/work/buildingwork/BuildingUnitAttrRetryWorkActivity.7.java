package com.cymemex.module.work.buildingwork;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.MvpActivity;
import com.zenlenix.utils.PreventShake;
import com.zenlenix.widget.DrawableTextView;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.adapter.MapInfoWindowAdapter;
import com.cymemex.adapter.RecycleViewCellgateAttrRetryAdapter;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.event.GifGuideRefreshEvent;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.WorkTask;
import com.cymemex.module.dialog.GuideSwitchDialogFragment;
import com.cymemex.module.work.buildingwork.dialog.BuildingTaskErrorsDialogFragment;
import com.cymemex.util.TaskWorkRouterInterceptor;
import com.cymemex.util.Utils;
import com.google.gson.Gson;
import com.huanggang.slidedrawerhelper.SlideDrawerHelper;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouteInterceptors;
import com.garrotra.nonview.router.anno.RouterRule;
import com.orhanobut.hawk.Hawk;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.Query;

@RouteInterceptors({TaskWorkRouterInterceptor.class})
@RouterRule({"BuildingUnitAttrRetryWork"})
public class BuildingUnitAttrRetryWorkActivity extends MvpActivity<BuildingWorkPresenter> implements AMap.OnCameraChangeListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener, MapInfoWindowAdapter.OnActionCallBack, BuildingWorkContract.View {

    MapView mapView;
    @BindView(R.id.view_divider_list)
    View viewDividerList;
    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;
    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;
    @BindView(R.id.rbtn_save)
    Button rbtnSave;

    @BindView(R.id.iv_switch_map_text)
    ImageView ivSwitchMapText;
    @BindView(R.id.ll_add_cellgate)
    LinearLayout llAddCellgate;
    @BindView(R.id.ll_add_building)
    LinearLayout llAddBuilding;
    @BindView(R.id.rlty_show_prompt)
    RelativeLayout rltyShowPrompt;
    @BindView(R.id.iv_change_statellite_map)
    ImageView ivChangeStatelliteMap;
    @BindView(R.id.iv_click_pull_dowm)
    ImageView ivClickPullDowm;
    @BindView(R.id.iv_click_pull_up)
    ImageView ivClickPullUp;
    @BindView(R.id.rbtn_marker_cellgate)
    Button rbtnMarkerCellgate;
    @BindView(R.id.iv_switch_guide_tilte)
    ImageView ivSwitchGuideTilte;

    private DataListBean retryBean;
    private DataListBean previousBean;
    private SavedTask savedTask;
    private RecycleViewCellgateAttrRetryAdapter cellgateAdapter2;
    private AMap aMap;
    private boolean buildingPositionConfirmed;
    private double lastDistance;
    private SlideDrawerHelper slideDrawerHelper;
    private LatLng centerLatLng2;
    private WorkTask workTask;
    private int mode;
    private LatLng centerLatLng;
    int maxRetryCount = 3;

    private boolean coordinateChanged = false;
    private boolean isEditingBuilding = false;

    private DataListBean buildingBean = null;
    private DataListBean doorNumBean = null;
    private List<DataListBean> buildingList = new ArrayList<>();
    private List<DataListBean> cellgateList = new ArrayList<>();
    private List<PhotosBean> buildingPhotos = new ArrayList<>();
    private List<PhotosBean> doorNumPhotos = new ArrayList<>();
    private DataListBean noBuildingBean = null;
    private List<DataListBean> noBuildingList = new ArrayList<>();
    private List<Marker> cellgateMarkers = new ArrayList<>();

    //标记当前修改的位置
    private int selectedPos = -1;
    private boolean cameraChanging = false;
    //判断是否做过修改动作
    private boolean dataChanged = false;
    //是否正在删除图片，是则不能保存
    private boolean deleting = false;

    private boolean inEditMode = false;
    private boolean canAddPosition = true;
    //是否是重采模式
    private boolean isRetryMode = false;


    @OnClick({R.id.tv_change_building_coordinate, R.id.iv_add_cellgate_more, R.id.tv_name_building,
            R.id.iv_operate, R.id.tv_no_building_name, R.id.tv_has_building, R.id.rbtn_marker_cellgate,
            R.id.iv_switch_map_text, R.id.iv_change_statellite_map, R.id.rbtn_save, R.id.iv_click_pull_up,
            R.id.iv_click_pull_dowm, R.id.iv_location_map, R.id.tv_ensure_location, R.id.iv_delete_addtask,
            R.id.iv_errors_task, R.id.tv_not_pass_reason, R.id.iv_switch_guide, R.id.tv_step_one, R.id.tv_step_two,
            R.id.tv_step_thire})
    public void onViewClicked(View view) {
        // A click that PreventShake flags for this view id is dropped before any branch runs, so
        // every action below is debounced per view.
        if (PreventShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_change_statellite_map:
                //切换卫星图
                if (ivChangeStatelliteMap.isSelected()) {
                    ivChangeStatelliteMap.setSelected(false);
                    aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                } else {
                    ivChangeStatelliteMap.setSelected(true);
                    aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                }
                break;
            case R.id.iv_click_pull_dowm:
                //收起列表框
                coordinateChanged = true;
                ivClickPullDowm.setVisibility(View.VISIBLE);
                ivClickPullUp.setVisibility(View.GONE);
                slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
                viewDividerList.setVisibility(View.GONE);
                if (rbtnSave.getVisibility() == View.VISIBLE) {
                    rbtnSave.setVisibility(View.GONE);
                }
                if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                    rbtnMarkerCellgate.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_click_pull_up:
                // In retry mode the list opens and the method returns at once. The edit-mode
                // guards and the marker-button handling further down never run in this mode.
                if (isRetryMode) {
                    coordinateChanged = false;
                    //展开列表框
                    ivClickPullDowm.setVisibility(View.GONE);
                    ivClickPullUp.setVisibility(View.VISIBLE);
                    slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT);
                    viewDividerList.setVisibility(View.VISIBLE);
                    if (isEditingBuilding) {
                        //如果是在编辑建筑坐标，就把修改后的列表显示在ui上
                        cellgateList.clear();
                        cellgateList.addAll(buildingList);
                        cellgateAdapter2.setData(cellgateList);
                        isEditingBuilding = false;
                    }
                    rbtnSave.setVisibility(View.VISIBLE);
                    return;
                }
                // canAddPosition is cleared once the guide dialog is shown, so guide 5 appears at
                // most once per activity instance while in edit mode.
                if (inEditMode && canAddPosition) {
                    // In mode 1 the list stays collapsed until the building coordinate has been
                    // confirmed through tv_ensure_location.
                    if (mode == 1 && !buildingPositionConfirmed) {
                        showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
                        return;
                    }
                    // If building photos already exist, this tap in edit mode does nothing: the
                    // list stays collapsed and no guide is shown.
                    if (buildingPhotos.size() > 0) {
                        return;
                    }
                    canAddPosition = false;
                    showGuideDialog(5, null, 0);
                }
                coordinateChanged = false;
                //展开列表框
                ivClickPullDowm.setVisibility(View.GONE);
                ivClickPullUp.setVisibility(View.VISIBLE);
                slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT);
                viewDividerList.setVisibility(View.VISIBLE);
                if (tvHasBuilding.isSelected()) {
                    //有楼栋
                    refreshDisplayList(buildingList);
                } else if (tvNoBuildingName.isSelected()) {
                    //无楼名
                    refreshDisplayList(noBuildingList);
                }
                // The marker button is shown only when neither it nor the save button is visible,
                // so the two never show together from this path.
                if (rbtnSave.getVisibility() == View.GONE && rbtnMarkerCellgate.getVisibility() == View.GONE) {
                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_location_map:
                //定位到当前位置
                showMsg("定位中...");
                updateLocationInfo(true, MainApplication.mAMapLocation);
                break;
            case R.id.iv_add_cellgate_more:
                //添加小区信息
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON", false)) {
                    if (Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                        showGuideDialog(8, null, -1);
                        return;
                    } else {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                    enterAddCellgateMode();
                } else {
                    Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.iv_switch_map_text:
                if (ivSwitchMapText.isSelected()) {
                    ivSwitchMapText.setSelected(false);
                    hideLabels();
                } else {
                    ivSwitchMapText.setSelected(true);
                    showLabels();
                }
                // Toggling map labels counts as a change and also switches the list to the
                // has-building tab.
                dataChanged = true;
                selectHasBuilding();
                break;
            case R.id.rbtn_marker_cellgate:
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON", false)) {
                    if (Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                        showGuideDialog(8, null, 0);
                        return;
                    } else {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                    undoLocationEdit();
                } else {
                    Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.tv_has_building:
                //有楼栋动作
                dataChanged = true;
                selectHasBuilding();
                break;
            case R.id.tv_name_building:
                //楼栋名称
                dataChanged = true;
                showModifyNameDialog();
                break;
            case R.id.iv_operate:
                //操作
                onOperateClick();

                break;
            case R.id.tv_no_building_name:
                //无楼名动作
                dataChanged = true;
                selectNoBuildingName();
                break;
            case R.id.tv_change_building_coordinate:
                //重新选择楼栋
                if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                    Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                dataChanged = true;
                enterAddBuildingMode();
                break;
            case R.id.rbtn_save:
                //保存数据
                if (!deleting) {
                    submitWork(true);
                } else {
                    showMsg("删除图片中请稍后保存！");
                }
                break;
            case R.id.tv_step_one:
                Bundle bundle = new Bundle();
                // If neither tab is selected, the bundle carries no guide type.
                if (tvHasBuilding.isSelected()) {
                    bundle.putInt("INTENT_KEY_GUIDE_TYPE", 10);
                } else if (tvNoBuildingName.isSelected()) {
                    bundle.putInt("INTENT_KEY_GUIDE_TYPE", 11);
                }
                Router.create("host://MainHelp2").addExtras(bundle).open(BuildingUnitAttrRetryWorkActivity.this);
                break;
            case R.id.tv_step_two:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("INTENT_KEY_GUIDE_TYPE", 13);
                Router.create("host://MainHelp2").addExtras(bundle2).open(BuildingUnitAttrRetryWorkActivity.this);
                break;
            case R.id.tv_step_thire:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("INTENT_KEY_GUIDE_TYPE", 12);
                Router.create("host://MainHelp2").addExtras(bundle3).open(BuildingUnitAttrRetryWorkActivity.this);
                break;
            case R.id.tv_not_pass_reason:
                //未通过原因
                mPresenter.getTaskNoPassReason(workTask.getId(), BuildingUnitAttrRetryWorkActivity.this);
                break;
            case R.id.iv_switch_guide:
                //查看引导信息
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW")) {
                    showGuideSwitchDialog();
                } else {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW", true);
                    ivSwitchGuideTilte.setVisibility(View.GONE);
                    EventBus.getDefault().post(new GifGuideRefreshEvent(1));
                    showGuideSwitchDialog();
                }
                break;
            case R.id.iv_errors_task:
                dataChanged = true;
                //报错，Task进入报错流程
                if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                    Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mode == 1 && !buildingPositionConfirmed) {
                    //楼栋还没修改，不能报错
                    showMsg("请确定楼栋位置后再报错");
                    return;
                }
                //保存数据到数据库
                SavedTaskDao savedTaskDao = DaoManager.getInstance().getDaoSession().getSavedTaskDao();
                // greenDAO's unique() throws if more than one row matches, so at most one
                // SavedTask per task id is expected.
                Query<SavedTask> taskQuery = savedTaskDao.queryBuilder().where(SavedTaskDao.Properties.TaskId.eq(workTask.getId())).build();
                SavedTask unique = taskQuery.unique();
                // When a row exists, only its id is copied onto the in-memory savedTask and
                // nothing is written here. needRetryWork is set only when the row is first
                // created.
                if (unique != null) {
                    //数据库中已经存了
                    savedTask.setId(unique.getId());
                } else {
                    //没保存过则保存一份
                    savedTask.setNeedRetryWork(isRetryMode ? 1 : 0);
                    DaoUtils.saveTaskData(savedTask);
                }
                //显示报错任务弹窗
                if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                    Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                showTaskErrorsDialog(0);
                break;
            case R.id.tv_ensure_location:
                // Confirm is ignored unless the map camera has moved since the panel opened.
                if (!cameraChanging) {
                    return;
                }
                dataChanged = true;
                // The two panels select different meanings for confirm. The cellgate panel places
                // or moves a point, and the building panel moves the building coordinate.
                if (llAddCellgate.getVisibility() == View.VISIBLE) {
                    if (inEditMode)
                        showGuideDialog(9, null, 0);
                    llAddCellgate.setVisibility(View.GONE);
                    if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
                        rltyShowPrompt.setVisibility(View.GONE);
                    }
                    try {
                        // selectedPos -1 means a new point. Otherwise the bean whose pos matches
                        // is moved; if none matches, null is passed on.
                        if (selectedPos != -1 && cameraChanging) {
                            //需要找到对应图层，然后把标记连同坐标更新了
                            if (tvHasBuilding.isSelected()) {
                                DataListBean exsitedBean = null;
                                for (DataListBean bean : buildingList) {
                                    if (bean.getPos() == selectedPos) {
                                        exsitedBean = bean;
                                        break;
                                    }
                                }
                                placeBuildingMarker(exsitedBean, buildingList, selectedPos, false);
                            } else if (tvNoBuildingName.isSelected()) {
                                DataListBean exsitedBean = null;
                                for (DataListBean bean : noBuildingList) {
                                    if (bean.getPos() == selectedPos) {
                                        exsitedBean = bean;
                                        break;
                                    }
                                }
                                placeBuildingMarker(exsitedBean, noBuildingList, selectedPos, false);
                            }
                        } else {
                            if (cameraChanging) {
                                // The counter is raised before use, so the first new point gets
                                // pos 4, the next 5, and so on. Each new bean gets a pos not
                                // handed out before by this counter.
                                maxRetryCount += 1;
                                if (tvHasBuilding.isSelected()) {
                                    //新建bean
                                    retryBean = new DataListBean();
                                    retryBean.setPhotos(new ArrayList<PhotosBean>());
                                    retryBean.setVideos(new ArrayList<>());
                                    retryBean.setAoiType(workTask.getAoiType());
                                    // Has-building beans get cannotWorkCause 0, while
                                    // no-building-name beans get 1.
                                    retryBean.setCannotWorkCause(0);
                                    retryBean.setPos(maxRetryCount);
                                    // The bean is saved through DaoUtils before its collection
                                    // flags are set on the object.
                                    prepareNewBean(retryBean);
                                    placeBuildingMarker(retryBean, buildingList, maxRetryCount, true);
                                } else if (tvNoBuildingName.isSelected()) {
                                    //新建bean
                                    previousBean = new DataListBean();
                                    previousBean.setCannotWorkCause(1);
                                    previousBean.setPhotos(new ArrayList<PhotosBean>());
                                    previousBean.setVideos(new ArrayList<>());
                                    previousBean.setAoiType(workTask.getAoiType());
                                    previousBean.setPos(maxRetryCount);
                                    prepareNewBean(previousBean);
                                    placeBuildingMarker(previousBean, noBuildingList, maxRetryCount, true);
                                }
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                        Log.e("~~~~", e.getMessage());
                        e.printStackTrace();
                    }
                } else if (llAddBuilding.getVisibility() == View.VISIBLE) {
                    //添加更改建筑坐标
                    if (mode == 1) {
                        buildingPositionConfirmed = true;
                    }
                    llAddBuilding.setVisibility(View.GONE);
                    if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
                        rltyShowPrompt.setVisibility(View.GONE);
                    }
                    // The building marker uses pos -1. The stored dot coordinates are encrypted,
                    // and centerLatLng is updated before the location is posted.
                    addCellgateMarker(R.drawable.map_building_undo_popup, centerLatLng2, -1);
                    savedTask.setDotEncryptLat(Utils.encryptLatOrLng(centerLatLng2.latitude));
                    savedTask.setDotEncryptLng(Utils.encryptLatOrLng(centerLatLng2.longitude));
                    centerLatLng = centerLatLng2;
                    postPointedLocation();
                }
                break;
            case R.id.iv_delete_addtask:
                //删除新增任务
                dataChanged = true;
                // Only tasks flagged isNew == 1 can be deleted; for other tasks the tap just marks
                // the data as changed.
                if (savedTask.getIsNew() == 1) {
                    showDeleteDialog();
                }
                break;
        }
    }

    //保存新建的bean，并写入采集标志
    private void prepareNewBean(DataListBean buildingBean) {
        DaoUtils.saveDataListData(buildingBean);
        ArrayList<Integer> hasCollcted = new ArrayList<>();
        hasCollcted.add(0);
        hasCollcted.add(0);
        hasCollcted.add(0);
        hasCollcted.add(0);
        buildingBean.setHasCollcted(new Gson().toJson(hasCollcted));
        //非采状态，为空时使用默认值
        ArrayList<Integer> hasNeedCollcted = buildNeedWorkFlags(buildingBean);
        if (hasNeedCollcted == null) {
            hasNeedCollcted = new ArrayList<>();
            hasNeedCollcted.add(0);
            hasNeedCollcted.add(0);
            hasNeedCollcted.add(0);
            hasNeedCollcted.add(0);
        }
        buildingBean.setHasNeedWork(new Gson().toJson(hasNeedCollcted));
    }

    private void showGuideSwitchDialog() {
        final GuideSwitchDialogFragment guideSwitchDialogFragment = GuideSwitchDialogFragment.newInstance(1);
        try {
            // Dialogs are not shown on a finishing activity. Exceptions from show(), such as a
            // state-loss IllegalStateException, are caught and only printed.
            if (!isFinishing()) {
                guideSwitchDialogFragment.show(getSupportFragmentManager(), "GuideSwitchDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // canCloseDialog is passed straight to the dialog; the errors button passes 0. The type
    // reported back through errorsTask is not acted on here.
    private void showTaskErrorsDialog(int canCloseDialog) {
        BuildingTaskErrorsDialogFragment fragment = BuildingTaskErrorsDialogFragment.newInstance(canCloseDialog, workTask, false);
        fragment.setOnErrorsActionCallBack(new BuildingTaskErrorsDialogFragment.OnErrorsActionCallBack() {
            @Override
            public void errorsTask(int type) {
            }
        });
        try {
            if (!isFinishing()) {
                // This dialog goes through the platform FragmentManager, while the guide switch
                // dialog uses the support one.
                fragment.show(getFragmentManager(), "BuildingTaskErrorsDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
