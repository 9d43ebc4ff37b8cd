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
import com.cymemex.adapter.MapNoAttrInfoWindowAdapter;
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
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@RouterRule({"BuildingNoAttrWork"})
@RouteInterceptors(TaskWorkRouterInterceptor.class)

public class BuildingNoAttrWorkActivity extends MvpActivity<BuildingWorkPresenter> implements AMap.OnCameraChangeListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener, MapNoAttrInfoWindowAdapter.OnActionCallBack, BuildingWorkContract.View {
    @BindView(R.id.iv_switch_guide_tilte)
    ImageView ivSwitchGuideTilte;
    @BindView(R.id.iv_change_statellite_map)
    ImageView ivChangeStatelliteMap;
    @BindView(R.id.rbtn_save)
    Button rbtnSave;
    @BindView(R.id.tv_ensure_location)
    TextView tvEnsureLocation;
    @BindView(R.id.tv_tilte_1)
    TextView tvTilte1;
    @BindView(R.id.tv_tilte_2)
    TextView tvTilte2;
    @BindView(R.id.rlty_show_prompt)
    RelativeLayout rltyShowPrompt;
    @BindView(R.id.rbtn_marker_cellgate)
    Button rbtnMarkerCellgate;
    @BindView(R.id.iv_click_pull_up)
    ImageView ivClickPullUp;
    @BindView(R.id.iv_click_pull_dowm)
    ImageView ivClickPullDowm;
    @BindView(R.id.view_divider_list)
    View viewDividerList;
    @BindView(R.id.ll_add_building)
    LinearLayout llAddBuilding;
    @BindView(R.id.ll_add_cellgate)
    LinearLayout llAddCellgate;
    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;
    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;

    // Base for the pos of newly added buildings. It is incremented before each one is created.
    int stepIndex = 3;
    MapView mapView;
    private AMap aMap;
    private WorkTask workTask;
    long lastClickTime = 0;
    private SavedTask savedTask;
    private boolean isDrawerCollapsed = false;
    private boolean hasLocationGuide = false;
    //已有楼栋
    private DataListBean buildingBean = null;
    private List<DataListBean> hasBuildingList = new ArrayList<>();
    private List<DataListBean> cellgateList = new ArrayList<>();
    private List<PhotosBean> photoList = new ArrayList<>();
    //没有楼栋名称
    private DataListBean noNameBean = null;
    private List<DataListBean> noNameBuildingList = new ArrayList<>();
    //选择的楼栋
    private int selectedPos = -1;
    private int lastPhotoPos = -1;
    private Marker centerMarker;
    private LatLng centerLatLng;
    private LatLng cameraLatLng;
    private boolean cameraIdle = false;
    private boolean clicked = false;
    private boolean cellgateAdded = false;
    private int buildingType;

    private DataListBean newBuildingBean;
    private DataListBean newNoNameBean;
    private int editingPos = -1;
    private boolean isEditing = false;
    private boolean canPullUp = true;

    private SlideDrawerHelper slideDrawerHelper;
    private boolean locationConfirmed;

