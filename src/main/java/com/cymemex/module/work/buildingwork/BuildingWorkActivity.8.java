package com.cymemex.module.work.buildingwork;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.zenlenix.base.MvpActivity;
import com.zenlenix.widget.DrawableTextView;
import com.cymemex.R;
import com.cymemex.adapter.MapInfoWindowAdapter;
import com.cymemex.adapter.RecycleViewCellgatePhotoAdapter;
import com.cymemex.adapter.RecycleViewPhotoAdapter;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.PhotosBeanDao;
import com.cymemex.database.VideosBeanDao;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.VideosBean;
import com.cymemex.util.TaskWorkRouterInterceptor;
import com.cymemex.util.Utils;
import com.cymemex.widget.ImageViewEditor;
import com.huanggang.slidedrawerhelper.SlideDrawerHelper;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouteInterceptors;
import com.garrotra.nonview.router.anno.RouterRule;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.orhanobut.hawk.Hawk;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Opened through the "BuildingWork" route; TaskWorkRouterInterceptor runs before each open. Which
 * tab is selected, tvHasBuilding or tvNoBuildingName, decides which point list and which bean
 * every edit below acts on. When neither tab is selected, most edits do nothing.
 */
@RouteInterceptors(value = {TaskWorkRouterInterceptor.class})
@RouterRule("BuildingWork")
public class BuildingWorkActivity extends MvpActivity<BuildingWorkPresenter> implements AMap.OnCameraChangeListener,
        AMap.OnMapTouchListener, AMap.OnMarkerClickListener, MapInfoWindowAdapter.OnActionCallBack, BuildingWorkContract.View {
    MapView mapView;
    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;
    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;
    @BindView(R.id.rbtn_marker_cellgate)
    Button rbtnMarkerCellgate;
    @BindView(R.id.rbtn_save)
    Button rbtnSave;
    private MapInfoWindowAdapter infoWindowAdapter;
    private Marker selectedMarker;
    private boolean aoiType;
    @BindView(R.id.rlv_add_building)
    RecyclerView rlvAddBuilding;
    @BindView(R.id.iv_add_cellgate_more)
    ImageView ivAddCellgateMore;
    @BindView(R.id.rlty_show_prompt)
    RelativeLayout rltyShowPrompt;//框框提示
    private RecycleViewPhotoAdapter photoAdapter;
    private SlideDrawerHelper slideDrawerHelper;
    private RecycleViewCellgatePhotoAdapter cellgatePhotoAdapter;
    private SavedTask savedTask;
    int maxPhotoCount = 3;
    long lastClickTime = 0;
    private boolean isCoordinateEditing = false;//是否在调整坐标
    private boolean isAddingNew = false;//在坐标调整画面点击了"添加"按钮
    private DataListBean currentBean = null;
    private List<DataListBean> hasBuildingList = new ArrayList<>();
    private List<DataListBean> cellgateList = new ArrayList<>();
    private List<PhotosBean> photoList = new ArrayList<>();
    private DataListBean addedBean = null;
    private List<DataListBean> noBuildingNameList = new ArrayList<>();
    private int currentItemPos = -1;
    private boolean hasUserEdited = false;
    // Index of the point being edited on the coordinate-adjust screen. The normal screen uses
    // currentItemPos instead. In both, -1 means no point is pending, and each flow resets its own
    // index to -1 once it finishes.
    private int currentPos = -1;
    private boolean isAddingCellgate = false;
    // Index into cellgateList of the item being edited. It is set to -1 after a video delete, so
    // it must be set again before the next removal by index.
    private int cellgateIndex;
    // Index into the current point's video list of the video that is open in the preview. It is
    // only used by the 10015 result.
    private int selectedPosition;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so the pending indexes keep their values after
        // a cancel.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 10002) {
                if (isAddingCellgate) {
                    showGuideGifDialog(7, null, 0);
                }
                ArrayList<PhotosBean> photosBeanArrayList = data.getParcelableArrayListExtra("INTENT_KEY_CAMERA_IMG_LIST");
                addPhotos(photosBeanArrayList);

            } else if (requestCode == 10008) {
                // 10008 is the request code set in openCellgatePhoto, so this bean is the
                // TagCellgatePhoto result for a single point.
                DataListBean dataListBean = data.getParcelableExtra("INTENT_KEY_CELLGATE_DATALISTBEAN");
                if (isAddingCellgate) {//加点
                    // The returned bean's position is adopted only while a point is pending. A
                    // pending value of -1 stays -1.
                    if (currentPos != -1) {
                        currentPos = dataListBean.getPos();
                        showGuideGifDialog(11, dataListBean, currentPos);
                    }
                } else {
                    if (currentPos != -1 && Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE") &&
                            Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE", false)) {
                        showGuideGifDialog(12, null, 0);
                    }
                }
                updateCellgate(dataListBean);

            } else if (requestCode == 10014) {//添加视频请求
                ArrayList<VideosBean> videosBeanList = data.getParcelableArrayListExtra("INTENT_KEY_CELLGATE_VIDEOSBEN_LIST ");
                if (isAddingCellgate) {
                    if (currentPos != -1) {
                        showGuideGifDialog(13, null, 0);
                    }
                }
                addVideos(videosBeanList);
            } else if (requestCode == 10015) {//视频预览删除请求

                boolean isDelete = data.getBooleanExtra("INTENT_KEY_VIDEO_ISDELETE_FLAG", false);
                if (isDelete) {
                    DataListBean dataListBean = null;
                    //在点击cellgate视频的情况
                    if (tvHasBuilding.isSelected()) {
                        for (DataListBean bean : hasBuildingList) {
                            if (bean.getPos() == currentItemPos) {
                                bean.getVideos().remove(selectedPosition);
                                dataListBean = bean;
                                break;
                            }
                        }
                    } else if (tvNoBuildingName.isSelected()) {
                        for (DataListBean bean : noBuildingNameList) {
                            if (bean.getPos() == currentItemPos) {
                                bean.getVideos().remove(selectedPosition);
                                dataListBean = bean;
                                break;
                            }
                        }
                    }

                    //刷新infowindow的合乎逻辑的判断优化
                    if (infoWindowAdapter != null && selectedMarker != null &&
                            selectedMarker.isInfoWindowShown() && ((DataListBean) selectedMarker.getObject()).getPos() == currentItemPos) {
                        infoWindowAdapter.changeStatus(dataListBean);
                    }

                    // A point is dropped only when it has no photos, no videos and
                    // checkBuildingAttr1 returns false. Any one of these keeps the point.
                    if (dataListBean.getPhotos().size() == 0 && dataListBean.getVideos().size() == 0 && !checkBuildingAttr1(dataListBean, aoiType)) {
                        // This must happen before cellgateIndex is reset to -1 below.
                        cellgateList.remove(cellgateIndex);
                        // If the emptied point is the selected marker, it is removed through
                        // removeSelectedMarker. Any other point is removed by its position.
                        if (selectedMarker != null) {
                            DataListBean object = (DataListBean) selectedMarker.getObject();
                            if (dataListBean.getPos() != object.getPos()) {
                                removeBuildingMarker(dataListBean.getPos(), true);
                            } else {
                                removeSelectedMarker(true);
                            }

                        } else {//在删除照片之前没选中点
                            removeBuildingMarker(dataListBean.getPos(), true);
                        }

                        if (tvHasBuilding.isSelected()) {//原来有cellgate点的状态
                            hasBuildingList.remove(dataListBean);
                        } else if (tvNoBuildingName.isSelected()) {//自己打的点
                            noBuildingNameList.remove(dataListBean);
                        }
                        // Once the current tab's list is empty, the mark button comes back and
                        // save is hidden, so an empty task cannot be saved.
                        if (tvHasBuilding.isSelected() && hasBuildingList.size() == 0 || tvNoBuildingName.isSelected() && noBuildingNameList.size() == 0) {
                            rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                            rbtnSave.setVisibility(View.GONE);
                        }
                    }
                    cellgatePhotoAdapter.setData(cellgateList);
                    //恢复不在编辑状态
                    currentItemPos = -1;
                    cellgateIndex = -1;
                    selectedPosition = -1;
                }
            }
        }
    }

    private void addVideos(List<VideosBean> videosBeans) {
        // On the coordinate-adjust screen the point is looked up by currentPos. On the normal
        // screen it is looked up by currentItemPos. An empty video list changes nothing in either
        // case.
        if (isCoordinateEditing) {//坐标移动过程中选择视频
            if (videosBeans.size() > 0) {
                hasUserEdited = true;
                isAddingNew = true;
                if (currentPos != -1) {
                    DataListBean dataListBean = null;
                    if (tvHasBuilding.isSelected()) {
                        for (DataListBean bean : hasBuildingList) {
                            if (bean.getPos() == currentPos) {
                                dataListBean = bean;
                                break;
                            }
                        }
                    } else if (tvNoBuildingName.isSelected()) {
                        for (DataListBean bean : noBuildingNameList) {
                            if (bean.getPos() == currentPos) {
                                dataListBean = bean;
                                break;
                            }
                        }
                    }
                    // Stop if the point is no longer in the list for the current tab. This also
                    // skips the button swap and the ivAddCellgateMore update further down.
                    if (dataListBean == null) return;
                    dataListBean.getVideos().addAll(videosBeans);
                    dataListBean.setTaskTypeItem(2);
                    //刷新infowindow的合乎逻辑的判断优化
                    if (infoWindowAdapter != null && selectedMarker != null &&
                            selectedMarker.isInfoWindowShown() && ((DataListBean) selectedMarker.getObject()).getPos() == currentPos) {
                        infoWindowAdapter.changeStatus(dataListBean);
                    }
                    currentPos = -1;
                }
                // The first real edit swaps the mark button for save, and later edits leave them
                // unchanged.
                if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                    rbtnMarkerCellgate.setVisibility(View.GONE);
                    rbtnSave.setVisibility(View.VISIBLE);
                }
            }

        } else {
            if (videosBeans.size() > 0) {
                hasUserEdited = true;
                isAddingNew = false;
                if (currentItemPos != -1) {
                    DataListBean dataListBean = null;
                    if (tvHasBuilding.isSelected()) {//原来有cellgate点的状态
                        for (DataListBean bean : hasBuildingList) {
                            if (bean.getPos() == currentItemPos) {
                                bean.getVideos().addAll(videosBeans);
                                dataListBean = bean;
                                break;
                            }
                        }
                    } else if (tvNoBuildingName.isSelected()) {//自己打的点
                        for (DataListBean bean : noBuildingNameList) {
                            if (bean.getPos() == currentItemPos) {
                                bean.getVideos().addAll(videosBeans);
                                dataListBean = bean;
                                break;
                            }
                        }
                    }
                    //刷新infowindow的合乎逻辑的判断优化
                    if (infoWindowAdapter != null && selectedMarker != null &&
                            selectedMarker.isInfoWindowShown() && ((DataListBean) selectedMarker.getObject()).getPos() == currentItemPos) {
                        infoWindowAdapter.changeStatus(dataListBean);
                    }
                    cellgatePhotoAdapter.setData(cellgateList);
                    currentItemPos = -1;
                }

                if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                    rbtnMarkerCellgate.setVisibility(View.GONE);
                    rbtnSave.setVisibility(View.VISIBLE);
                }
            }
        }

        if (ivAddCellgateMore.getVisibility() == View.GONE) {
            ivAddCellgateMore.setVisibility(View.VISIBLE);
        }
    }

    private int foundedItemCount;

    private void addPhotos(ArrayList<PhotosBean> photosBeanArrayList) {
        // The prompt is hidden only when exactly one item was found.
        if (foundedItemCount == 1 && rltyShowPrompt.getVisibility() == View.VISIBLE) {
            rltyShowPrompt.setVisibility(View.GONE);
        }
        if (photosBeanArrayList.size() > 0) {
            hasUserEdited = true;
            if (tvHasBuilding.isSelected()) {//原来有cellgate点的状态
                // New photos go both into the bean for the current tab and into the flat photoList
                // that the strip displays.
                currentBean.getPhotos().addAll(photosBeanArrayList);
            } else if (tvNoBuildingName.isSelected()) {//自己打的点
                addedBean.getPhotos().addAll(photosBeanArrayList);
            }
            for (int index = 0; index < photosBeanArrayList.size(); index++) {
                photoList.add(photosBeanArrayList.get(index));
            }
            photoAdapter.setData(photoList);
            // Scroll to the newest photo. For example, with 3 items it scrolls to position 2.
            rlvAddBuilding.scrollToPosition(photoAdapter.getItemCount() - 1);
        }
    }

    private void updateCellgate(DataListBean cellgateBean) {
        if (isCoordinateEditing) {//在坐标调整画面拍照
            hasUserEdited = true;
            isAddingNew = true;
            if (currentPos != -1) {
                DataListBean dataListBean = null;
                if (tvHasBuilding.isSelected()) {
                    for (DataListBean bean : hasBuildingList) {
                        if (bean.getPos() == currentPos) {
                            dataListBean = bean;
                            break;
                        }
                    }
                } else if (tvNoBuildingName.isSelected()) {
                    for (DataListBean bean : noBuildingNameList) {
                        if (bean.getPos() == currentPos) {
                            dataListBean = bean;
                            break;
                        }
                    }
                }

                // The point takes over the photos, extended attributes and completed flag returned
                // by the photo screen. The cause and type item are then set whatever was returned.
                if (cellgateBean != null) {
                    dataListBean.setPhotos(cellgateBean.getPhotos());
                    dataListBean.setExtendAttrInfo(cellgateBean.getExtendAttrInfo());
                    dataListBean.setIsCompeletedTab(cellgateBean.getIsCompeletedTab());
                }
                dataListBean.setCannotWorkCause(0);
                dataListBean.setTaskTypeItem(2);
                //刷新infowindow的合乎逻辑的判断优化
                if (infoWindowAdapter != null && selectedMarker != null &&
                        selectedMarker.isInfoWindowShown() && ((DataListBean) selectedMarker.getObject()).getPos() == currentPos) {
                    infoWindowAdapter.changeStatus(dataListBean);
                }

            }
            if (cellgateBean.getPhotos().size() != 0) {
                if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                    rbtnMarkerCellgate.setVisibility(View.GONE);
                    rbtnSave.setVisibility(View.VISIBLE);
                }
                currentPos = -1;
            } else {
                if (cellgateBean.getVideos().size() == 0 && !checkBuildingAttr1(cellgateBean, aoiType)) {

                    // When the emptied point is the selected marker, neither its marker nor its
                    // list entry is removed here.
                    boolean isRemoveM = true;
                    if (selectedMarker != null) {
                        DataListBean object = (DataListBean) selectedMarker.getObject();
                        if (cellgateBean.getPos() != object.getPos()) {
                            removeBuildingMarker(cellgateBean.getPos(), true);
                        } else {
                            isRemoveM = false;
                        }
                    } else {//在删除照片之前没选中点
                        removeBuildingMarker(cellgateBean.getPos(), true);
                    }

                    if (isRemoveM) {
                        if (currentPos != -1) {
                            if (tvHasBuilding.isSelected()) {
                                int pos = -1;
                                for (int index = 0; index < hasBuildingList.size(); index++) {
                                    if (hasBuildingList.get(index).getPos() == currentPos) {
                                        pos = index;
                                        break;
                                    }
                                }
                                if (pos != -1) {
                                    hasBuildingList.remove(pos);
                                }
                            } else if (tvNoBuildingName.isSelected()) {
                                int pos = -1;
                                for (int index = 0; index < noBuildingNameList.size(); index++) {
                                    if (noBuildingNameList.get(index).getPos() == currentPos) {
                                        pos = index;
                                        break;
                                    }
                                }
                                if (pos != -1) {
                                    noBuildingNameList.remove(pos);
                                }
                            }
                            currentPos = -1;
                        }
                    }

                }
                //全都删除了,恢复用户无法保存的状态，与原状态一直
                if (tvHasBuilding.isSelected() && hasBuildingList.size() == 0 || tvNoBuildingName.isSelected() && noBuildingNameList.size() == 0) {
                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                    rbtnSave.setVisibility(View.GONE);
                }
            }


        } else {
            hasUserEdited = true;
            isAddingNew = false;
            if (currentItemPos != -1) {
                DataListBean dataListBean = null;
                // cellgateList and the tab list hold separate entries for the same point, so both
                // are updated.
                cellgateList.get(cellgateIndex).setPhotos(cellgateBean.getPhotos());
                cellgateList.get(cellgateIndex).setExtendAttrInfo(cellgateBean.getExtendAttrInfo());
                cellgateList.get(cellgateIndex).setIsCompeletedTab(cellgateBean.getIsCompeletedTab());

                if (tvHasBuilding.isSelected()) {//原来有cellgate点的状态
                    for (DataListBean bean : hasBuildingList) {
                        if (bean.getPos() == currentItemPos) {
                            dataListBean = bean;
                            if (cellgateBean != null) {
                                dataListBean.setPhotos(cellgateBean.getPhotos());
                                dataListBean.setExtendAttrInfo(cellgateBean.getExtendAttrInfo());
                                dataListBean.setIsCompeletedTab(cellgateBean.getIsCompeletedTab());
                            }
                            break;
                        }
                    }
                } else if (tvNoBuildingName.isSelected()) {//自己打的点
                    for (DataListBean bean : noBuildingNameList) {
                        if (bean.getPos() == currentItemPos) {
                            dataListBean = bean;
                            if (cellgateBean != null) {
                                dataListBean.setPhotos(cellgateBean.getPhotos());
                                dataListBean.setExtendAttrInfo(cellgateBean.getExtendAttrInfo());
                                dataListBean.setIsCompeletedTab(cellgateBean.getIsCompeletedTab());
                            }
                            break;
                        }
                    }
                }
                //刷新infowindow的合乎逻辑的判断优化
                if (infoWindowAdapter != null && selectedMarker != null &&
                        selectedMarker.isInfoWindowShown() && ((DataListBean) selectedMarker.getObject()).getPos() == currentItemPos) {
                    infoWindowAdapter.changeStatus(dataListBean);
                }
            }

            if (cellgateBean.getPhotos().size() != 0) {
                cellgatePhotoAdapter.setData(cellgateList);
                if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                    rbtnMarkerCellgate.setVisibility(View.GONE);
                    rbtnSave.setVisibility(View.VISIBLE);
                }
                currentItemPos = -1;
            } else {
                if (cellgateBean.getVideos().size() == 0 && !checkBuildingAttr1(cellgateBean, aoiType)) {
                    // These checks guard the removal by index. For example, with 2 items an index
                    // of 2 returns early, which skips the button reset and the ivAddCellgateMore
                    // update.
                    if (cellgateList.size() == 0) {
                        return;
                    }
                    if (cellgateIndex > cellgateList.size() - 1) {
                        return;
                    }

                    cellgateList.remove(cellgateIndex);
                    if (selectedMarker != null) {
                        DataListBean object = (DataListBean) selectedMarker.getObject();
                        if (cellgateBean.getPos() != object.getPos()) {
                            removeBuildingMarker(cellgateBean.getPos(), true);
                        } else {//防止重复删除
                            removeSelectedMarker(true);
                        }

                    } else {//在删除照片之前没选中点
                        removeBuildingMarker(cellgateBean.getPos(), true);
                    }
                    if (currentItemPos != -1) {//此处可能重复删除！！！
                        removeBuildingMarker(currentItemPos, true);
                        if (tvHasBuilding.isSelected()) {//原来有cellgate点的状态
                            int pos = -1;
                            for (int index = 0; index < hasBuildingList.size(); index++) {
                                if (hasBuildingList.get(index).getPos() == currentItemPos) {
                                    pos = index;
                                    break;
                                }
                            }
                            if (pos != -1) {
                                hasBuildingList.remove(pos);
                            }
                        } else if (tvNoBuildingName.isSelected()) {//自己打的点
                            int pos = -1;
                            for (int index = 0; index < noBuildingNameList.size(); index++) {
                                if (noBuildingNameList.get(index).getPos() == currentItemPos) {
                                    pos = index;
                                    break;
                                }
                            }
                            if (pos != -1) {
                                noBuildingNameList.remove(pos);
                            }
                        }
                    }

                    // This button swap only runs when the last cellgate item has just been removed
                    // while the mark button is visible.
                    if (cellgateList.size() == 0 && rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                        rbtnMarkerCellgate.setVisibility(View.GONE);
                        rbtnSave.setVisibility(View.VISIBLE);

                    }
                    cellgatePhotoAdapter.setData(cellgateList);

                    currentItemPos = -1;

                }
                //全都删除了,恢复用户无法保存的状态，与原状态一直
                if (tvHasBuilding.isSelected() && hasBuildingList.size() == 0 || tvNoBuildingName.isSelected() && noBuildingNameList.size() == 0) {
                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                    rbtnSave.setVisibility(View.GONE);
                }
            }

        }

        if (ivAddCellgateMore.getVisibility() == View.GONE) {
            ivAddCellgateMore.setVisibility(View.VISIBLE);
        }
    }

    //按路径删除数据库中缓存的照片
    private void deletePhotoByPath(String photoPath) {
        hasUserEdited = true;
        // Every row with this path is deleted, not only the first one.
        List<PhotosBean> photosBeans = DaoManager.getInstance().getDaoSession().getPhotosBeanDao().queryBuilder()
                .where(PhotosBeanDao.Properties.PhotoPath.eq(photoPath)).build().list();
        if (photosBeans != null && photosBeans.size() > 0) {
            for (PhotosBean photosBean : photosBeans) {
                if (photosBean != null) {
                    DaoUtils.deletePhoto(photosBean);
                }
            }
        }
    }

    //按路径删除数据库中缓存的视频
    private void deleteVideoByPath(String videoPath) {
        // Every cached video row with this path is deleted.
        List<VideosBean> videosBeans = DaoManager.getInstance().getDaoSession().getVideosBeanDao().queryBuilder()
                .where(VideosBeanDao.Properties.VideoPath.eq(videoPath)).build().list();
        if (videosBeans != null && videosBeans.size() > 0) {
            for (VideosBean videosBean : videosBeans) {
                if (videosBean != null) {
                    DaoUtils.deleteVideo(videosBean);
                }
            }
        }
    }

    private void openPhotoPreview(ImageViewEditor imageViewEditor) {
        // The preview gets a copy of the current bean's photos plus the start index. If the path
        // is not found, it starts at 0.
        int position = findPhotoPosition((String) imageViewEditor.getTag());
        Bundle bundle = new Bundle();
        ArrayList<PhotosBean> photosBeanList = new ArrayList<>();
        if (tvHasBuilding.isSelected()) {
            photosBeanList.addAll(currentBean.getPhotos());
        } else if (tvNoBuildingName.isSelected()) {
            photosBeanList.addAll(addedBean.getPhotos());
        }
        bundle.putParcelableArrayList("INTENT_KEY_IMG_LIST", photosBeanList);
        bundle.putInt("INTENT_KEY_POSITION", position);
        Router.create(Uri.parse("host://PhotoPreview")).addExtras(bundle).open(this);
    }

    private int findPhotoPosition(String currentImgPath) {
        ArrayList<PhotosBean> photosBeanList = new ArrayList<>();
        if (tvHasBuilding.isSelected()) {
            photosBeanList.addAll(currentBean.getPhotos());
        } else if (tvNoBuildingName.isSelected()) {
            photosBeanList.addAll(addedBean.getPhotos());
        }
        // This local shadows the currentPos field. It defaults to 0 when there is no match or
        // neither tab is selected.
        int currentPos = 0;
        for (int index = 0; index < photosBeanList.size(); index++) {
            if (currentImgPath.equals(photosBeanList.get(index).getPhotoPath())) {
                currentPos = index;
                break;
            }
        }
        return currentPos;
    }

    private void openCellgatePhoto(DataListBean dataListBean, int currentPosition, boolean isAddPoint) {
        if (isAddPoint) {
            // Coordinates are stored encrypted and are decrypted before the range check. When
            // checkLocationRange returns true, adding the point is cancelled and the screen is not
            // opened.
            LatLng latLng = new LatLng(Utils.decryptLatOrLng(dataListBean.getDotEncryptLat()), Utils.decryptLatOrLng(dataListBean.getDotEncryptLng()));
            if (checkLocationRange(latLng)) {
                return;
            }
        }
        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();
        bundle.putParcelable("INTENT_KEY_CELLGATE_DATALISTBEAN", dataListBean);
        bundle.putInt("INTENT_KEY_POSITION", currentPosition);
        bundle.putBoolean("INTENT_KEY_TAKE_CELLGAET_PHOTO", isAddPoint);
        bundle.putParcelable("INTENT_KEY_BUILDING_SAVETASK", this.savedTask);
        bundle.putBoolean("AOI_TYPE", this.aoiType);
        // The result comes back to onActivityResult under 10008. Router.resume is used so these
        // extras can carry the request code.
        extras.setRequestCode(10008);
        extras.addExtras(bundle);
        Router.resume(Uri.parse("host://TagCellgatePhoto"), extras).open(this);
    }


    @Override
    protected void onDestroy() {
        // The activity leaves EventBus before teardown, so no events are delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，暂停地图的绘制
        mapView.onPause();
    }
}
