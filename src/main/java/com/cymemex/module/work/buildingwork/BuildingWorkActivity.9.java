package com.cymemex.module.work.buildingwork;
import android.Manifest;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.cymemex.adapter.MapInfoWindowAdapter;
import com.cymemex.adapter.RecycleViewCellgatePhotoAdapter;
import com.cymemex.database.DaoUtils;
import com.cymemex.event.LocationEvent;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.WorkTask;
import com.cymemex.module.work.buildingwork.dialog.CellgateAdditiveAttributeDialogFragment;
import com.cymemex.util.TaskWorkRouterInterceptor;
import com.cymemex.util.Utils;
import com.cymemex.widget.AlertDialogFragment;
import com.huanggang.slidedrawerhelper.SlideDrawerHelper;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouteInterceptors;
import com.garrotra.nonview.router.anno.RouterRule;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RouteInterceptors({TaskWorkRouterInterceptor.class})
@RouterRule("BuildingWork")
public class BuildingWorkActivity extends MvpActivity<BuildingWorkPresenter> implements AMap.OnCameraChangeListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener, MapInfoWindowAdapter.OnActionCallBack, BuildingWorkContract.View {
    int maxPhotoCount = 3;
    MapView mapView;
    @BindView(R.id.iv_add_cellgate_more)
    ImageView ivAddCellgateMore;
    @BindView(R.id.rbtn_marker_cellgate)
    Button rbtnMarkerCellgate;
    @BindView(R.id.rbtn_save)
    Button rbtnSave;
    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;
    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;
    private SlideDrawerHelper slideDrawerHelper;
    private AMap aMap;
    private WorkTask workTask;
    /**
     * 楼栋任务已保存好的数据
     */
    private SavedTask savedTask;
    private RecycleViewCellgatePhotoAdapter cellgatePhotoAdapter;
    private MapInfoWindowAdapter infoWindowAdapter;
    long lastClickTime = 0;
    private DataListBean currentBean = null;
    private List<DataListBean> hasBuildingList = new ArrayList<>();
    private List<DataListBean> cellgateList = new ArrayList<>();
    private List<DataListBean> noBuildingNameList = new ArrayList<>();
    private List<Marker> markerList = new ArrayList<>();
    private int selectedPos = -1;
    private int currentItemPos = -1;
    private Marker selectedMarker;
    private boolean aoiType;
    private int cellgateCount;
    private List<LatLng> polygonPoints = new ArrayList<>();
    private boolean cameraReady = false;
    private boolean isCoordinateEditing = false;
    private boolean needAttrGuide = false;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView keeps its own state and must be forwarded each lifecycle callback.
        mapView.onSaveInstanceState(outState);
        // Pending edits are saved without finishing, so they survive if the process is killed.
        submitWork(false);
    }

    private double lastDistance;

    /**
     * 跳转到相机页面
     */
    public void jumpToCameraActivity(LatLng latLng) {
        // The location fix must be valid before the range check can compare positions.
        if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
            Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        //此时的位置距离小区的最短距离，如果超过了100，就提示用户靠近一点！
        if (checkLocationRange(latLng)) return;

        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();
        bundle.putString("INTENT_KEY_AOI_TASK_ID", savedTask.getGuid());
        bundle.putString("INTENT_KEY_TASK_ID", workTask.getId());
        bundle.putInt("INTENT_KEY_CAMERA_TYPE", 0);
        bundle.putInt("INTENT_KEY_CAMERA_IMG_MAX", 1000);
        bundle.putInt("isBuildingTask", 1);
        extras.setRequestCode(10002);
        extras.addExtras(bundle);
        // If the camera is not ready, the call does nothing and gives no message.
        if (cameraReady) {
            Router.resume(Uri.parse("host://Camera"), extras).open(this);
        }
    }

    /**
     * 判断此时点的位置是否就在小区附近
     *
     * @param latLng 要拍摄的点位
     * @return 距离太远或没有定位数据时返回true
     */
    @SuppressLint("CheckResult")
    private boolean checkLocationRange(LatLng latLng) {
        if (MainApplication.mLocationLat != 0 && MainApplication.mLocationLng != 0) {
            // New tasks measure the straight-line distance from the given point to the current
            // fix. AMapUtils returns metres, so the limit is 100 m.
            if (savedTask.getIsNew() == 1) {
                LatLng mLatLng = new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng);
                double distance = AMapUtils.calculateLineDistance(latLng, mLatLng);
                if (distance > 100) {
                    showMsg("位置相差太远，请走近点，去现场拍摄吧");
                    return true;
                }
            } else {
                // Existing tasks ignore the given point and use the shortest distance from the
                // current fix to the task's polygon, with the same limit of 100.
                double shortDis = mPresenter.getShortDis(new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng), polygonPoints);
                if (shortDis > 100) {
                    showMsg("位置相差太远，请走近点，去现场拍摄吧");
                    return true;
                }
            }
        } else {
            showMsg("获取定位数据失败，请重试");
            return true;
        }

        return false;
    }
    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        // RxPermissions emits one Boolean, which is true only if every listed permission is
        // granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.ACCESS_FINE_LOCATION).
                subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept (Boolean result){
                        if (!result) {
                            showMsg("请开启定位权限");
                        }

                    }
                });
    }

    /**
     * 重写返回事件
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event){
        // super.onKeyDown is not called for back, so leaving the screen depends on checkChange
        // finishing it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkChange(true);
        }

        return false;
    }

    //是否编辑状态
    private boolean hasUserEdited = false;

    /**
     * 进行信息保存操作
     */
    public void checkChange(boolean isFinish) {

        // Saving happens only after a user edit; otherwise back finishes at once and nothing is
        // written.
        if (hasUserEdited) {
            submitWork(isFinish);
        } else if (isFinish) {
            finish();
        }
    }

    private int currentPos = -1;

    /**
     * 显示删除建筑任务确认框
     */
    private void showDeleteConfirmDialog() {
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
        alertDialogFragment.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                boolean result = mPresenter.deleteNewBuildingTask(savedTask);
                if (result) {
                    showMsg("已删除");
                } else {
                    showMsg("删除失败");
                }
                // The screen closes whether or not the delete succeeded.
                finish();
            }

            @Override
            public void onCancel() {

            }
        });

        Bundle args = new Bundle();
        args.putString("INTENT_KEY_ALERT_CONTENT", "确认要删除新增楼栋吗？删除后不可恢复哦~");
        alertDialogFragment.setArguments(args);
        try {
            // Showing a dialog after the activity has started finishing or has saved its state can
            // throw, so it is guarded and caught.
            if (!isFinishing()) {
                alertDialogFragment.show(getSupportFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isAddingNew = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent (LocationEvent event){
        updateLocation(false, event.getaMapLocation());
    }
    /**
     * 检查照片是否都已标注完成，并同步已完成的标注类型
     *
     * @param bean
     * @return 所有照片都已完成标注时返回true
     */
    public boolean checkBuildingAttr(DataListBean bean) {
        List<PhotosBean> photoList = bean.getPhotos();

        Set<String> typeHashSet = new HashSet<>();
        // -1 means no photo has been found incomplete so far. Any incomplete photo sets it to -2,
        // and only -1 at the end returns true.
        int completed = -1;
        if (photoList != null && photoList.size() > 0) {
            int size = photoList.size();
            for (int i = 0; i < size; i++) {
                PhotosBean photo = photoList.get(i);
                if (photo.getIsCompeleted() == 0) {
                    completed = -2;
                } else {
                    // A photo flagged as completed but with no label is reset to incomplete and
                    // saved, so the stored flag matches its labels again.
                    if (TextUtils.isEmpty(photo.getLabelType())) {
                        photo.setIsCompeleted(0);
                        DaoUtils.savePictureData(photo);
                        completed = -2;
                        continue;
                    }
                    //为保证准确性，去除重复数据
                    Set<String> childHashSet = new HashSet<>();
                    String labelStr = photo.getLabelType();
                    if (!TextUtils.isEmpty(labelStr)) {
                        if (labelStr.contains(";")) {
                            String[] strArr = labelStr.split(";");
                            for (int j = 0; j < strArr.length; j++) {
                                if (!TextUtils.isEmpty(strArr[j])) {
                                    childHashSet.add(strArr[j]);
                                }
                            }
                            // Fewer unique parts than split parts means duplicates or empty parts.
                            // For example, "1;1;2" or "1;;2" gives the set {1,2} of size 2, which
                            // is less than 3, so it is rewritten as "1;2" in HashSet order.
                            if (childHashSet.size() < strArr.length) {
                                List<String> tmpList = new ArrayList<>(childHashSet);
                                StringBuffer tmpBf = new StringBuffer();
                                for (int j = 0; j < tmpList.size(); j++) {
                                    if (j == 0) {
                                        tmpBf.append(tmpList.get(0));
                                    } else {
                                        tmpBf.append(";" + tmpList.get(j));
                                    }
                                }
                                photo.setLabelType(tmpBf.toString());
                                DaoUtils.savePictureData(photo);
                            }

                        } else {
                            // A label with no ";" is kept whole, so "12" is one label and matches
                            // none of the types below.
                            childHashSet.add(labelStr);
                        }
                    }
                    if (childHashSet.size() == 0) {
                        photo.setIsCompeleted(0);
                        completed = -2;
                        DaoUtils.savePictureData(photo);
                        continue;
                    }
                    List<String> childList = new ArrayList<>(childHashSet);
                    // Only labels 1, 2, 5, 6 and 7 count as completed types; any other label still
                    // makes the photo count as completed.
                    for (String label : childList) {
                        if (label.equals("1")) {
                            typeHashSet.add("1");
                        }
                        if (label.equals("2")) {
                            typeHashSet.add("2");
                        }
                        if (label.equals("5")) {
                            typeHashSet.add("5");
                        }
                        if (label.equals("6")) {
                            typeHashSet.add("6");
                        }
                        if (label.equals("7")) {
                            typeHashSet.add("7");
                        }
                    }
                }
            }

            List<String> typeList = new ArrayList<>(typeHashSet);

            /**
             * 判断当前完成的类型是否相等
             */
            String tabStr = bean.getIsCompeletedTab();
            // An empty tab is never filled in here; only an existing tab is brought in line with
            // the photos.
            if (!TextUtils.isEmpty(tabStr)) {
                // Each type is a single character, so the tab string's length equals the number of
                // types it holds. For example, tab "125" and types {1,2,5} are left as they are,
                // while types {1,2,6} have the same length but fail the contains check and are
                // rewritten.
                if (tabStr.length() == typeList.size()) {
                    for (String tmp : typeList) {
                        if (!tabStr.contains(tmp)) {
                            StringBuffer stringBuffer = new StringBuffer();
                            for (String tab : typeList) {
                                stringBuffer.append(tab);
                            }
                            bean.setIsCompeletedTab(stringBuffer.toString());
                            DaoUtils.saveDataListData(bean);
                            break;
                        }
                    }
                } else {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (String tab : typeList) {
                        stringBuffer.append(tab);
                    }
                    bean.setIsCompeletedTab(stringBuffer.toString());

                    DaoUtils.saveDataListData(bean);
                }
            }

        } else {
            // A bean with no photos, null or empty, counts as fully labelled.
            return true;
        }

        return completed == -1;
    }
    @Override
    public void onClickView (DataListBean bean,int itemType){
        hasUserEdited = true;
        // A list-item action clears the map and list selection indexes; -1 means none selected.
        if (currentItemPos != -1) {
            currentItemPos = -1;
        }
        if (selectedPos != -1) {
            selectedPos = -1;
        }
        currentPos = bean.getPos();
        if (itemType == 1) {//属性面板
            if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FILLIN_CELLGATE_ATTR") &&
                    Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_FILLIN_CELLGATE_ATTR", false)) {
                showGuideGifDialog(14, bean, -1);
            } else {
                showAttrDialog(bean, -1);
            }

        } else if (itemType == 2) {//相机
            // When the guide is enabled, the range is checked before the guide is shown, so no
            // guide appears when the user is too far away.
            if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO") &&
                    Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO", false)) {
                //此时的位置距离小区的最短距离，如果超过了100，就提示用户靠近一点！
                if (checkLocationRange(new LatLng(Utils.decryptLatOrLng(bean.getDotEncryptLat()), Utils.decryptLatOrLng(bean.getDotEncryptLng())))) {
                    return;
                } else {
                    showGuideGifDialog(10, bean, 0);
                }
            } else {
                jumpToCameraActivity(bean, 0, true);
            }
        } else if (itemType == 3) {//视频
            openVideoCapture();
        }
    }

    /**
     * 显示额外附加属性集弹框
     *
     * @param dataListBean
     * @param index
     */
    private void showAttrDialog (DataListBean dataListBean, final int index){
        CellgateAdditiveAttributeDialogFragment dialogFragment = CellgateAdditiveAttributeDialogFragment.newInstance(dataListBean, index);
        dialogFragment.setOnSumitCallBack(new CellgateAdditiveAttributeDialogFragment.OnSumitCallBack() {
            @Override
            public void onSubmit (DataListBean mDataListBean, int index){
                boolean needRemoveFromDB = true;
                if (needAttrGuide) {
                    if (currentPos != -1) {
                        showGuideGifDialog(15, null, 0);
                    }
                }
                isAddingNew = true;
                int pos = -1;
                //通过点击列表页修改cellgate属性数据
                if (index != -1) {
                    // index is set only when the dialog was opened from the list; otherwise the
                    // selected marker gives the position.
                    pos = cellgateList.get(index).getPos();
                    cellgateList.get(index).setExtendAttrInfo(mDataListBean.getExtendAttrInfo());
                } else if (selectedMarker != null) {
                    pos = ((DataListBean) selectedMarker.getObject()).getPos();
                }

                DataListBean bean = null;
                // The matching bean is looked up only in the tab that is currently selected.
                if (tvHasBuilding.isSelected()) {
                    for (DataListBean mBean : hasBuildingList) {
                        if (mBean.getPos() == pos) {
                            bean = mBean;
                            bean.setExtendAttrInfo(mDataListBean.getExtendAttrInfo());
                            break;
                        }
                    }
                } else if (tvNoBuildingName.isSelected()) {
                    for (DataListBean mBean : noBuildingNameList) {
                        if (mBean.getPos() == pos) {
                            bean = mBean;
                            bean.setExtendAttrInfo(mDataListBean.getExtendAttrInfo());
                            break;
                        }
                    }
                }

                boolean isPhotoNormal = false;
                boolean isVideoNormal = false;

                if (bean != null) {
                    // Null and empty lists are both treated as "nothing captured".
                    isPhotoNormal = (bean.getPhotos() != null && bean.getPhotos().size() == 0) ? true : (bean.getPhotos() == null ? true : false);
                    isVideoNormal = (bean.getVideos() != null && bean.getVideos().size() == 0) ? true : (bean.getPhotos() == null ? true : false);
                }

                //当前cellgate小区的属性未填完整，小区要删除
                if (bean != null && isPhotoNormal && isVideoNormal && !checkBuildingAttr1(bean, aoiType)) {
                    //此时点位拿掉，在属性没有完善的情况下，不允许存储在数据库
                    if (index != -1) {
                        cellgateList.remove(index);
                    }
                    if (selectedMarker != null) {
                        if (bean.getPos() != ((DataListBean) selectedMarker.getObject()).getPos()) {
                            //列表页点击
                            removeBuildingMarker(bean.getPos(), true);
                        } else {
                            /**
                             * 这里处于修改坐标从而进行的判断条件
                             */
                            if (!isCoordinateEditing) {
                                removeSelectedMarker(true);
                            } else {
                                needRemoveFromDB = false;
                            }
                        }

                    } else {
                        //列表页点击
                        removeBuildingMarker(bean.getPos(), true);
                    }

                    if (needRemoveFromDB) {
                        if (tvHasBuilding.isSelected()) {
                            hasBuildingList.remove(bean);
                            if (hasBuildingList.size() == 0) {
                                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                                rbtnSave.setVisibility(View.GONE);
                            }
                        } else if (tvNoBuildingName.isSelected()) {
                            noBuildingNameList.remove(bean);
                            if (noBuildingNameList.size() == 0) {
                                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                                rbtnSave.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                //当前为非实时修改坐标情况下
                if (!isCoordinateEditing) {
                    isAddingNew = false;
                    cellgatePhotoAdapter.setData(cellgateList);
                    if (cellgateList.size() > 0) {
                        if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                            rbtnMarkerCellgate.setVisibility(View.GONE);
                            rbtnSave.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (rbtnSave.getVisibility() == View.VISIBLE) {
                            rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                            rbtnSave.setVisibility(View.GONE);
                        }
                    }
                }
                //如果属性对话框是由点击infowindow上的属性面板图标打开的，则在退出时，需要更新infowindow
                if (infoWindowAdapter != null && selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                    /**
                     * 此处的选中的对象是点，则需要判断当前点修改的属性是否是选中的点
                     * 当不是当前选中的点属性修改时，不用更新选中的点的业务数据
                     */
                    if (((DataListBean) selectedMarker.getObject()).getPos() == mDataListBean.getPos()) {
                        infoWindowAdapter.changeStatus(mDataListBean);
                    }

                    //刷新地图显示
                    refreshInfoWindow();
                }

                if (ivAddCellgateMore.getVisibility() == View.GONE) {
                    ivAddCellgateMore.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDismiss () {
                if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                    //刷新地图显示
                    refreshInfoWindow();
                }
            }
        });
        try {
            if (!isFinishing()) {
                dialogFragment.show(getSupportFragmentManager(), "CellgateAdditiveAttributeDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 刷新infowindow的显示
     */
    private void refreshInfoWindow() {
        // Setting the adapter again and re-showing the window makes AMap rebuild the info window
        // content.
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        if (selectedMarker != null) {
            selectedMarker.showInfoWindow();
        }
    }
    /**
     * 刷新marker的选中效果
     *
     * @param pos
     * @param status
     */
    private void refreshMarkerSelection (int pos,boolean status){
        if (selectedMarker != null) {
            DataListBean bean = (DataListBean) selectedMarker.getObject();
            // Choosing a different point first settles the previously selected one. If it is empty
            // and incomplete it is removed; otherwise it is redrawn with the normal icon.
            if (pos != bean.getPos()) {
                // Assumes the photo and video lists are non-null here, unlike in onSubmit, where
                // null is checked.
                if (bean.getPhotos().size() == 0 && !checkBuildingAttr1(bean, aoiType) && bean.getVideos().size() == 0) {
                    DataListBean tmpBean = null;
                    if (tvHasBuilding.isSelected()) {
                        for (DataListBean mBean : hasBuildingList) {
                            if (mBean.getPos() == bean.getPos()) {
                                tmpBean = mBean;
                                break;
                            }
                        }
                        if (tmpBean != null) {
                            hasBuildingList.remove(tmpBean);
                        }
                    } else if (tvNoBuildingName.isSelected()) {
                        for (DataListBean mBean : noBuildingNameList) {
                            if (mBean.getPos() == bean.getPos()) {
                                tmpBean = mBean;
                                break;
                            }
                        }
                        if (tmpBean != null) {
                            noBuildingNameList.remove(tmpBean);
                        }
                    }

                    //选中的点属性不合理，则底图上不显示
                    removeSelectedMarker(true);
                } else {
                    //更新点的样式
                    addBuildingMarker(R.drawable.map_building_cellgate_normal, new LatLng(Utils.decryptLatOrLng(bean.getDotEncryptLat()),
                            Utils.decryptLatOrLng(bean.getDotEncryptLng())), bean.getPos());
                    removeSelectedMarker(false);
                }

                // -1 means there is no new position whose marker must be replaced.
                if (pos != -1) {
                    removeBuildingMarker(pos, status);
                }
            } else {
                // Selecting the already selected point only clears its selected marker.
                removeSelectedMarker(status);
            }
        } else if (pos != -1) {
            removeBuildingMarker(pos, status);
        }
    }
}
