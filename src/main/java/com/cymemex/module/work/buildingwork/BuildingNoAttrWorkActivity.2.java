package com.cymemex.module.work.buildingwork;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.maps.AMap;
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
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.WorkTask;
import com.cymemex.util.PolygonUtils;
import com.cymemex.util.TaskWorkRouterInterceptor;
import com.cymemex.util.Utils;
import com.cymemex.widget.ImageViewEditor;
import com.huanggang.slidedrawerhelper.SlideDrawerHelper;
import com.garrotra.nonview.router.anno.RouteInterceptors;
import com.garrotra.nonview.router.anno.RouterRule;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * Map screen for building and cellgate photo work. It is reached through the "BuildingNoAttrWork"
 * route and passes through TaskWorkRouterInterceptor first.
 */
@RouterRule("BuildingNoAttrWork")
@RouteInterceptors(TaskWorkRouterInterceptor.class)
public class BuildingNoAttrWorkActivity extends MvpActivity<BuildingWorkPresenter> implements AMap
  .OnCameraChangeListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener,
                                                                       MapNoAttrInfoWindowAdapter
                                                                         .OnActionCallBack,
                                                                       BuildingWorkContract.View {


  private RecycleViewPhotoAdapter photoAdapter;
  private RecycleViewNoAttrPhotoAdapter noAttrPhotoAdapter;
  private WorkTask.AoiBean aoiBean;
  private boolean locationConfirmed;
  private int buildingType;
  private DataListBean buildingBean = null;
  private int cellgatePosition;
  private boolean cellgateAdded = false;
  private List<DataListBean> hasBuildingList = new ArrayList<>();
  private List<DataListBean> noNameBuildingList = new ArrayList<>();
  private AMap aMap;
  private WorkTask workTask;
  private List<DataListBean> cellgateList = new ArrayList<>();
  private List<PhotosBean> photoList = new ArrayList<>();
  private List<String> polygonList = new ArrayList<>();
  private List<LatLng> latLngList = new ArrayList<>();
  private boolean cameraIdle = false;
  private boolean buildingTipShown = false;
  private boolean aoiRangeError = false;
  private boolean clicked = false;
  private MapNoAttrInfoWindowAdapter infoWindowAdapter;
  /**
   * -1 means no cellgate photo has been opened yet.
   */
  private int lastPhotoPos = -1;
  private LatLng cameraLatLng;
  private boolean isDrawerCollapsed = false;
  private SlideDrawerHelper slideDrawerHelper;
  private Marker selectedMarker;
  /**
   * -1 means no point is selected, and the marker restore in onItemChangeCoordinate is skipped.
   */
  private int selectedPos = -1;
  private DataListBean noNameBean = null;
  private SavedTask savedTask;
  @BindView(R.id.tv_ensure_location)
  TextView tvEnsureLocation;
  @BindView(R.id.tv_change_building_coordinate)
  TextView tvChangeBuildingCoordinate;
  @BindView(R.id.rlty_click)
  RelativeLayout rltyClick;
  @BindView(R.id.rbtn_marker_cellgate)
  Button rbtnMarkerCellgate;
  @BindView(R.id.llty_step_one)
  RelativeLayout rltyStepOne;
  @BindView(R.id.rbtn_save)
  Button rbtnSave;
  @BindView(R.id.tv_has_building)
  DrawableTextView tvHasBuilding;
  @BindView(R.id.tv_no_building_name)
  DrawableTextView tvNoBuildingName;
  @BindView(R.id.ll_add_cellgate)
  LinearLayout llAddCellgate;
  @BindView(R.id.rlv_add_cellgate)
  RecyclerView rlvAddCellgate;
  @BindView(R.id.iv_click_pull_up)
  ImageView ivClickPullUp;
  @BindView(R.id.iv_click_pull_dowm)
  ImageView ivClickPullDowm;
  @BindView(R.id.ll_add_building)
  LinearLayout llAddBuilding;
  @BindView(R.id.rlv_add_building)
  RecyclerView rlvAddBuilding;
  @BindView(R.id.tv_name_building)
  TextView tvNameBuilding;
  @BindView(R.id.iv_add_cellgate)
  ImageView ivAddCellgate;
  @BindView(R.id.view_divider_list)
  View viewDividerList;
  @BindView(R.id.tv_tilte_1)
  TextView tvTilte1;
  @BindView(R.id.tv_tilte_2)
  TextView tvTilte2;
  @BindView(R.id.rlty_show_prompt)
  RelativeLayout rltyShowPrompt;
  MapView mapView;

  @BindView(R.id.tv_title)
  TextView tvTitle;

  int stepIndex = 3;

  long lastClickTime = 0;

  /**
   * Builds the two photo holders, wires both photo lists, then sets up either the new-building
   * flow (buildingType == 1) or a previously saved task. workTask, aMap and buildingType must
   * already be set.
   */
  private void setupWatermark() {


    // One holder per tab. Which one a photo action edits depends on whether tvHasBuilding or
    // tvNoBuildingName is selected.
    buildingBean = new DataListBean();
    buildingBean.setPhotos(new ArrayList<PhotosBean>());
    buildingBean.setTaskTypeItem(1);
    buildingBean.setPos(1);
    buildingBean.setAoiType(workTask.getAoiType());
    buildingBean.setVideos(new ArrayList<>());


    noNameBean = new DataListBean();
    noNameBean.setPhotos(new ArrayList<PhotosBean>());
    noNameBean.setTaskTypeItem(5);
    noNameBean.setPos(2);
    noNameBean.setAoiType(workTask.getAoiType());
    noNameBean.setVideos(new ArrayList<>());


    //楼栋拍照任务处理
    LinearLayoutManager photoLinearLayoutManager = new LinearLayoutManager(this);

    photoLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

    rlvAddBuilding.setLayoutManager(photoLinearLayoutManager);

    photoAdapter = new RecycleViewPhotoAdapter(this, photoList, false);

    photoAdapter.setItemActionListener(new RecycleViewPhotoAdapter.ActionListener() {

      @Override public void onItemDeleteIconClick(ImageViewEditor imageViewEditor, boolean showAi) {
        // cellgateAdded stays true only while this deletion runs and is reset at the end.
        cellgateAdded = true;
        int pos = (int) imageViewEditor.getListY();
        String filePath = (String) imageViewEditor.getTag();
        if (tvHasBuilding.isSelected()) {


          // pos comes from the editor's list index. An out-of-range value skips the list removal,
          // but the record and the file are still deleted below.
          if (buildingBean.getPhotos() != null && buildingBean.getPhotos().size() > 0
              && (pos >= 0) && pos < buildingBean.getPhotos().size()) {
            buildingBean.getPhotos().remove(pos);
          }

        } else if (tvNoBuildingName.isSelected()) {
          if (noNameBean.getPhotos() != null && noNameBean.getPhotos().size() > 0
              && (pos >= 0) && pos < noNameBean.getPhotos().size()) {
            noNameBean.getPhotos().remove(pos);
          }


        }
        deletePhotoRecord(filePath);

        //文件删除
        Utils.fileDelete(filePath);
        cellgateAdded = false;
      }

      @Override public void onItemPhotoImageViewClick(ImageViewEditor imageViewEditor) {

        previewPhotos(imageViewEditor);
      }

      @Override public void onItemEmptyImageViewClick(ImageViewEditor imageViewEditor) {


        // When the guide switch is stored as true, a guide step is shown instead of the camera.
        // The step number depends on the selected tab.
        if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO") && Hawk
          .get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO", false)) {

          //判断定位是否正常
          if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
            Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
            return;
          }

          //距离判断
          if (isTooFarFromLocation(cameraLatLng)) {
            return;
          }

          //判断拍照逻辑
          if (tvHasBuilding.isSelected()) {
            showBuildingGuide(6, null, 0);
          } else if (tvNoBuildingName.isSelected()) {
            showBuildingGuide(18, null, 0);
          }

        } else {
          //拍楼栋需要在正确的本体范围移动
          if (buildingType == 1) {
            if (aoiRangeError || buildingTipShown) {
              if (!locationConfirmed) {
                showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
                return;
              }
            } else {
              showMsg("请先将楼栋移动到正确的位置，再来拍照吧");
              return;
            }
          }
          // The camera opens only after the map camera has settled. A tap while it is moving does
          // nothing.
          if (cameraIdle) {
            jumpToCameraActivity(cameraLatLng);
          }
        }
      }
    });

    rlvAddBuilding.setAdapter(photoAdapter);
    rlvAddBuilding.scrollToPosition(photoAdapter.getItemCount() - 1);


    //单元门拍照任务
    rlvAddCellgate
      .setLayoutManager(new LinearLayoutManager(BuildingNoAttrWorkActivity.this, LinearLayoutManager.VERTICAL, false));
    noAttrPhotoAdapter = new RecycleViewNoAttrPhotoAdapter(this, cellgateList);
    rlvAddCellgate.setAdapter(noAttrPhotoAdapter);

    noAttrPhotoAdapter.setOnCellgateAction(new RecycleViewNoAttrPhotoAdapter.OnCellgateAction() {


      // A cellgate entry, its marker and its list row are removed only once it has no photos and
      // no videos left. Otherwise only the photo file and its record go. hasBuildingList or
      // noNameBuildingList and cellgateList are indexed by the same pos, so they must stay
      // parallel.
      @Override public void onItemDeleteIconClick(ImageViewEditor imageViewEditor, int pos) {
        DataListBean dataListBean = null;
        boolean isNeedDelPoint = false;

        cellgateAdded = true;
        DataListBean updateBean;
        int cellgatePos = (int) imageViewEditor.getListY();


        if (tvHasBuilding.isSelected()) {
          dataListBean = hasBuildingList.get(pos);


          if (dataListBean.getPhotos().size() == 0 && dataListBean.getVideos().size() == 0) {
            if (selectedMarker != null) {
              // If the emptied entry is the point whose marker is currently selected, the
              // info-window marker is removed instead of the plain cellgate marker.
              DataListBean markerBean = (DataListBean) selectedMarker.getObject();
              if (dataListBean.getPos() != markerBean.getPos()) {
                removeCellgateMarker(dataListBean.getPos(), true);
                isNeedDelPoint = true;
              } else {
                removeInfoWindowMarker(true);
                isNeedDelPoint = true;
              }
            } else {
              removeCellgateMarker(dataListBean.getPos(), true);
              isNeedDelPoint = true;
            }


            hasBuildingList.remove(pos);
            if (hasBuildingList.size() == 0) {
              rbtnMarkerCellgate.setVisibility(View.VISIBLE);
              rbtnSave.setVisibility(View.GONE);
            }


            cellgateList.remove(pos);
          }

        } else if (tvNoBuildingName.isSelected()) {
          dataListBean = noNameBuildingList.get(pos);


          if (dataListBean.getPhotos().size() == 0 && dataListBean.getVideos().size() == 0) {
            if (selectedMarker != null) {
              DataListBean markerBean = (DataListBean) selectedMarker.getObject();
              if (dataListBean.getPos() != markerBean.getPos()) {
                removeCellgateMarker(dataListBean.getPos(), true);
                isNeedDelPoint = true;
              }
            } else {
              removeCellgateMarker(dataListBean.getPos(), true);
              isNeedDelPoint = true;
            }

            if (isNeedDelPoint) {
              noNameBuildingList.remove(pos);
              if (noNameBuildingList.size() == 0) {
                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                rbtnSave.setVisibility(View.GONE);
              }
            }


            cellgateList.remove(pos);


          }
        }

        updateBean = completeAllAttrs(dataListBean);

        if (cellgateList.size() == 0) {
          rbtnMarkerCellgate.setVisibility(View.VISIBLE);
          rbtnSave.setVisibility(View.GONE);
        }
        noAttrPhotoAdapter.notifyDataSetChanged();
        //infowindow刷新
        if (!isNeedDelPoint && infoWindowAdapter != null && selectedMarker != null && selectedMarker.isInfoWindowShown() && ((DataListBean) selectedMarker
          .getObject()).getPos() == cellgatePos) {

          infoWindowAdapter.changeStatus(updateBean);

        }

        String filePath = (String) imageViewEditor.getTag();
        deletePhotoRecord(filePath);

        //文件删除
        Utils.fileDelete(filePath);
        cellgateAdded = false;


      }

      // Opens the photo read-only and records the tapped point as the current selection.
      @Override
      public void onItemPhotoImageViewClick(ImageViewEditor imageViewEditor, int pos) {

        DataListBean dataListBean = cellgateList.get(pos);

        //查看图片
        openTagCellgatePhoto(dataListBean, (int) imageViewEditor.getListY(), false);

        //取消原来选择的
        clearSelection();

        lastPhotoPos = dataListBean.getPos();
        //选择点击的
        cellgatePosition = pos;
      }

      @Override public void onItemEmptyImageViewClick(ImageViewEditor imageViewEditor, int pos) {

        if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO") && Hawk
          .get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO", false)) {


          // The distance check uses the point's own decrypted coordinate, not the map centre.
          DataListBean dataListBean = cellgateList.get(pos);
          //距离判断
          if (isTooFarFromLocation(new LatLng(Utils.decryptLatOrLng(dataListBean.getDotEncryptLat()), Utils.decryptLatOrLng(
            dataListBean.getDotEncryptLng())))) {
            return;
          }

          //取消原来选择的
          clearSelection();

          lastPhotoPos = dataListBean.getPos();
          //选择点击的
          cellgatePosition = pos;
          showBuildingGuide(10, dataListBean, (int) imageViewEditor.getListY());


        } else {
          DataListBean dataListBean = cellgateList.get(pos);

          //拍照界面
          openTagCellgatePhoto(dataListBean, (int) imageViewEditor.getListY(), true);

          //取消原来选择的
          clearSelection();
          lastPhotoPos = dataListBean.getPos();
          //选择点击的
          cellgatePosition = pos;
        }


      }

      // The location fix is checked in both branches before anything else happens.
      @Override public void onEmptyImageViewClick() {

        if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON") && Hawk
          .get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON", false)) {

          //判断定位是否正常
          if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
            Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
            return;
          }
          showBuildingGuide(8, null, -2);

        } else {


          //判断定位是否正常
          if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
            Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
            return;
          }
          isWatermarkVisible();

        }
      }

      // Enters coordinate-editing mode for one point. If the building panel was open, it is closed
      // and the building marker is redrawn at the camera position with pos -1.
      @Override public void onItemChangeCoordinate(int pos) {
        clicked = true;
        if (llAddBuilding.getVisibility() == View.VISIBLE) {
          llAddBuilding.setVisibility(View.GONE);
          rltyShowPrompt.setVisibility(View.GONE);
          //恢复本体
          addCellgateMarker(R.drawable.map_building_undo, cameraLatLng, -1);
        }
        llAddCellgate.setVisibility(View.VISIBLE);
        ivAddCellgate.setTag(false);

        rltyShowPrompt.setVisibility(View.VISIBLE);
        tvTilte2.setVisibility(View.VISIBLE);
        tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
        tvEnsureLocation.setVisibility(View.VISIBLE);
        DataListBean dataListBean = cellgateList.get(pos);

        int currentPos = cellgateList.get(pos).getPos();


        selectBuilding(currentPos, false);

        if (selectedPos != -1) {
          if (selectedPos != currentPos) {
            DataListBean listBean = null;
            if (tvHasBuilding.isSelected()) {
              // If several entries share selectedPos, the last match is used.
              for (DataListBean bean : hasBuildingList) {
                if (selectedPos == bean.getPos()) {
                  listBean = bean;
                }
              }
            } else if (tvNoBuildingName.isSelected()) {
              for (DataListBean bean : noNameBuildingList) {
                if (selectedPos == bean.getPos()) {
                  listBean = bean;
                }
              }
            }

            // The previously selected point gets its normal icon back before the selection moves
            // on.
            if (listBean != null) {
              addCellgateMarker(R.drawable.map_building_cellgate_normal, new LatLng(Utils.decryptLatOrLng(listBean.getDotEncryptLat()), Utils
                .decryptLatOrLng(listBean.getDotEncryptLng())), selectedPos);
            }


          }
        }

        // selectedPos must be updated only after the old point's marker has been restored, since
        // that step reads the old value.
        selectedPos = currentPos;

        animateCameraToEncrypted(dataListBean.getDotEncryptLat(), dataListBean.getDotEncryptLng());

        isDrawerCollapsed = true;
        // The drawer collapses and both action buttons are hidden, so only the confirm button
        // stays available while the map is dragged.
        slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);

        if (viewDividerList != null) {
          viewDividerList.setVisibility(View.GONE);
        }


        if (rbtnSave.getVisibility() == View.VISIBLE) {
          rbtnSave.setVisibility(View.GONE);
        }
        if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
          rbtnMarkerCellgate.setVisibility(View.GONE);
        }
      }
    });
    rlvAddCellgate.setAdapter(noAttrPhotoAdapter);

    // aoiBean is dereferenced in the new-building branch before the null check further down.
    aoiBean = workTask.getAoiBean();
    if (buildingType == 1) {
      //新增楼栋：由本体信息构造任务
      savedTask = new SavedTask();
      savedTask.setName(workTask.getId());
      savedTask.setAddress(workTask.getId());
      savedTask.setCanWork(0);
      savedTask.setPolygon(aoiBean.getPolygon());
      savedTask.setGuid(aoiBean.getGuid());
      List<Integer> needWork = new ArrayList<>();
      // needWork ends up as [1, 1]. add(0, 1) puts 1 at index 0, then add(1) appends another 1.
      needWork.add(0, 1);
      needWork.add(1);
      savedTask.setNeedWork(needWork);
      savedTask.setTaskType(1);
      savedTask.setIsNew(1);
      workTask.setAddress(workTask.getId());
      workTask.setName(workTask.getId());
      workTask.setNeedWork(needWork);
      workTask.setGuid(aoiBean.getGuid());
      workTask.setIs_new(1);
      workTask.setType(1);
      workTask.setAoiType(aoiBean.getType());
      workTask.setAoiName(aoiBean.getName());
      workTask.setExpireTime(aoiBean.getExpireTime());
      workTask.setAoiPolygon(aoiBean.getPolygon());
      workTask.setAoiType(workTask.getAoiType());
      savedTask.setGuid(aoiBean.getGuid());
      savedTask.setTaskId(workTask.getId());
      savedTask.setDotEncryptLat("");
      savedTask.setDotEncryptLng("");
      workTask.setAoiClassify(1);
      // A stored range-error key for this guid sets aoiRangeError. This changes the photo gate in
      // onItemEmptyImageViewClick to require a confirmed location.
      if (Hawk.contains("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + savedTask.getGuid())) {
        aoiRangeError = true;
      }
      tvTitle.setText("新增楼栋任务");
      if (aoiBean != null) {
        polygonList.add(aoiBean.getPolygon());
        List<LatLng> aoiLatLngs = PolygonUtils.polygonConvert(aoiBean.getPolygon());
        latLngList.addAll(aoiLatLngs);
      }
      tvNameBuilding.setText(buildTitleWithEditIcon(savedTask.getName()));
      tvHasBuilding.setSelected(true);
      tvNoBuildingName.setSelected(false);
      rltyStepOne.setVisibility(View.VISIBLE);
      rbtnSave.setVisibility(View.GONE);
      llAddBuilding.setVisibility(View.VISIBLE);
      tvChangeBuildingCoordinate.setVisibility(View.VISIBLE);
      llAddCellgate.setVisibility(View.GONE);
      rltyClick.setVisibility(View.VISIBLE);
      // A latitude or longitude of exactly 0.0 is treated as no location fix. In that case the
      // camera fits the task polygon instead.
      if (MainApplication.mLocationLat != 0.0 && MainApplication.mLocationLng != 0.0) {
        zoomCameraTo(new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng), aMap.getMaxZoomLevel());
      } else {
        getMapRange(latLngList);
        moveToTaskRange();
      }
      isDrawerCollapsed = true;
      ivClickPullDowm.setVisibility(View.GONE);
      ivClickPullUp.setVisibility(View.VISIBLE);
      initSlideDrawer(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
      viewDividerList.setVisibility(View.GONE);
      if (rbtnSave.getVisibility() == View.VISIBLE) {
        rbtnSave.setVisibility(View.GONE);
      }
      if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
        rbtnMarkerCellgate.setVisibility(View.GONE);
      }
      // A new building starts in drag mode: the prompt and the confirm button are visible and the
      // drawer is collapsed.
      clicked = true;
      rltyShowPrompt.setVisibility(View.VISIBLE);
      tvTilte2.setVisibility(View.GONE);
      tvTilte1.setText("拖动地图，使楼栋坐标与实地位置一致，拖动完成后点击确定");
      tvEnsureLocation.setVisibility(View.VISIBLE);
      // && binds tighter than ||, so the guide shows when the guide switch is stored as true, or
      // when the first-show key has never been written.
      if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING")
          && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING", false)
          || !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW")) {
        showBuildingGuide(3, null, 0);
      }
    } else {
      // savedTask must be loaded here, because everything below reads it.
      loadSavedTask();
      // The task's own polygon wins, and the AOI polygon is the fallback. If both are empty,
      // latLngList stays empty.
      if (!TextUtils.isEmpty(workTask.getPolygon())) {
        List<LatLng> taskLatLngs = PolygonUtils.polygonConvert(workTask.getPolygon());
        polygonList.add(workTask.getPolygon());
        latLngList.addAll(taskLatLngs);
      } else if (!TextUtils.isEmpty(workTask.getAoiPolygon())) {
        List<LatLng> taskLatLngs = PolygonUtils.polygonConvert(workTask.getAoiPolygon());
        polygonList.add(workTask.getAoiPolygon());
        latLngList.addAll(taskLatLngs);
      }
      // A user-edited name takes priority over the original name, in both the panel and the title.
      if (TextUtils.isEmpty(savedTask.getEditName())) {
        tvNameBuilding.setText(buildTitleWithEditIcon(savedTask.getName()));
        tvTitle.setText(savedTask.getName());
      } else {
        tvNameBuilding.setText(buildTitleWithEditIcon(savedTask.getEditName()));
        tvTitle.setText(savedTask.getEditName());
      }
      zoomCameraToEncrypted(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng(), aMap.getMaxZoomLevel());
      // get(0) needs a non-empty needWork list. When the first entry is not 1, the coordinate
      // button keeps whatever visibility it already had.
      if (savedTask.getNeedWork().get(0) == 1) {
        if (savedTask.getIsNew() == 1) {
          tvChangeBuildingCoordinate.setVisibility(View.VISIBLE);
        } else {
          tvChangeBuildingCoordinate.setVisibility(View.GONE);
        }
      }
    }


  }





}
