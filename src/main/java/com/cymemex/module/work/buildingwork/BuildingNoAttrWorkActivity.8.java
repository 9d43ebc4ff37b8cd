package com.cymemex.module.work.buildingwork;
import android.Manifest;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.zenlenix.base.MvpActivity;
import com.zenlenix.widget.DrawableTextView;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.adapter.MapNoAttrInfoWindowAdapter;
import com.cymemex.adapter.RecycleViewNoAttrPhotoAdapter;
import com.cymemex.adapter.RecycleViewPhotoAdapter;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.PhotosBeanDao;
import com.cymemex.database.VideosBeanDao;
import com.cymemex.event.LocationEvent;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.VideosBean;
import com.cymemex.model.WorkTask;
import com.cymemex.util.TaskWorkRouterInterceptor;
import com.cymemex.util.Utils;
import com.cymemex.widget.AlertDialogFragment;
import com.cymemex.widget.ImageViewEditor;
import com.huanggang.slidedrawerhelper.SlideDrawerHelper;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouteInterceptors;
import com.garrotra.nonview.router.anno.RouterRule;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen opened through the router under "BuildingNoAttrWork". TaskWorkRouterInterceptor runs
 * before every route to it. It also acts as the map's camera, touch and marker listener and as the
 * info window action callback.
 */
