package com.cymemex.module.work.buildingwork;
import android.Manifest;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.cymemex.adapter.MapInfoWindowAdapter;
import com.cymemex.adapter.RecycleViewCellgateAttrRetryAdapter;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

/**
 * Map page for redoing building and cellgate attribute photos, reached through the router rule
 * under TaskWorkRouterInterceptor. Edits set dataChanged, and submitWork saves them on back and on
 * state save.
 */
@RouteInterceptors(TaskWorkRouterInterceptor.class)
@RouterRule("BuildingUnitAttrRetryWork")
public class BuildingUnitAttrRetryWorkActivity extends MvpActivity<BuildingWorkPresenter>
        implements AMap.OnCameraChangeListener, AMap.OnMapTouchListener,AMap.OnMarkerClickListener,
        MapInfoWindowAdapter.OnActionCallBack,BuildingWorkContract.View {
    @BindView(R.id.rlty_show_prompt)
    RelativeLayout rltyShowPrompt;
    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;
    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;
    @BindView(R.id.rlv_add_building)
    RecyclerView rlvAddBuilding;
    MapView mapView;
    @BindView(R.id.rlv_add_door_num)
    RecyclerView rlvAddDoorNum;
    private MapInfoWindowAdapter infoWindowAdapter;
    private Marker selectedMarker;
    private LatLng centerLatLng2;
    private SlideDrawerHelper slideDrawerHelper;
    private int mode;
    int maxRetryCount = 3;
    long lastClickTime2 = 0;

    private boolean coordinateChanged = false;//cellgate拍摄页面返回时是否改变了坐标
    private boolean isEditingBuilding = false;
    private DataListBean buildingBean = null;
    private DataListBean doorNumBean = null;
    private List<DataListBean> buildingList = new ArrayList<>();
    private List<DataListBean> cellgateList = new ArrayList<>();
    private RecycleViewCellgateAttrRetryAdapter cellgateAdapter2;
    private WorkTask workTask;
    private SavedTask savedTask;
    private List<PhotosBean> buildingPhotos = new ArrayList<>();
    private List<PhotosBean> doorNumPhotos = new ArrayList<>();
    private RecycleViewPhotoAdapter buildingPhotoAdapter;
    private RecycleViewPhotoAdapter doorNumPhotoAdapter;
    private DataListBean noBuildingBean = null;
    private List<DataListBean> noBuildingList = new ArrayList<>();
    private int listPosition;
    /**
     * -1 means no cellgate result is pending.
     */
    private int cellgatePos = -1;//cellgate被修改的位置
    /**
     * -1 means no new building entry is waiting for data from the cellgate page.
     */
    private int newCellgateIndex = -1;
    private List<LatLng> polygonPoints = new ArrayList<>();//楼栋面的点
    private boolean cameraChanging = false;
    private boolean dataChanged = false;//数据是否有修改
    /**
     * Works on whichever tab is selected and matches on getPos, not list index. Only the first
     * match is removed, and nothing happens if neither tab is selected.
     */
    private void removeByPos(int position) {
        if(tvHasBuilding.isSelected()){
            int indexToRemove = -1;
            for (int i = 0; i < buildingList.size(); i++) {
                if(buildingList.get(i).getPos() == position){
                    indexToRemove = i;
                    break;
                }
            }
            if(indexToRemove != -1){
                buildingList.remove(indexToRemove);
            }
        }else if(tvNoBuildingName.isSelected()){
            int indexToRemove = -1;
            for (int i = 0; i < noBuildingList.size(); i++) {
                if(noBuildingList.get(i).getPos() == position){
                    indexToRemove = i;
                    break;
                }
            }
            if(indexToRemove != -1){
                noBuildingList.remove(indexToRemove);
            }
        }
    }

    @Nullable
    private DataListBean findByPos(int position) {
        if(tvHasBuilding.isSelected()){
            DataListBean addBean = null;
            for (int i = 0; i < buildingList.size(); i++) {
                if(buildingList.get(i).getPos() == position){
                    addBean = buildingList.get(i);
                    break;
                }
            }
            return addBean;
        }else if(tvNoBuildingName.isSelected()){
            DataListBean addBean = null;
            for (int i = 0; i < noBuildingList.size(); i++) {
                if(noBuildingList.get(i).getPos() == position){
                    addBean = noBuildingList.get(i);
                    break;
                }
            }
            return addBean;
        }
        else {
            return null;
        }

    }


    /**
     * 更新拍照界面保存的数据
     */
    private void updateEditedBean(DataListBean bean) {
        if (coordinateChanged) {
            dataChanged = true;
            isEditingBuilding = true;
            DataListBean resultBean = null;
            // -1 means no new entry is waiting. The building entry is found by pos, not by list
            // index, and its fields are copied only when bean is non-null. The cause and type
            // values are set either way.
            if (newCellgateIndex != -1) {
                for (DataListBean dataListBean : buildingList) {
                    if (dataListBean.getPos() == newCellgateIndex) {
                        resultBean = dataListBean;
                        break;
                    }
                }
                if(bean != null){
                    resultBean.setPhotos(bean.getPhotos());
                    resultBean.setExtendAttrInfo(bean.getExtendAttrInfo());
                    resultBean.setIsCompeletedTab(bean.getIsCompeletedTab());
                }

                resultBean.setCannotWorkCause(0);
                resultBean.setTaskTypeItem(2);
                // Refreshes the open info window only if it belongs to the edited entry, so
                // another marker's window is not overwritten.
                if (infoWindowAdapter != null
                        && selectedMarker != null
                        && selectedMarker.isInfoWindowShown()
                        && ((DataListBean) selectedMarker.getObject()).getPos() == newCellgateIndex) {// infowindow正在显示，同时刷新
                    infoWindowAdapter.changeStatus(resultBean);
                }
            }

            // Reset so the same result cannot be applied again to this entry.
            newCellgateIndex = -1;
        } else {
            dataChanged = true;
            isEditingBuilding = false;
            // bean must be non-null here. listPosition indexes cellgateList, while cellgatePos
            // matches the building entry's pos.
            if (cellgatePos != -1) {
                cellgateList.get(listPosition).setPhotos(bean.getPhotos());
                cellgateList.get(listPosition).setExtendAttrInfo(bean.getExtendAttrInfo());
                cellgateList.get(listPosition).setIsCompeletedTab(bean.getIsCompeletedTab());
                DataListBean resultBean = null;
                for (DataListBean dataListBean : buildingList) {
                    if (dataListBean.getPos() == cellgatePos) {
                        if (bean != null) {
                            dataListBean.setPhotos(bean.getPhotos());
                            dataListBean.setExtendAttrInfo(bean.getExtendAttrInfo());
                            dataListBean.setIsCompeletedTab(bean.getIsCompeletedTab());
                        }
                        resultBean = dataListBean;
                        break;
                    }
                }

                if (infoWindowAdapter != null
                        && selectedMarker != null
                        && selectedMarker.isInfoWindowShown()
                        && ((DataListBean) selectedMarker.getObject()).getPos() == cellgatePos) {// infowindow正在显示，同时刷新
                    infoWindowAdapter.changeStatus(resultBean);
                }
            }

            cellgateAdapter2.setData(cellgateList);
            // Cleared so the next result from the cellgate page starts with no pending position.
            cellgatePos = -1;
        }
    }

    /**
     * 添加建筑图片到列表
     */
    private void addBuildingPhotos(ArrayList<PhotosBean> pictures) {
        // In mode 1 the prompt is hidden as soon as photos come back, even if the list is empty.
        if (mode == 1 && rltyShowPrompt.getVisibility() == View.VISIBLE) {
            rltyShowPrompt.setVisibility(View.GONE);
        }
        // Photos go into both the selected tab's bean and the display list, so the two stay in
        // step. The selected bean must be non-null.
        if (pictures.size() > 0) {// 空列表不刷新
            dataChanged = true;
            if(tvHasBuilding.isSelected()){
                buildingBean.getPhotos().addAll(pictures);
            }else if(tvNoBuildingName.isSelected()){
                noBuildingBean.getPhotos().addAll(pictures);
            }
            for (int i = 0; i < pictures.size(); i++) {
                buildingPhotos.add(pictures.get(i));
            }
            buildingPhotoAdapter.setData(buildingPhotos);
            rlvAddBuilding.scrollToPosition(buildingPhotoAdapter.getItemCount() - 1);
        }
    }

    /**
     * 添加门牌图片到列表
     */
    private void addDoorNumPhotos(ArrayList<PhotosBean> pictures) {
        if (mode == 1 && rltyShowPrompt.getVisibility() == View.VISIBLE) {
            rltyShowPrompt.setVisibility(View.GONE);
        }
        // doorNumBean must be non-null here. An empty result leaves dataChanged untouched.
        if (pictures.size() > 0) {// 空列表不刷新
            dataChanged = true;
            doorNumBean.getPhotos().addAll(pictures);
            for (int i = 0; i < pictures.size(); i++) {
                doorNumPhotos.add(pictures.get(i));
            }
            doorNumPhotoAdapter.setData(doorNumPhotos);
            rlvAddDoorNum.scrollToPosition(doorNumPhotoAdapter.getItemCount() - 1);
        }
    }

    /**
     * 根据路径删除照片
     */
    private void deletePhotoByPath(String picturePath) {

        // Marked as changed before the query, so an unmatched path still counts as an edit.
        dataChanged = true;

        // Every stored record with this path is deleted, not just the first.
        List<PhotosBean> list = DaoManager.getInstance().getDaoSession().getPhotosBeanDao()
                .queryBuilder().where(PhotosBeanDao.Properties.PhotoPath.eq(
                        picturePath)).build().list();
        if (list != null && list.size() > 0) {
            for (PhotosBean queryPhotosBean : list) {
                if (queryPhotosBean != null) {
                    DaoUtils.deletePhoto(queryPhotosBean);
                }
            }
        }
    }

    /**
     * 根据路径删除视频
     */
    private void deleteVideoByPath(String videoPath) {
        // Unlike photo deletion, this does not mark the data as changed.
        List<VideosBean> list = DaoManager.getInstance().getDaoSession().getVideosBeanDao()
                .queryBuilder()
                .where(VideosBeanDao.Properties.VideoPath.eq(videoPath)).build()
                .list();
        if (list != null && list.size() > 0) {
            for (VideosBean queryVideosBean : list) {
                if (queryVideosBean != null) {
                    DaoUtils.deleteVideo(queryVideosBean);
                }
            }
        }
    }

    /**
     * 预览图片
     */
    private void previewPhoto(ImageViewEditor tempImageView) {

        int pos = indexOfPhoto((String) tempImageView.getTag());

        Bundle bundle = new Bundle();
        ArrayList<PhotosBean> picturesList = new ArrayList<>();
        if(tvHasBuilding.isSelected()){
            // Copied into a new list, so later edits to the bean's list do not reach the bundle.
            picturesList.addAll(buildingBean.getPhotos());
        }else if(tvNoBuildingName.isSelected()){
            picturesList.addAll(noBuildingBean.getPhotos());
        }

        bundle.putParcelableArrayList("INTENT_KEY_IMG_LIST", picturesList);
        bundle.putInt("INTENT_KEY_POSITION", pos);
        Router.create(Uri.parse("host://PhotoPreview"))
                .addExtras(bundle)
                .open(this);
    }

    /**
     * Falls back to 0 when no photo matches, so the preview then opens at the first photo.
     */
    private int indexOfPhoto(String tag) {

        ArrayList<PhotosBean> picturesList = new ArrayList<>();
        if(tvHasBuilding.isSelected()){
            picturesList.addAll(buildingBean.getPhotos());
        }else if(tvNoBuildingName.isSelected()){
            picturesList.addAll(noBuildingBean.getPhotos());
        }

        int position = 0;
        for (int i = 0; i < picturesList.size(); i++) {
            if (tag.equals(picturesList.get(i).getPhotoPath())) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * 跳转到cellgate拍摄页面
     */
    private void jumpToTagCellgatePhoto(DataListBean bean, int position, boolean takePhoto) {
        // The distance check applies only when a photo is to be taken; opening just to view skips
        // it.
        if (takePhoto && isTooFarFromLocation(new LatLng(Utils.decryptLatOrLng(bean.getDotEncryptLat()),
                Utils.decryptLatOrLng(bean.getDotEncryptLng())))) {
            return;
        }
        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();
        bundle.putParcelable("INTENT_KEY_CELLGATE_DATALISTBEAN", bean);
        bundle.putInt("INTENT_KEY_POSITION", position);
        bundle.putBoolean("INTENT_KEY_TAKE_CELLGAET_PHOTO", takePhoto);
        bundle.putParcelable("INTENT_KEY_BUILDING_SAVETASK", savedTask);
        // Retry entries open with all four flags set to 1 and request code 10022. Other entries
        // use their own flags, or four zeros when none exist, with code 10008, so the result
        // handler can tell the two apart.
        if (bean.getNeedRetryWork() == 1) {
            ArrayList<Integer> needWork = new ArrayList<>();
            needWork.add(1);
            needWork.add(1);
            needWork.add(1);
            needWork.add(1);
            bundle.putIntegerArrayList("needwork", needWork);
            extras.setRequestCode(10022);
        } else {
            ArrayList<Integer> needWork = getNeedWorkList(bean);
            if (needWork == null) {
                needWork = new ArrayList<>();
                needWork.add(0);
                needWork.add(0);
                needWork.add(0);
                needWork.add(0);
            }
            bundle.putIntegerArrayList("needwork", needWork);
            extras.setRequestCode(10008);
        }
        extras.addExtras(bundle);
        Router.resume(Uri.parse("host://TagCellgatePhoto"), extras).open(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so no location event arrives during teardown. mapView is not
        // bound by ButterKnife, hence the null check.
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
        // Saves pending edits without closing whenever the system saves state, so work survives if
        // the process is killed in the background.
        submitWork(false);
    }

    /**
     * 跳转到拍照页面
     */
    public void jumpToCameraActivity(LatLng mCurrCenter) {
        if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
            Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！",Toast.LENGTH_SHORT).show();
            return;
        }

        if (isTooFarFromLocation(mCurrCenter)) {
            return;
        }

        Bundle bundle = new Bundle();

        RouteBundleExtras extras = new RouteBundleExtras();
        bundle.putString("INTENT_KEY_AOI_TASK_ID", savedTask.getGuid());
        bundle.putString("INTENT_KEY_TASK_ID", workTask.getId());
        bundle.putInt("INTENT_KEY_CAMERA_TYPE", 0);
        bundle.putInt("INTENT_KEY_CAMERA_IMG_MAX", 1000);
        bundle.putInt("isBuildingTask",1);
        extras.setRequestCode(10002);
        extras.addExtras(bundle);

        // The location checks and their messages run first even when cameraChanging is false, in
        // which case nothing opens.
        if (cameraChanging) {
            Router.resume(Uri.parse("host://Camera"), extras).open(this);
        }
    }

    /**
     * 跳转到拍照界面
     */
    public void jumpToCameraActivity1(LatLng mCurrCenter) {
        if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
            Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！",Toast.LENGTH_SHORT).show();
            return;
        }

        if (isTooFarFromLocation(mCurrCenter)) {
            return;
        }

        Bundle bundle = new Bundle();

        RouteBundleExtras extras = new RouteBundleExtras();
        bundle.putString("INTENT_KEY_AOI_TASK_ID", savedTask.getGuid());
        bundle.putString("INTENT_KEY_TASK_ID", workTask.getId());
        bundle.putInt("INTENT_KEY_CAMERA_TYPE", 0);
        bundle.putInt("INTENT_KEY_CAMERA_IMG_MAX", 1000);
        bundle.putInt("isBuildingTask",1);
        extras.setRequestCode(10026);
        extras.addExtras(bundle);

        if (cameraChanging) {
            Router.resume(Uri.parse("host://Camera"), extras).open(this);
        }
    }

    @SuppressLint("CheckResult")
    private boolean isTooFarFromLocation(LatLng mCurrCenter) {
        // A zero latitude or longitude counts as having no location fix, and the action is
        // blocked.
        if (MainApplication.mLocationLat != 0 && MainApplication.mLocationLng != 0) {
            // New tasks measure a straight line from the given point to the device; others measure
            // from the device to the nearest part of the building outline and ignore mCurrCenter.
            // At 120 m either check blocks; exactly 100 m passes.
            if (savedTask.getIsNew() == 1) {
                float distance = AMapUtils.calculateLineDistance(mCurrCenter, new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng));
                if (distance > 100) {
                    showMsg("位置相差太远，请走近点，去现场拍摄吧");
                    return true;
                }
            } else {
                if (mPresenter.getShortDis(new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng),
                        polygonPoints) > 100) {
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

    private void requestLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // False when any requested permission was refused; the page only shows a
                        // message and carries on.
                        if (!aBoolean) {
                            showMsg("请开启定位权限");
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through checkChange so unsaved edits reach submitWork before the page closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkChange(true);
        }
        return false;
    }

    // 有修改时交给保存逻辑处理；无修改且finish为true时直接关闭页面
    public void checkChange(boolean finish) {
        if (dataChanged) {
            submitWork(finish);
            return;
        }
        if(finish) finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationEvent event) {
        updateLocationInfo(false,event.getaMapLocation());
    }

    private void showDeleteDialog() {
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                // The page closes whether or not the delete succeeded.
                if(mPresenter.deleteNewBuildingTask(savedTask)){
                    showMsg("已删除");
                }else{
                    showMsg("删除失败");
                }
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY_ALERT_CONTENT", "确认要删除新增楼栋吗？删除后不可恢复哦~");
        dialog.setArguments(bundle);
        // Skips the dialog while the activity is closing, and catches any failure from showing it
        // during teardown.
        try {
            if (!isFinishing()) {
                dialog.show(getSupportFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when every photo is completed and carries at least one label; a null or
     * empty photo list also returns true. unflag starts at -1 and gains 1 per incomplete photo, so
     * two unlabelled photos end at 1 and give false. Along the way it rewrites photos and the
     * bean's completed tab in the database.
     */
    public boolean checkBuildingAttr(DataListBean dataListBean) {
        List<PhotosBean> photos = dataListBean.getPhotos();
        Set<String> allBuildingAttr = new HashSet();//各类picatureLabel存放
        int unflag = -1;// 保持-1表示所有照片都已完成
        if (photos != null && photos.size() > 0) {
            uncompletedFlag:
            {
                for (PhotosBean photo : photos) {//遍历图片
                    // 如果未采集，不校验 累加1
                    if (photo.getIsCompeleted() == 0) {
                        unflag++;
                        continue;
                    }
                    // 照片是否有标签 如果标签为空，将IsCompeleted改为0，累加1
                    if (TextUtils.isEmpty(photo.getLabelType())) {
                        photo.setIsCompeleted(0);
                        DaoUtils.savePictureData(photo);
                        unflag++;
                        continue;
                    }
                    Set<String> areaLabel = new HashSet();//存放各张照片picatureLabel
                    // 照片标注标如果为不为空
                    String currentPhotoLabel = photo.getLabelType();
                    if (!TextUtils.isEmpty(currentPhotoLabel)) {
                        //拍摄多个标签，保存更新数据
                        if(currentPhotoLabel.contains(";")){
                            String[] labelArr = currentPhotoLabel.split(";");
                            for (int i = 0; i < labelArr.length; i++) {
                                if(!TextUtils.isEmpty(labelArr[i])){
                                    areaLabel.add(labelArr[i]);
                                }
                            }
                            // Duplicates shrink the set, so "1;2;1" gives 2 entries against 3
                            // parts and is saved back without the repeat. The order after
                            // rebuilding follows the HashSet, not the original string.
                            if(areaLabel.size() < labelArr.length){//去掉重复的
                                List<String> areaList = new ArrayList<String>(areaLabel);
                                StringBuffer buff = new StringBuffer();
                                for (int i = 0; i < areaList.size(); i++) {
                                    if(i == 0){
                                        buff.append(areaList.get(0));
                                    }else{
                                        buff.append(";"+areaList.get(i));
                                    }
                                }
                                photo.setLabelType(buff.toString());
                                DaoUtils.savePictureData(photo);
                            }
                        }else{
                            areaLabel.add(currentPhotoLabel);
                        }
                    }
                    if (areaLabel.size() == 0) {//如果没有标签，则设置为未拍摄，累加1
                        photo.setIsCompeleted(0);
                        DaoUtils.savePictureData(photo);
                        unflag++;
                        continue;
                    }
                    // Only labels 1, 2, 5, 6 and 7 count toward the building's completed types;
                    // any other label still makes the photo count as completed.
                    List<String> areaList = new ArrayList<String>(areaLabel);
                    for (String string : areaList) {
                        if (string.equals("1")) {
                            allBuildingAttr.add("1");
                        } else if (string.equals("2")) {
                            allBuildingAttr.add("2");
                        } else if (string.equals("5")) {
                            allBuildingAttr.add("5");
                        } else if (string.equals("6")) {
                            allBuildingAttr.add("6");
                        } else if (string.equals("7")) {
                            allBuildingAttr.add("7");
                        }
                    }
                }
                List<String> attrList = new ArrayList<String>(allBuildingAttr);
                String isCompeletedTab = dataListBean.getIsCompeletedTab();//楼栋已拍摄的类型
                if (!TextUtils.isEmpty(isCompeletedTab)) {
                    // Each counted label is one character, so length equals the number of recorded
                    // types. A tab of "15" against types {1,2} has equal length, but "2" is
                    // missing, so the tab is rebuilt from the collected types. An empty or null
                    // tab is left as it is.
                    if (isCompeletedTab.length() == attrList.size()) {//数量相同时检查每个类型是否都已记录
                        for (String att : attrList) {
                            if (isCompeletedTab.contains(att)) {
                            } else {
                                StringBuffer buff = new StringBuffer();
                                for (String att1 : attrList) {
                                    buff.append(att1);
                                }
                                dataListBean.setIsCompeletedTab(buff.toString());
                                DaoUtils.saveDataListData(dataListBean);
                                break uncompletedFlag;
                            }
                        }
                    } else {
                        StringBuffer buff = new StringBuffer();
                        for (String att1 : attrList) {
                            buff.append(att1);
                        }
                        dataListBean.setIsCompeletedTab(buff.toString());
                        DaoUtils.saveDataListData(dataListBean);
                    }
                }
            }
        }
        // Leaving the labelled block early does not change the result; only the count of
        // incomplete photos decides it.
        return unflag == -1;
    }
}