    private void showTaskErrorsDialog(int flag) {
        BuildingTaskErrorsDialogFragment taskErrorsDialogFragment = BuildingTaskErrorsDialogFragment.newInstance(flag, workTask, false);
        taskErrorsDialogFragment.setOnErrorsActionCallBack(new BuildingTaskErrorsDialogFragment.OnErrorsActionCallBack() {
            // The chosen error cause is not acted on in this screen.
            @Override
            public void errorsTask(int errorCause) {

            }
        });
        // Showing is skipped while the activity is finishing. Any exception from show is only
        // printed, so it cannot crash the screen.
        try {
            if (!isFinishing()) {
                taskErrorsDialogFragment.show(getFragmentManager(), "BuildingTaskErrorsDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showGuideSwitchDialog() {
        GuideSwitchDialogFragment guideSwitchDialogFragment = GuideSwitchDialogFragment.newInstance(1);
        try {
            if (!isFinishing()) {
                guideSwitchDialogFragment.show(getSupportFragmentManager(), "GuideSwitchDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Enters building coordinate mode. The first entry removes the centre marker, closes any cell
    // gate placement and recentres on the saved task point. Every call collapses the drawer and
    // hides both bottom buttons.
    private void startChangeBuildingCoordinate() {
        if (llAddBuilding.getVisibility() == View.GONE) {
            if (centerMarker != null) {
                centerMarker.remove();
            }
            llAddBuilding.setVisibility(View.VISIBLE);
            // Only buildingType 1 shows the confirm button. Other types only show a prompt.
            if (buildingType == 1) {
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
                // Restore the marker of the building whose cell gate was being placed
                if (editingPos != -1 || selectedPos != -1 || lastPhotoPos != -1) {
                    DataListBean listBean = null;
                    // Priority when several positions are set: editingPos wins over lastPhotoPos,
                    // which wins over selectedPos. For example, selectedPos 2, lastPhotoPos 5 and
                    // editingPos -1 give pos 5.
                    int pos = selectedPos == -1 ? -1 : selectedPos;
                    if (lastPhotoPos != -1) {
                        pos = lastPhotoPos;
                    }
                    if (editingPos != -1) {
                        pos = editingPos;
                    }
                    // Only the list of the selected tab is searched. If neither tab is selected,
                    // listBean stays null and no marker is restored.
                    if (tvHasBuilding.isSelected()) {
                        for (Iterator<DataListBean> it = hasBuildingList.iterator(); it.hasNext(); ) {
                            DataListBean buildingListBean = it.next();
                            // Buildings are matched by getPos(), not by list index, so the order
                            // of the list does not matter.
                            if (buildingListBean.getPos() == pos) {
                                listBean = buildingListBean;
                                break;
                            }
                        }
                    } else if (tvNoBuildingName.isSelected()) {
                        for (Iterator<DataListBean> it = noNameBuildingList.iterator(); it.hasNext(); ) {
                            DataListBean buildingListBean = it.next();
                            if (buildingListBean.getPos() == pos) {
                                listBean = buildingListBean;
                                break;
                            }
                        }
                    }
                    if (listBean != null) {
                        LatLng latLng = new LatLng(Utils.decryptLatOrLng(listBean.getDotEncryptLat()), Utils.decryptLatOrLng(listBean.getDotEncryptLng()));
                        addCellgateMarker(R.drawable.map_building_cellgate_normal, latLng, listBean.getPos());
                    }
                    // All three positions are reset even when no matching building was found, so
                    // the next confirm starts with nothing selected.
                    selectedPos = -1;
                    lastPhotoPos = -1;
                    editingPos = -1;
                }
                llAddCellgate.setVisibility(View.GONE);
            }
            selectBuilding(-1, false);
            // The camera returns to the task's stored point so dragging starts from it.
            animateCameraToEncrypted(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng());
        }
        // This runs even when the panel was already open, so a repeat tap only re-collapses the
        // drawer.
        isDrawerCollapsed = true;
        slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
        viewDividerList.setVisibility(View.GONE);
        if (rbtnSave.getVisibility() == View.VISIBLE) {
            rbtnSave.setVisibility(View.GONE);
        }
        if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
            rbtnMarkerCellgate.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_errors_task, R.id.iv_switch_guide, R.id.iv_click_pull_dowm, R.id.iv_click_pull_up,
            R.id.iv_change_statellite_map,R.id.iv_operate, R.id.rbtn_save,
            R.id.tv_has_building, R.id.tv_no_building_name, R.id.tv_step_one, R.id.tv_step_two,
            R.id.tv_step_thire, R.id.iv_add_cellgate_more, R.id.iv_delete_addtask, R.id.tv_ensure_location,
            R.id.rbtn_marker_cellgate, R.id.iv_location_map, R.id.tv_change_building_coordinate, R.id.tv_name_building})
    public void onViewClicked(View view) {
        // Repeated taps on the same view are dropped when PreventShake.check returns true.
        if (PreventShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_delete_addtask:
                clicked = true;
                // Deletion is offered only for tasks with isNew equal to 1.
                if (savedTask.getIsNew() == 1) {
                    showDeleteBuildingDialog();
                }
                break;
            case R.id.tv_name_building:
                clicked = true;
                showModifyNameDialog();
                break;
            case R.id.tv_change_building_coordinate:
                if (!Utils.getLocationStatus(MainApplication.mAMapLocation))
                {
                    Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                clicked = true;
                startChangeBuildingCoordinate();
                break;
            case R.id.tv_ensure_location:
                // Taps are ignored until the camera is idle, so the point read below matches the
                // settled map position.
                if (!cameraIdle) return;
                clicked = true;
                // Confirm serves two modes, chosen by which panel is visible: placing a cell gate,
                // or placing the task's building coordinate.
                if (llAddCellgate.getVisibility() == View.VISIBLE) {
                    if (isEditing) {
                        showBuildingGuide(9, null, 0);
                    }
                    llAddCellgate.setVisibility(View.GONE);
                    if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
                        rltyShowPrompt.setVisibility(View.GONE);
                    }
                    try {
                        // With a selected building, confirm moves that building's point. With
                        // nothing selected (-1), a new building bean is created instead.
                        if (selectedPos != -1 && cameraIdle) {
                            if (tvHasBuilding.isSelected()) {
                                DataListBean listBean = null;
                                for (Iterator<DataListBean> it = hasBuildingList.iterator(); it.hasNext(); ) {
                                    DataListBean buildingListBean = it.next();
                                    if (buildingListBean.getPos() == selectedPos) {
                                        listBean = buildingListBean;
                                        break;
                                    }
                                }
                                // listBean is null when no entry has a pos equal to selectedPos,
                                // and it is passed on as it is.
                                markBuildingPoint(listBean, hasBuildingList, selectedPos, false);
                            } else if (tvNoBuildingName.isSelected()) {
                                DataListBean listBean = null;
                                for (Iterator<DataListBean> it = noNameBuildingList.iterator(); it.hasNext(); ) {
                                    DataListBean buildingListBean = it.next();
                                    if (buildingListBean.getPos() == selectedPos) {
                                        listBean = buildingListBean;
                                        break;
                                    }
                                }
                                markBuildingPoint(listBean, noNameBuildingList, selectedPos, false);
                            }
                        } else {
                            if (cameraIdle) {
                                // stepIndex is bumped before use, so each new building gets a pos
                                // one above the last. Starting from 3, the first new building gets
                                // pos 4 and the second gets pos 5.
                                stepIndex++;
                                if (tvHasBuilding.isSelected()) {
                                    newBuildingBean = new DataListBean();
                                    newBuildingBean.setPhotos(new ArrayList<>());
                                    newBuildingBean.setVideos(new ArrayList<>());
                                    newBuildingBean.setAoiType(workTask.getAoiType());
                                    // The tab decides the cause: named buildings get
                                    // cannotWorkCause 0 and nameless ones get 1.
                                    newBuildingBean.setCannotWorkCause(0);
                                    markBuildingPoint(newBuildingBean, hasBuildingList, stepIndex, true);
                                } else if (tvNoBuildingName.isSelected()) {
                                    newNoNameBean = new DataListBean();
                                    newNoNameBean.setCannotWorkCause(1);
                                    newNoNameBean.setPhotos(new ArrayList<>());
                                    newNoNameBean.setVideos(new ArrayList<>());
                                    newNoNameBean.setAoiType(workTask.getAoiType());
                                    markBuildingPoint(newNoNameBean, noNameBuildingList, stepIndex, true);
                                }
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                        e.printStackTrace();
                    }
                } else if (llAddBuilding.getVisibility() == View.VISIBLE) {
                    // Only buildingType 1 needs an explicit confirm. locationConfirmed later gates
                    // both error reporting and pulling up the drawer.
                    if (buildingType == 1) {
                        locationConfirmed = true;
                    }
                    llAddBuilding.setVisibility(View.GONE);
                    if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
                        rltyShowPrompt.setVisibility(View.GONE);
                    }
                    // cameraLatLng must be non-null here. It becomes the task point in encrypted
                    // form and the new centre, and this happens before postPointedLocation runs.
                    addCellgateMarker(R.drawable.map_building_undo_popup, cameraLatLng, -1);
                    savedTask.setDotEncryptLat(Utils.encryptLatOrLng(cameraLatLng.latitude));
                    savedTask.setDotEncryptLng(Utils.encryptLatOrLng(cameraLatLng.longitude));
                    centerLatLng = cameraLatLng;
                    postPointedLocation();
                }
                break;
            case R.id.rbtn_marker_cellgate:
                // When the Hawk flag is set, guide 8 is shown first. Otherwise the action runs
                // directly through onUndoClick. Both paths require a valid location fix.
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON", false)) {
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation))
                    {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showBuildingGuide(8, null, 0);
                } else {
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation))
                    {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    onUndoClick();
                }
                break;
            case R.id.iv_change_statellite_map:
                // The AMap map types are 1 for normal and 2 for satellite. The selected state of
                // the icon tracks which one is active.
                if (ivChangeStatelliteMap.isSelected()) {
                    ivChangeStatelliteMap.setSelected(false);
                    aMap.setMapType(1);
                } else {
                    ivChangeStatelliteMap.setSelected(true);
                    aMap.setMapType(2);
                }
                break;
            case R.id.iv_location_map:
                showMsg("定位中...");
                updateLocation(true, MainApplication.mAMapLocation);
                break;
            case R.id.iv_errors_task:
                clicked = true;
                if (!Utils.getLocationStatus(MainApplication.mAMapLocation))
                {
                    Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // For buildingType 1, errors can be reported only after the building position is
                // confirmed.
                if (buildingType == 1 && !locationConfirmed) {
                    showMsg("请确定楼栋位置后再报错");
                    return;
                }
                // The existing row id for this task is reused so saveTaskData updates that row
                // instead of adding a second one. The greenDAO unique() call throws if more than
                // one row matches.
                SavedTask oldSavedTask = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder().where(SavedTaskDao.Properties.TaskId.eq(workTask.getId())).build().unique();
                if (oldSavedTask != null) {
                    savedTask.setId(oldSavedTask.getId());
                }
                DaoUtils.saveTaskData(savedTask);
                if (!Utils.getLocationStatus(MainApplication.mAMapLocation))
                {
                    Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                showTaskErrorsDialog(0);
                break;
            case R.id.iv_switch_guide:
                // Only the first tap stores the flag, hides the hint title and posts the refresh
                // event. Later taps just show the dialog.
                if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW")) {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW", true);
                    ivSwitchGuideTilte.setVisibility(View.GONE);
                    EventBus.getDefault().post(new GifGuideRefreshEvent(1));
                    showGuideSwitchDialog();
                } else {
                    showGuideSwitchDialog();
                }
                break;
            case R.id.iv_operate:
                showGuideHelp();
                break;
            case R.id.tv_has_building:
                clicked = true;
                switchToBuildingName();
                break;
            case R.id.tv_no_building_name:
                clicked = true;
                switchToNoBuildingName();
                break;
            case R.id.tv_step_one:
                Bundle bundle = new Bundle();
                // If neither tab is selected, the bundle carries no guide type.
                if (tvHasBuilding.isSelected()) {
                    bundle.putInt("INTENT_KEY_GUIDE_TYPE", 10);
                } else if (tvNoBuildingName.isSelected()) {
                    bundle.putInt("INTENT_KEY_GUIDE_TYPE", 11);
                }
                Router.create("host://MainHelp2").addExtras(bundle).open(BuildingNoAttrWorkActivity.this);
                break;
            case R.id.tv_step_two:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("INTENT_KEY_GUIDE_TYPE", 13);
                Router.create("host://MainHelp2").addExtras(bundle2).open(BuildingNoAttrWorkActivity.this);
                break;
            case R.id.tv_step_thire:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("INTENT_KEY_GUIDE_TYPE", 12);
                Router.create("host://MainHelp2").addExtras(bundle3).open(BuildingNoAttrWorkActivity.this);
                break;
            case R.id.iv_click_pull_dowm:
                isDrawerCollapsed = true;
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
            case R.id.iv_click_pull_up: {
                // While editing, pulling up is blocked for buildingType 1 until the location is
                // confirmed. It is ignored entirely while photos exist. Without photos, guide 5 is
                // shown once, because canPullUp stays false afterwards.
                if (isEditing && canPullUp) {
                    if (buildingType == 1 && !locationConfirmed) {
                        showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
                        return;
                    }
                    if (photoList.size() > 0) {
                        return;
                    } else {
                        canPullUp = false;
                        showBuildingGuide(5, null, 0);
                    }
                }
                isDrawerCollapsed = false;
                ivClickPullDowm.setVisibility(View.GONE);
                ivClickPullUp.setVisibility(View.VISIBLE);
                slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT);
                viewDividerList.setVisibility(View.VISIBLE);
                if (tvHasBuilding.isSelected()) {
                    refreshBuildingList(hasBuildingList);
                } else if (tvNoBuildingName.isSelected()) {
                    refreshBuildingList(noNameBuildingList);
                }
                // The cell gate button is shown only when neither bottom button is visible, so the
                // two never appear together.
                if (rbtnSave.getVisibility() == View.GONE && rbtnMarkerCellgate.getVisibility() == View.GONE) {
                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.iv_add_cellgate_more: {
                // This is the same guide check as the cell gate button, but guide 8 is given -1
                // here instead of 0.
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON", false)) {
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation))
                    {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showBuildingGuide(8, null, -1);
                } else {
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation))
                    {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    cancelSelection();
                }
            }
            break;
            case R.id.rbtn_save:
                // Saving is refused while cellgateAdded is true.
                if (!cellgateAdded) {
                    submitWork(true);
                } else {
                    showMsg("删除图片中请稍后保存！");
                }
                break;
        }
    }
}