@RouterRule("BuildingNoAttrWork")
@RouteInterceptors({TaskWorkRouterInterceptor.class})
public class BuildingNoAttrWorkActivity extends MvpActivity<BuildingWorkPresenter>
        implements BuildingWorkContract.View, AMap.OnCameraChangeListener, AMap.OnMapTouchListener
        , AMap.OnMarkerClickListener, MapNoAttrInfoWindowAdapter.OnActionCallBack {


    // Request codes that tell the camera result apart from the cellgate photo result when the
    // routed screens return.
    private static final int REQUEST_CODE_CALLBACK_PHOTOS_TO_WORK = 10002;
    private static final int REQUEST_CODE_CALLBACK_CELLGATE_PHOTO_TO_WORK = 10008;

    @BindView(R.id.rbtn_save)
    Button rbtnSave;
    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;
    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;
    @BindView(R.id.rbtn_marker_cellgate)
    Button rbtnMarkerCellgate;
    @BindView(R.id.iv_add_cellgate_more)
    ImageView ivAddCellgateMore;
    private RecycleViewPhotoAdapter photoAdapter;
    private RecycleViewNoAttrPhotoAdapter noAttrPhotoAdapter;
    MapView mapView;
    private SlideDrawerHelper slideDrawerHelper;
    @BindView(R.id.rlv_add_building)
    RecyclerView rlvAddBuilding;
    private MapNoAttrInfoWindowAdapter infoWindowAdapter;
    // Index into cellgateList of the cellgate last sent for editing. It is bounds-checked before
    // removal in updateEditedBean.
    private int cellgatePosition;
    @BindView(R.id.rlty_show_prompt)
    RelativeLayout rltyShowPrompt;

    private SavedTask savedTask;
    private WorkTask workTask;

    private int buildingType;
    int stepIndex = 3;
    long lastClickTime = 0;

    private boolean isDrawerCollapsed = false;
    private boolean hasLocationGuide = false;
    private DataListBean buildingBean = null;

    private List<DataListBean> hasBuildingList = new ArrayList<>();
    private List<DataListBean> cellgateList = new ArrayList<>();
    private List<PhotosBean> photoList = new ArrayList<>();

    private DataListBean noNameBean = null;
    private List<DataListBean> noNameBuildingList = new ArrayList<>();
    private List<Marker> markerList = new ArrayList<>();
    private Marker selectedMarker;
    // -1 in selectedPos, lastPhotoPos and editingPos means nothing is selected or being edited.
    private int selectedPos = -1;
    private int lastPhotoPos = -1;

    private List<LatLng> latLngList = new ArrayList<>();
    private boolean cameraIdle = false;
    // Set whenever the user changes something. checkChange uses it to decide whether submitWork
    // must run.
    private boolean clicked = false;
    private int editingPos = -1;

    // Merges an edited bean back into local state. The branch follows the drawer: collapsed
    // matches entries by editingPos, expanded matches by lastPhotoPos and also writes into
    // cellgateList at cellgatePosition. Only entries of the currently selected tab list are
    // searched.
    private void updateEditedBean(DataListBean bean) {
        if (isDrawerCollapsed) {
            clicked = true;
            hasLocationGuide = true;
            DataListBean temp = null;
            if (editingPos != -1) {
                if (tvHasBuilding.isSelected()) {
                    for (DataListBean dataListBean : hasBuildingList) {
                        if (dataListBean.getPos() == editingPos) {
                            temp = dataListBean;
                            break;
                        }
                    }
                } else if (tvNoBuildingName.isSelected()) {
                    for (DataListBean dataListBean : noNameBuildingList) {
                        if (dataListBean.getPos() == editingPos) {
                            temp = dataListBean;
                            break;
                        }
                    }
                }
                if (bean != null) {
                    temp.setPhotos(bean.getPhotos());
                    temp.setExtendAttrInfo(bean.getExtendAttrInfo());
                    temp.setIsCompeletedTab(bean.getIsCompeletedTab());
                }
                temp.setCannotWorkCause(0);
                temp.setTaskTypeItem(2);
                if (infoWindowAdapter != null) {
                    // The open info window is refreshed only when it belongs to the entry being
                    // edited, so another marker's window is left alone.
                    if (selectedMarker != null && selectedMarker.isInfoWindowShown() && ((DataListBean) selectedMarker.getObject()).getPos() == editingPos) {
                        infoWindowAdapter.changeStatus(temp);
                    }
                }
            }
            // With at least one photo the entry counts as kept. The cellgate marking button gives
            // way to save, and the edit position is cleared.
            if (bean.getPhotos().size() != 0) {
                if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                    rbtnMarkerCellgate.setVisibility(View.GONE);
                    rbtnSave.setVisibility(View.VISIBLE);
                }
                editingPos = -1;
            } else {
                // An entry with no photos and no videos is dropped. The one behind the selected
                // marker is kept, and editingPos then stays set.
                boolean remove = true;
                if (bean.getVideos().size() == 0) {
                    if (selectedMarker != null) {
                        DataListBean dataBean = (DataListBean) selectedMarker.getObject();
                        if (bean.getPos() != dataBean.getPos()) {
                            removeCellgateMarker(bean.getPos(), true);
                        } else {
                            remove = false;
                        }
                    } else {
                        removeCellgateMarker(bean.getPos(), true);
                    }
                    if (remove) {
                        if (editingPos != -1) {
                            int index = -1;
                            if (tvHasBuilding.isSelected()) {
                                for (int i = 0; i < hasBuildingList.size(); i++) {
                                    if (hasBuildingList.get(i).getPos() == editingPos) {
                                        index = i;
                                        break;
                                    }
                                }
                                if (index != -1) {
                                    hasBuildingList.remove(index);
                                }
                            } else if (tvNoBuildingName.isSelected()) {
                                for (int i = 0; i < noNameBuildingList.size(); i++) {
                                    if (noNameBuildingList.get(i).getPos() == editingPos) {
                                        index = i;
                                        break;
                                    }
                                }
                                if (index != -1) {
                                    noNameBuildingList.remove(index);
                                }
                            }
                            editingPos = -1;
                        }
                    }
                }
                // Runs after any removal. When the active tab's list is empty, marking a cellgate
                // becomes the only action again and save is hidden.
                if ((tvHasBuilding.isSelected() && hasBuildingList.size() == 0) || (tvNoBuildingName.isSelected() && noNameBuildingList.size() == 0)) {
                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                    rbtnSave.setVisibility(View.GONE);
                }
            }
        } else {
            clicked = true;
            hasLocationGuide = false;
            DataListBean temp = null;
            if (lastPhotoPos != -1) {
                cellgateList.get(cellgatePosition).setPhotos(bean.getPhotos());
                cellgateList.get(cellgatePosition).setExtendAttrInfo(bean.getExtendAttrInfo());
                cellgateList.get(cellgatePosition).setIsCompeletedTab(bean.getIsCompeletedTab());
                if (tvHasBuilding.isSelected()) {
                    for (DataListBean dataListBean : hasBuildingList) {
                        if (dataListBean.getPos() == lastPhotoPos) {
                            temp = dataListBean;
                            if (bean != null) {
                                temp.setPhotos(bean.getPhotos());
                                temp.setExtendAttrInfo(bean.getExtendAttrInfo());
                                temp.setIsCompeletedTab(bean.getIsCompeletedTab());
                            }
                            break;
                        }
                    }
                } else if (tvNoBuildingName.isSelected()) {
                    for (DataListBean dataListBean : noNameBuildingList) {
                        if (dataListBean.getPos() == lastPhotoPos) {
                            temp = dataListBean;
                            if (bean != null) {
                                temp.setPhotos(bean.getPhotos());
                                temp.setExtendAttrInfo(bean.getExtendAttrInfo());
                                temp.setIsCompeletedTab(bean.getIsCompeletedTab());
                            }
                            break;
                        }
                    }
                }
                //更新正在展示的窗体信息
                if (infoWindowAdapter != null) {
                    if (selectedMarker != null && selectedMarker.isInfoWindowShown() && ((DataListBean) selectedMarker.getObject()).getPos() == lastPhotoPos) {
                        infoWindowAdapter.changeStatus(temp);
                    }
                }
            }
            if (bean.getPhotos().size() != 0) {
                noAttrPhotoAdapter.setData(cellgateList);
                if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                    rbtnMarkerCellgate.setVisibility(View.GONE);
                    rbtnSave.setVisibility(View.VISIBLE);
                }
                lastPhotoPos = -1;
            } else {
                if (bean.getVideos().size() == 0) {
                    // These early returns also skip restoring ivAddCellgateMore at the end of the
                    // method.
                    if (cellgateList.size() == 0) {
                        return;
                    }
                    if (cellgatePosition > cellgateList.size() - 1) {
                        return;
                    }
                    // The cellgate entry is removed before its marker. If the bean is the selected
                    // marker's, the info window marker is removed instead.
                    cellgateList.remove(cellgatePosition);
                    if (selectedMarker != null) {
                        DataListBean dataBean = (DataListBean) selectedMarker.getObject();
                        if (bean.getPos() != dataBean.getPos()) {
                            removeCellgateMarker(bean.getPos(), true);
                        } else {
                            removeInfoWindowMarker(true);
                        }
                    } else {
                        removeCellgateMarker(bean.getPos(), true);
                    }
                    if (lastPhotoPos != -1) {
                        removeCellgateMarker(lastPhotoPos, true);
                        int index = -1;
                        if (tvHasBuilding.isSelected()) {
                            for (int i = 0; i < hasBuildingList.size(); i++) {
                                if (hasBuildingList.get(i).getPos() == lastPhotoPos) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index != -1) {
                                hasBuildingList.remove(index);
                            }
                        } else if (tvNoBuildingName.isSelected()) {
                            for (int i = 0; i < noNameBuildingList.size(); i++) {
                                if (noNameBuildingList.get(i).getPos() == lastPhotoPos) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index != -1) {
                                noNameBuildingList.remove(index);
                            }
                        }
                    }
                    // The later tab-list check can reverse this swap. When the active tab's list
                    // is empty, the marking button is what stays visible.
                    if (cellgateList.size() == 0 && rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                        rbtnMarkerCellgate.setVisibility(View.GONE);
                        rbtnSave.setVisibility(View.VISIBLE);
                    }
                    noAttrPhotoAdapter.setData(cellgateList);
                    lastPhotoPos = -1;
                }
                if ((tvHasBuilding.isSelected() && hasBuildingList.size() == 0) || (tvNoBuildingName.isSelected() && noNameBuildingList.size() == 0)) {
                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                    rbtnSave.setVisibility(View.GONE);
                }
            }
        }
        if (ivAddCellgateMore.getVisibility() == View.GONE) {
            ivAddCellgateMore.setVisibility(View.VISIBLE);
        }
    }

    // Hides the prompt for buildingType 1 even when no photos arrive. New photos go both into the
    // selected tab's bean and into the flat photoList shown by photoAdapter. With no tab selected,
    // only photoList gets them.
    private void addPhotosToBuilding(ArrayList<PhotosBean> photosList) {
        if (buildingType == 1 && rltyShowPrompt.getVisibility() == View.VISIBLE) {
            rltyShowPrompt.setVisibility(View.GONE);
        }
        if (photosList.size() > 0) {
            clicked = true;
            if (tvHasBuilding.isSelected()) {
                buildingBean.getPhotos().addAll(photosList);
            } else if (tvNoBuildingName.isSelected()) {
                noNameBean.getPhotos().addAll(photosList);
            }


            for (int i = 0; i < photosList.size(); i++)
                photoList.add(photosList.get(i));

            photoAdapter.setData(photoList);
            // Scrolls to the newest photo, which is the last item.
            rlvAddBuilding.scrollToPosition(photoAdapter.getItemCount() - 1);
        }
    }

    // Deletes every stored photo row with this path, so duplicates go too. This counts as a
    // change, unlike deleteVideoRecord.
    private void deletePhotoRecord(String mPhotoPath) {
        clicked = true;
        List<PhotosBean> list = DaoManager.getInstance().getDaoSession()
                .getPhotosBeanDao()
                .queryBuilder()
                .where(PhotosBeanDao.Properties.PhotoPath.eq(mPhotoPath))
                .build()
                .list();
        if (list != null && list.size() > 0) {
            for (PhotosBean pBean : list) {
                if (pBean != null) {
                    DaoUtils.deletePhoto(pBean);
                }
            }
        }
    }

    private void deleteVideoRecord(String mVideoPath) {
        List<VideosBean> list = DaoManager.getInstance().getDaoSession()
                .getVideosBeanDao()
                .queryBuilder()
                .where(VideosBeanDao.Properties.VideoPath.eq(mVideoPath))
                .build()
                .list();
        if (list != null && list.size() > 0) {
            for (VideosBean vBean : list) {
                if (vBean != null) {
                    DaoUtils.deleteVideo(vBean);
                }
            }
        }
    }

    // Opens the preview on the selected tab's photos, starting at the tapped photo. With no tab
    // selected the list is empty.
    private void previewPhotos(ImageViewEditor view) {
        int position = findPhotoIndex((String) view.getTag());
        Bundle bundle = new Bundle();
        ArrayList<PhotosBean> previewList = new ArrayList<>();
        if (tvHasBuilding.isSelected()) {
            previewList.addAll(buildingBean.getPhotos());
        } else if (tvNoBuildingName.isSelected()) {
            previewList.addAll(noNameBean.getPhotos());
        }

        bundle.putParcelableArrayList("INTENT_KEY_IMG_LIST", previewList);
        bundle.putInt("INTENT_KEY_POSITION", position);

        Router
                .create(Uri.parse("host://PhotoPreview"))
                .addExtras(bundle)
                .open(this);
    }

    // Returns 0 when the path is not found, so the preview then starts at the first photo.
    private int findPhotoIndex(String path) {
        ArrayList<PhotosBean> previewList = new ArrayList<>();
        if (tvHasBuilding.isSelected()) {
            previewList.addAll(buildingBean.getPhotos());
        } else if (tvNoBuildingName.isSelected()) {
            previewList.addAll(noNameBean.getPhotos());
        }
        int index = 0;
        for (int i1 = 0; i1 < previewList.size(); i1++) {
            if (path.equals(previewList.get(i1).getPhotoPath())) {
                index = i1;
                break;
            }
        }
        return index;
    }

    // Only new cellgates get the distance check. Existing ones open wherever the user is. The
    // stored coordinates are turned back into a LatLng with Utils.decryptLatOrLng before the
    // check.
    private void openTagCellgatePhoto(DataListBean dataListBean, int currentPos, boolean isNewCellgate) {
        if (isNewCellgate) {
            LatLng tagCellgateLatLng = new LatLng(Utils.decryptLatOrLng(dataListBean.getDotEncryptLat()), Utils.decryptLatOrLng(dataListBean.getDotEncryptLng()));
            if (isTooFarFromLocation(tagCellgateLatLng)) {
                return;
            }
        }
        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();
        bundle.putParcelable("INTENT_KEY_CELLGATE_DATALISTBEAN", dataListBean);
        bundle.putInt("INTENT_KEY_POSITION", currentPos);
        bundle.putBoolean("INTENT_KEY_TAKE_CELLGAET_PHOTO", isNewCellgate);
        bundle.putParcelable("INTENT_KEY_BUILDING_SAVETASK", savedTask);
        extras.setRequestCode(REQUEST_CODE_CALLBACK_CELLGATE_PHOTO_TO_WORK);
        extras.addExtras(bundle);

        Router.resume(Uri.parse("host://TagCellgateNoAttrPhoto"),
                extras)
                .open(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus before the activity is torn down, so no LocationEvent reaches
        // a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
        // Work is saved without the choose dialog whenever the system saves instance state.
        submitWork(false);
    }

    // Checks order: location status first, then distance. Even when both pass, the camera opens
    // only when cameraIdle is true. Otherwise the call does nothing and shows no message.
    public void jumpToCameraActivity(LatLng tagLatLng) {
        if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
            Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isTooFarFromLocation(tagLatLng)) {
            return;
        }

        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();
        bundle.putString("INTENT_KEY_AOI_TASK_ID", savedTask.getGuid());
        bundle.putString("INTENT_KEY_TASK_ID", workTask.getId());
        bundle.putInt("INTENT_KEY_CAMERA_TYPE", 0);
        // 1000 is passed as the image cap under INTENT_KEY_CAMERA_IMG_MAX.
        bundle.putInt("INTENT_KEY_CAMERA_IMG_MAX", 1000);
        bundle.putInt("isBuildingTask", 1);

        extras.setRequestCode(REQUEST_CODE_CALLBACK_PHOTOS_TO_WORK);
        extras.addExtras(bundle);

        if (cameraIdle)
            Router.resume(Uri.parse("host://Camera"),
                    extras)
                    .open(this);
    }

    // Returns true, after showing a message, when the user may not shoot here. A latitude or
    // longitude of exactly 0 counts as having no fix. A new task measures straight-line metres to
    // the tagged point. Other tasks use the presenter's shortest distance to latLngList. Either
    // way the limit is 100 metres: 100.0 passes, 100.1 is refused.
    @SuppressLint("CheckResult")
    private boolean isTooFarFromLocation(LatLng tagLatLng) {
        if (!(MainApplication.mLocationLat != 0 && MainApplication.mLocationLng != 0)) {
            showMsg("获取定位数据失败，请重试");
            return true;
        }
        if (savedTask.getIsNew() == 1) {
            if (AMapUtils.calculateLineDistance(tagLatLng, new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng)) > 100) {
                showMsg("位置相差太远，请走近点，去现场拍摄吧");
                return true;
            }
        } else {
            if (mPresenter.getShortDis(new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng), latLngList) > 100) {
                showMsg("位置相差太远，请走近点，去现场拍摄吧");
                return true;
            }
        }

        return false;
    }

    private void requestLocationPermission() {
        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                        Manifest.permission.ACCESS_FINE_LOCATION
                )
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Only a denial is reported. A grant needs no further action here.
                        if (!aBoolean) {
                            showMsg("请开启定位权限");
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back first runs checkChange with the choose dialog. Returning false leaves the key
            // unconsumed, so the platform's default back handling still runs afterwards.
            case KeyEvent.KEYCODE_BACK:
                checkChange(true);
                break;
        }
        return false;
    }

    // With no changes, the screen finishes only when showChooseDialog is true. Otherwise nothing
    // happens.
    public void checkChange(boolean showChooseDialog) {
        if (clicked) {
            submitWork(showChooseDialog);
        } else {
            if (showChooseDialog) {
                finish();
            }
        }
    }

    private void showDeleteBuildingDialog() {
        AlertDialogFragment dialogFragment = new AlertDialogFragment();
        dialogFragment.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                if (mPresenter.deleteNewBuildingTask(savedTask)) {
                    showMsg("已删除");
                } else {
                    showMsg("删除失败");
                }
                // The screen closes after either outcome of the delete.
                finish();
            }

            @Override
            public void onCancel() {
            }
        });

        Bundle mBundle = new Bundle();
        mBundle.putString("INTENT_KEY_ALERT_CONTENT",
                "确认要删除新增楼栋吗？删除后不可恢复哦~");
        dialogFragment.setArguments(mBundle);

        // The dialog is not shown while the activity is finishing. Any exception from show is
        // printed rather than rethrown.
        try {
            if (!isFinishing()) {
                dialogFragment.show(getSupportFragmentManager());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Delivered on the main thread, so updateLocation can touch views directly.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationEvent mEvent) {
        updateLocation(false, mEvent.getaMapLocation());
    }

}
