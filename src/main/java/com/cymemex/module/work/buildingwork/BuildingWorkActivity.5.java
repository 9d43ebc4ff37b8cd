package com.cymemex.module.work.buildingwork;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.huanggang.slidedrawerhelper.SlideDrawerHelper;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouteInterceptors;
import com.garrotra.nonview.router.anno.RouterRule;
import com.orhanobut.hawk.Hawk;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 工作任务-楼栋采集
 */
@RouterRule("BuildingWork")
@RouteInterceptors(TaskWorkRouterInterceptor.class)
public class BuildingWorkActivity extends MvpActivity<BuildingWorkPresenter>
        implements AMap.OnCameraChangeListener, AMap.OnMapTouchListener,
        AMap.OnMarkerClickListener, MapInfoWindowAdapter.OnActionCallBack,
        BuildingWorkContract.View {


    /**
     * This is the source of pos values for newly added blocks and is incremented once per added
     * block.
     */
    int maxPhotoCount = 3;
    long lastClickTime = 0;

    /**
     * True while the drawer is collapsed for coordinate editing, and false after pulling up.
     */
    private boolean isCoordinateEditing = false;

    private int cellgateCount;
    private boolean isAddingNew = false;
    private boolean cameraReady = false;
    private boolean isDeleting = false;
    private Marker tempMarker;

    private WorkTask workTask;
    private SavedTask savedTask;
    private List<Marker> markerList = new ArrayList<>();
    /**
     * 地图变量
     */
    private AMap aMap;
    MapView mapView;
    /**
     * A value of -1 means no block is selected. Otherwise it holds a DataListBean pos, not a list
     * index.
     */
    private int selectedPos = -1;
    private List<DataListBean> hasBuildingList = new ArrayList<>();
    private List<DataListBean> noBuildingNameList = new ArrayList<>();
    private List<DataListBean> buildingList = new ArrayList<>();
    private List<PhotosBean> photoList = new ArrayList<>();
    private DataListBean selectedBean = null;
    private SlideDrawerHelper slideDrawerHelper;
    @BindView(R.id.iv_change_statellite_map)
    ImageView ivChangeStatelliteMap;
    @BindView(R.id.iv_click_pull_dowm)
    ImageView ivClickPullDowm;
    @BindView(R.id.iv_click_pull_up)
    ImageView ivClickPullUp;
    @BindView(R.id.iv_switch_guide_tilte)
    ImageView ivSwitchGuideTilte;
    @BindView(R.id.ll_add_building)
    LinearLayout llAddBuilding;
    @BindView(R.id.ll_add_cellgate)
    LinearLayout llAddCellgate;
    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;
    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;
    @BindView(R.id.rbtn_save)
    Button rbtnSave;
    @BindView(R.id.rbtn_marker_cellgate)
    Button rbtnMarkerCellgate;
    private int currentItemPos = -1;
    private boolean hasUserEdited = false;
    /**
     * Set only by confirming the building point while there is exactly one cellgate.
     */
    private boolean coordinateConfirmed;
    private boolean isAddingCellgate = false;
    private boolean canPullUp = true;
    private DataListBean currentBean = null;
    private DataListBean newBuilding;
    private DataListBean newNoNameBuilding;
    private LatLng cameraLatLng;
    private LatLng buildingLatLng;

    @BindView(R.id.rlty_show_prompt)
    RelativeLayout rltyShowPrompt;
    @BindView(R.id.tv_tilte_1)
    TextView tvTilte1;
    @BindView(R.id.tv_tilte_2)
    TextView tvTilte2;
    @BindView(R.id.tv_ensure_location)
    TextView tvEnsureLocation;
    @BindView(R.id.view_divider_list)
    View viewDividerList;

    /**
     * This is the single click handler for the work screen. Several actions require a working
     * location fix before they change any state.
     */
    @OnClick({R.id.iv_location_map, R.id.iv_errors_task, R.id.iv_delete_addtask,
            R.id.iv_operate, R.id.iv_click_pull_up, R.id.iv_click_pull_dowm, R.id.iv_add_cellgate_more,
            R.id.iv_switch_guide, R.id.tv_ensure_location, R.id.tv_name_building, R.id.tv_no_building_name,
            R.id.rbtn_save, R.id.rbtn_marker_cellgate, R.id.tv_has_building, R.id.tv_change_building_coordinate,
            R.id.tv_step_one, R.id.tv_step_two, R.id.tv_step_thire, R.id.iv_change_statellite_map})
    public void onViewClicked(View view) {
        // Every click passes this check first. When it reports true, the click is dropped before
        // any field is touched.
        if (PreventShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_change_statellite_map:
                if(ivChangeStatelliteMap.isSelected()){
                    ivChangeStatelliteMap.setSelected(false);
                    aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                }else{
                    ivChangeStatelliteMap.setSelected(true);
                    aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                }
                break;
            case R.id.tv_step_one: {
                Bundle b = new Bundle();
                // If neither tab is selected, the bundle carries no guide type.
                if (tvHasBuilding.isSelected()) {
                    b.putInt("INTENT_KEY_GUIDE_TYPE", 10);
                } else if (tvNoBuildingName.isSelected()) {
                    b.putInt("INTENT_KEY_GUIDE_TYPE", 11);
                }
                Router.create("host://MainHelp2").addExtras(b).open(this);
                break;
            }
            case R.id.tv_step_two: {
                Bundle b = new Bundle();
                b.putInt("INTENT_KEY_GUIDE_TYPE", 13);
                Router.create("host://MainHelp2").addExtras(b).open(this);
                break;
            }
            case R.id.tv_step_thire: {
                Bundle b = new Bundle();
                b.putInt("INTENT_KEY_GUIDE_TYPE", 12);
                Router.create("host://MainHelp2").addExtras(b).open(this);
                break;
            }
            case R.id.tv_change_building_coordinate:
                //修改楼栋坐标 判读当前是否定位
                if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                    Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                hasUserEdited = true;
                startChangeCoordinate();
                break;
            case R.id.rbtn_save:
                // Saving is refused while a photo deletion is still running.
                if (isDeleting) {
                    showMsg("删除图片中请稍后保存！");
                    return;
                }
                submitWork(true);
                break;
            case R.id.rbtn_marker_cellgate:
                // When this stored flag is true, the guide dialog is shown instead of running the
                // action directly. Location is required in both branches.
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON")
                        && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON", false)) {
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showGuideGifDialog(8, null, 0);
                } else {
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    undoLastAction();
                }
                break;
            case R.id.iv_switch_guide:
                // Only the first tap stores the flag, hides the title hint and posts the refresh
                // event. Both branches open the switch dialog.
                if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW")) {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW", true);
                    ivSwitchGuideTilte.setVisibility(View.GONE);
                    //EventBus发消息GifGuideRefreshEvent
                    EventBus.getDefault().post(new GifGuideRefreshEvent(1));
                    showGuideSwitchDialog();
                } else {
                    showGuideSwitchDialog();
                }
                break;
            case R.id.iv_add_cellgate_more:
                // 新增楼块按钮
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON")
                        && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON", false)) {
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showGuideGifDialog(8, null, -1);
                } else {
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    cancelSelection();
                }
                break;
            case R.id.iv_click_pull_up:
                //向上滑
                if (isAddingCellgate && canPullUp) {

                    // With a single cellgate, the list cannot be expanded until the building
                    // coordinate has been confirmed.
                    if (cellgateCount == 1 && !coordinateConfirmed) {
                        showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
                        return;
                    }
                    // Expanding is skipped while any photo is present.
                    if (this.photoList.size() > 0) {
                        return;
                    }
                    // This flag is cleared before the guide dialog opens, so this branch does not
                    // show the guide again while the flag stays false.
                    canPullUp = false;
                    showGuideGifDialog(5, null, 0);
                }
                // This part runs whenever the guard above did not return, including when no
                // cellgate is being added.
                isCoordinateEditing = false;
                ivClickPullDowm.setVisibility(View.GONE);
                ivClickPullUp.setVisibility(View.VISIBLE);
                slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT);
                viewDividerList.setVisibility(View.VISIBLE);
                if (tvHasBuilding.isSelected()) {
                    refreshCellgateList(hasBuildingList);
                } else if (tvNoBuildingName.isSelected()) {
                    refreshCellgateList(noBuildingNameList);
                }
                // The marker button comes back only when neither bottom button is visible, so both
                // are never shown from here.
                if (rbtnSave.getVisibility() == View.GONE && rbtnMarkerCellgate.getVisibility() == View.GONE) {
                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_click_pull_dowm:
                //向下滑
                isCoordinateEditing = true;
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
            case R.id.iv_operate:
                openGuideHelp();
                break;
            case R.id.tv_ensure_location:

                // Confirm does nothing until the camera has reported ready.
                if (!cameraReady) {
                    return;
                }
                hasUserEdited = true;
                //点击确定按钮后，如果是新增楼栋则布点，如果是更改楼栋则重置点位
                if (llAddCellgate.getVisibility() == View.VISIBLE) {
                    if (isAddingCellgate) {
                        showGuideGifDialog(9, null, 0);
                    }
                    llAddCellgate.setVisibility(View.GONE);
                    if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
                        rltyShowPrompt.setVisibility(View.GONE);
                    }
                    try {
                        // A selected existing block is looked up by its pos field, not by list
                        // index. If nothing matches, listBean stays null and is passed on as is.
                        if (selectedPos != -1 && cameraReady) {
                            if (tvHasBuilding.isSelected()) {
                                DataListBean listBean = null;
                                for (DataListBean dataListBean : hasBuildingList) {
                                    if (dataListBean.getPos() == selectedPos) {
                                        listBean = dataListBean;
                                        break;
                                    }
                                }
                                placeCellgate(listBean, hasBuildingList, selectedPos, false);
                            } else if (tvNoBuildingName.isSelected()) {
                                DataListBean listBean = null;
                                for (DataListBean bean : noBuildingNameList) {
                                    if (bean.getPos() == selectedPos) {
                                        listBean = bean;
                                        break;
                                    }
                                }
                                placeCellgate(listBean, noBuildingNameList, selectedPos, false);
                            }
                            // This return keeps an existing block from also being added as a new
                            // one below.
                            return;
                        }
                        //新增楼块
                        if (cameraReady) {
                            //如果是新增楼块，填充新的数据到DataListBean中
                            maxPhotoCount++;
                            if (tvHasBuilding.isSelected()) {
                                newBuilding = new DataListBean();
                                newBuilding.setPhotos(new ArrayList<>());
                                newBuilding.setVideos(new ArrayList<>());
                                newBuilding.setAoiType(workTask.getAoiType());
                                // The has-building tab creates blocks with cannot-work cause 0,
                                // and the no-name tab below uses 1. Each tab also gets its own
                                // list and its own field.
                                newBuilding.setCannotWorkCause(0);
                                placeCellgate(newBuilding, hasBuildingList, maxPhotoCount, true);
                            } else if (tvNoBuildingName.isSelected()) {
                                newNoNameBuilding = new DataListBean();
                                // Same setup as above but with cause 1, added to the no-name list.
                                newNoNameBuilding.setCannotWorkCause(1);
                                newNoNameBuilding.setPhotos(new ArrayList<>());
                                newNoNameBuilding.setVideos(new ArrayList<>());
                                newNoNameBuilding.setAoiType(workTask.getAoiType());
                                placeCellgate(newNoNameBuilding, noBuildingNameList, maxPhotoCount, true);
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                        e.printStackTrace();
                    }
                } else if (llAddBuilding.getVisibility() == View.VISIBLE) {
                    // A confirmed coordinate only counts when there is exactly one cellgate. This
                    // flag is what later unblocks pull-up and error reporting in that case.
                    if (cellgateCount == 1) {
                        coordinateConfirmed = true;
                    }
                    llAddBuilding.setVisibility(View.GONE);
                    if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
                        rltyShowPrompt.setVisibility(View.GONE);
                    }
                    addBuildingMarker(R.drawable.map_building_undo_popup, cameraLatLng, -1);
                    // The chosen camera position is stored on the saved task only in encrypted
                    // form. buildingLatLng keeps the plain value for later use in this activity.
                    savedTask.setDotEncryptLat(Utils.encryptLatOrLng(cameraLatLng.latitude));
                    savedTask.setDotEncryptLng(Utils.encryptLatOrLng(cameraLatLng.longitude));
                    buildingLatLng = cameraLatLng;
                    postPointedLocation();
                }
                break;
            case R.id.tv_has_building:
                hasUserEdited = true;
                resetWorkView();
                break;
            case R.id.tv_name_building:
                hasUserEdited = true;
                showModifyNameDialog();
                break;
            case R.id.tv_no_building_name:
                hasUserEdited = true;
                submitNoBuildingName();
                break;
            case R.id.iv_delete_addtask:
                //删除采集任务
                hasUserEdited = true;
                // Only tasks marked as new (isNew == 1) can be deleted.
                if (savedTask.getIsNew() == 1) {
                    showDeleteConfirmDialog();
                }
                break;
            case R.id.iv_location_map:
                //定位按钮
                showMsg("定位中...");
                updateLocation(true, MainApplication.mAMapLocation);
                break;
            case R.id.iv_errors_task:
                hasUserEdited = true;
                //报错按钮
                if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                    Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                //判断是否已经确定过坐标
                if (cellgateCount == 1 && !coordinateConfirmed) {
                    showMsg("请确定楼栋位置后再报错");
                    return;
                }
                // The stored row for this task is looked up by task id, and its id is copied onto
                // savedTask so the save reuses that row's key. If no row exists, the id is left
                // unchanged. greenDAO's unique() throws if more than one row matches, and nothing
                // here catches that.
                SavedTask task = DaoManager
                        .getInstance()
                        .getDaoSession()
                        .getSavedTaskDao()
                        .queryBuilder()
                        .where(SavedTaskDao.Properties.TaskId.eq(workTask.getId()))
                        .build()
                        .unique();
                if (task != null) {
                    savedTask.setId(task.getId());
                }
                DaoUtils.saveTaskData(savedTask);
                // The location is checked again after the task data has been saved, so the save
                // happens even when this check fails.
                if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                    Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                    return;
                }

                showTaskErrorsDialog(0);
                break;

        }
    }

    private int currentPos = -1;

    private void showGuideSwitchDialog() {
        GuideSwitchDialogFragment guideSwitchDialogFragment = GuideSwitchDialogFragment.newInstance(1);

        // The dialog is not shown on a finishing activity. Any exception from show is caught and
        // only printed.
        try {
            if (!isFinishing())
                guideSwitchDialogFragment.show(getSupportFragmentManager(), "GuideSwitchDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTaskErrorsDialog(final int errorsType) {
        final BuildingTaskErrorsDialogFragment dialogFragment = BuildingTaskErrorsDialogFragment.newInstance(errorsType, workTask, false);
        dialogFragment.setOnErrorsActionCallBack(new BuildingTaskErrorsDialogFragment.OnErrorsActionCallBack() {
            @Override
            public void errorsTask(int taskId) {
            }
        });
        try {
            if (!isFinishing())
                dialogFragment.show(getFragmentManager(), "BuildingTaskErrorsDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startChangeCoordinate() {
        // The panel setup only runs when the add-building panel is hidden. A repeated call while
        // it is open only collapses the drawer and hides the buttons below.
        if (llAddBuilding.getVisibility() == View.GONE) {
            if (tempMarker != null) {
                tempMarker.remove();
            }
            llAddBuilding.setVisibility(View.VISIBLE);
            // With one cellgate, the confirm button is shown so the user can move the building
            // point. Otherwise the confirm button is hidden and only a prompt is shown, so the
            // coordinate cannot be confirmed from here.
            if (cellgateCount == 1) {
                rltyShowPrompt.setVisibility(View.VISIBLE);
                tvTilte2.setVisibility(View.GONE);
                tvTilte1.setText("拖动地图，使楼栋坐标与实地位置一致，拖动完成后点击确定");
                tvEnsureLocation.setVisibility(View.VISIBLE);
            } else {
                rltyShowPrompt.setVisibility(View.VISIBLE);
                tvTilte2.setVisibility(View.GONE);
                tvTilte1.setText("若存在多个楼块，请报楼栋不存在后再新增多个楼栋");
                tvEnsureLocation.setVisibility(View.GONE);
            }
            if (llAddCellgate.getVisibility() == View.VISIBLE) {
                if (currentPos != -1 || selectedPos != -1 || currentItemPos != -1) {
                    int orignePos = -1;
                    if (selectedPos != -1) {
                        orignePos = selectedPos;
                    }
                    if (currentItemPos != -1) {
                        orignePos = currentItemPos;
                    }
                    // Later checks overwrite earlier ones, so currentPos wins over currentItemPos,
                    // which wins over selectedPos. For example, selectedPos 2 and currentPos 5
                    // give 5.
                    if (currentPos != -1) {
                        orignePos = currentPos;
                    }
                    DataListBean markerBean = null;
                    if (tvHasBuilding.isSelected()) {
                        for (DataListBean dataListBean : hasBuildingList) {
                            if (dataListBean.getPos() == orignePos) {
                                markerBean = dataListBean;
                                break;
                            }
                        }
                    } else if (tvNoBuildingName.isSelected()) {
                        for (DataListBean dataListBean : noBuildingNameList) {
                            if (dataListBean.getPos() == orignePos) {
                                markerBean = dataListBean;
                                break;
                            }
                        }
                    }
                    // The block that was being edited gets its marker back with the normal icon,
                    // at its stored decrypted coordinates. All three positions are then reset to
                    // -1 so no block counts as selected.
                    if (markerBean != null) {
                        addBuildingMarker(R.drawable.map_building_cellgate_normal
                                , new LatLng(Utils.decryptLatOrLng(markerBean.getDotEncryptLat())
                                        , Utils.decryptLatOrLng(markerBean.getDotEncryptLng()))
                                , markerBean.getPos());
                    }
                    selectedPos = -1;
                    currentItemPos = -1;
                    currentPos = -1;
                }
                llAddCellgate.setVisibility(View.GONE);
            }
            // Passing -1 clears the marker selection before the camera moves back.
            refreshMarkerSelection(-1, false);
            // The camera returns to the building's stored encrypted point, which is decrypted
            // inside the call.
            animateToEncrypted(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng());
        }
        // The drawer is always collapsed to minimum height and both bottom buttons are hidden,
        // even when the panel was already open.
        isCoordinateEditing = true;
        slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
        viewDividerList.setVisibility(View.GONE);
        if (rbtnSave.getVisibility() == View.VISIBLE) {
            rbtnSave.setVisibility(View.GONE);
        }
        if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
            rbtnMarkerCellgate.setVisibility(View.GONE);
        }
    }

}
