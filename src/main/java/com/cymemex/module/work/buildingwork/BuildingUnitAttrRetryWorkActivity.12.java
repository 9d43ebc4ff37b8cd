package com.cymemex.module.work.buildingwork;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.zenlenix.base.MvpActivity;
import com.zenlenix.widget.DrawableTextView;
import com.cymemex.R;
import com.cymemex.adapter.MapInfoWindowAdapter;
import com.cymemex.adapter.RecycleViewCellgateAttrRetryAdapter;
import com.cymemex.adapter.RecycleViewCellgatePhotoAdapter;
import com.cymemex.model.DataListBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.VideosBean;
import com.cymemex.model.WorkTask;
import com.cymemex.module.work.buildingwork.dialog.CellgateAdditiveAttributeDialogFragment;
import com.cymemex.util.TaskWorkRouterInterceptor;
import com.cymemex.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huanggang.slidedrawerhelper.SlideDrawerHelper;
import com.garrotra.nonview.router.anno.RouteInterceptors;
import com.garrotra.nonview.router.anno.RouterRule;
import com.orhanobut.hawk.Hawk;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.jetbrains.annotations.Nullable;

@RouteInterceptors(TaskWorkRouterInterceptor.class)
@RouterRule("BuildingUnitAttrRetryWork")
public class BuildingUnitAttrRetryWorkActivity extends MvpActivity<BuildingWorkPresenter> implements AMap.OnCameraChangeListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener, MapInfoWindowAdapter.OnActionCallBack, BuildingWorkContract.View {

    private AMap aMap;
    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;
    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;
    @BindView(R.id.rbtn_marker_cellgate)
    Button rbtnMarkerCellgate;
    @BindView(R.id.rbtn_save)
    Button rbtnSave;


    MapView mapView;

    private SlideDrawerHelper slideDrawerHelper;
    private WorkTask workTask;
    private SavedTask savedTask;
    int maxRetryCount = 3;
    private boolean coordinateChanged = false;
    private boolean isEditingBuilding = false;//标志是否在编辑
    private DataListBean buildingBean = null;
    private List<DataListBean> buildingList = new ArrayList<>();
    private List<DataListBean> cellgateList = new ArrayList<>();
    private List<DataListBean> noBuildingList = new ArrayList<>();
    private RecycleViewCellgatePhotoAdapter cellgateAdapter;
    private RecycleViewCellgateAttrRetryAdapter cellgateAdapter2;
    private Marker selectedMarker;//当前选中的单元
    private MapInfoWindowAdapter infoWindowAdapter;
    /**
     * -1 means no selection. The same applies to cellgatePos and newCellgateIndex.
     */
    private int selectedPos = -1;

    private int cellgatePos = -1;
    private int newCellgateIndex = -1;

    @BindView(R.id.iv_add_cellgate_more)
    ImageView ivAddCellgateMore;

    private List<String> polygonStrings = new ArrayList<>();

    private boolean dataChanged = false;//标记数据是否改变

    private boolean inEditMode = false;
    private boolean isRetryMode = false;
    private boolean collectSingleUnitAttr;
    private ArrayList<Integer> collectedNeedWork = new ArrayList<>();


    /**
     * Any click marks the data as changed and clears both list selections. It records the clicked
     * unit's pos, which later decides whether guide 15 is shown after submit. Type 1 edits
     * attributes, type 2 takes photos, type 3 records video.
     */
    @Override
    public void onClickView(DataListBean data, int type) {
        dataChanged = true;
        if (cellgatePos != -1) {
            cellgatePos = -1;
        }
        if (selectedPos != -1) {
            selectedPos = -1;
        }
        newCellgateIndex = data.getPos();
        if (type == 1) {
            //修改单元信息
            if (data.getNeedRetryWork() != 1) {
                //需要显示引导层
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FILLIN_CELLGATE_ATTR") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_FILLIN_CELLGATE_ATTR", false)) {
                    showGuideDialog(14, data, -1);

                } else {
                    showAttrDialog(data, -1);
                }
            } else {
                showAttrDialog(data, -1);
            }
        } else if (type == 2) {
            //采集单元图片，需要进入到拍照界面
            if (data.getNeedRetryWork() != 1) {
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO", false)) {
                    // The distance check runs only before the photo guide. The direct jump below
                    // does not check distance here.
                    LatLng latLng = new LatLng(Utils.decryptLatOrLng(data.getDotEncryptLat()), Utils.decryptLatOrLng(data.getDotEncryptLng()));
                    if (isTooFarFromLocation(latLng)) {
                        return;
                    }
                    showGuideDialog(10, data, 0);
                } else {
                    jumpToCellgatePhoto(data, 0, true);
                }
            } else {
                jumpToCellgatePhoto(data, 0, true);
            }
        } else if (type == 3) {
            //采集单元视频
            boolean retry;
            // Video capture runs in retry form only for units whose needRetryWork is 1.
            if (data.getNeedRetryWork() == 1) {
                retry = true;
            } else {
                retry = false;
            }
            openVideoCapture(retry);

        }
    }


    /**
     * position is an index into cellgateList when opened from the collection list, and -1 when
     * opened from the map's info window.
     */
    private void showAttrDialog(DataListBean data, int position) {
        ArrayList<Integer> list = new ArrayList<>();
        String hasNeedWork = data.getHasNeedWork();
        // An empty hasNeedWork passes an empty list instead of parsing.
        CellgateAdditiveAttributeDialogFragment cellgateAdditiveAttributeDialogFragment = CellgateAdditiveAttributeDialogFragment.newInstance2(TextUtils.isEmpty(hasNeedWork) ? list : new Gson().fromJson(hasNeedWork, new TypeToken<ArrayList<Integer>>() {
        }.getType()), data, position);

        cellgateAdditiveAttributeDialogFragment.setOnSumitCallBack(new CellgateAdditiveAttributeDialogFragment.OnSumitCallBack() {
            @Override
            public void onSubmit(DataListBean data, int position) {
                int dataPos = -1;
                if (data.getNeedRetryWork() != 1) {
                    if (inEditMode && newCellgateIndex != -1 && !collectSingleUnitAttr) {
                        showGuideDialog(15, null, 0);
                    }
                }
                isEditingBuilding = true;
                if (position != -1) {
                    //采集列表的编辑按钮
                    dataPos = cellgateList.get(position).getPos();
                    cellgateList.get(position).setExtendAttrInfo(data.getExtendAttrInfo());
                } else {
                    //地图上编辑按钮的回调
                    dataPos = selectedMarker != null ? ((DataListBean) selectedMarker.getObject()).getPos() : -1;
                }
                final DataListBean dataListBean = findByPos(dataPos);
                // When no unit matches, only the list row and isEditingBuilding have been changed.
                if (dataListBean == null) return;
                dataListBean.setExtendAttrInfo(data.getExtendAttrInfo());
                if (!isRetryMode) {
                    boolean noPhoto = false;
                    boolean noVideo = false;
                    if (dataListBean != null) {
                        noPhoto = dataListBean.getPhotos() == null || dataListBean.getPhotos().size() == 0;
                        noVideo = dataListBean.getPhotos() == null || (dataListBean.getVideos() != null && dataListBean.getVideos().size() == 0);
                    }
                    // Outside retry mode, a unit left with no photo, no video and no extra
                    // attributes is dropped from the list, the map and its tab list.
                    if (dataListBean != null && noPhoto && noVideo && !checkBuildUnitAttrContent(dataListBean)) {
                        //删除 没有附加属性和照片视频的单元
                        if (position != -1) {
                            //列表中的编辑按钮
                            cellgateList.remove(position);
                        }
                        boolean needRemove = true;
                        if (selectedMarker != null) {
                            final DataListBean data1 = (DataListBean) selectedMarker.getObject();
                            if (dataListBean.getPos() != data1.getPos()) {
                                removeCellgateMarker(dataListBean.getPos(), true);
                            } else {
                                // While the selected unit's coordinate is being changed, its
                                // marker and list entry are kept.
                                if (!coordinateChanged) {
                                    removeInfoMarker(true);
                                } else {
                                    needRemove = false;
                                }
                            }
                        } else {
                            removeCellgateMarker(dataListBean.getPos(), true);
                        }
                        if (needRemove) {
                            // Which tab list is edited depends on the selected tab. With neither
                            // selected, the lists are left as they are.
                            if (tvHasBuilding.isSelected()) {
                                buildingList.remove(dataListBean);
                                if (buildingList.size() == 0) {
                                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                                    rbtnSave.setVisibility(View.GONE);
                                }
                            } else if (tvNoBuildingName.isSelected()) {
                                noBuildingList.remove(dataListBean);
                                if (noBuildingList.size() == 0) {
                                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                                    rbtnSave.setVisibility(View.GONE);
                                }
                            }
                        }
                    }


                    // Flags are refreshed after any removal, so the aggregate no longer counts the
                    // dropped unit.
                    refreshNeedWorkFlags();
                    // While a coordinate change is pending, isEditingBuilding stays true and the
                    // list is not redrawn.
                    if (!coordinateChanged) {
                        isEditingBuilding = false;

                        cellgateAdapter.setData(cellgateList);

                        if (cellgateList.size() > 0) {
                            if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                                rbtnMarkerCellgate.setVisibility(View.GONE);
                                rbtnSave.setVisibility(View.VISIBLE);
                            }
                        } else {
                            //所有采集点都被删除，重置为初始状态
                            if (rbtnSave.getVisibility() == View.VISIBLE) {
                                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                                rbtnSave.setVisibility(View.GONE);
                            }
                        }
                    }
                    // The info window is only rebuilt when it is showing. Its status changes only
                    // if it belongs to the edited unit.
                    if (infoWindowAdapter != null && selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                        int cellgatePos = ((DataListBean) selectedMarker.getObject()).getPos();
                        if (cellgatePos == data.getPos()) {
                            infoWindowAdapter.changeStatus(data);
                        }
                        refreshInfoWindow();
                    }
                    if (ivAddCellgateMore.getVisibility() == View.GONE) {
                        ivAddCellgateMore.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Retry mode removes nothing and recomputes no flags. It only redraws the
                    // retry adapter and the info window.
                    if (!coordinateChanged) {
                        isEditingBuilding = false;
                        cellgateAdapter2.setData(cellgateList);
                    }
                    if (infoWindowAdapter != null && selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                        int cellgatePos = ((DataListBean) selectedMarker.getObject()).getPos();
                        if (cellgatePos == data.getPos()) {
                            infoWindowAdapter.changeStatus(data);
                        }
                        refreshInfoWindow();
                    }
                }
            }

            @Override
            public void onDismiss() {
                if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                    refreshInfoWindow();
                }
            }
        });

        try {
            // The dialog is not shown on a finishing activity. Exceptions from show() are logged
            // and swallowed, so the dialog may silently not appear.
            if (!isFinishing()) {
                cellgateAdditiveAttributeDialogFragment.show(getSupportFragmentManager(), "CellgateAdditiveAttributeDialog");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新任务全部完成需要标识
    private void refreshNeedWorkFlags() {
        // Flags are recomputed for every unit of the current tab after each edit, since one unit's
        // collection changes what the others still need.
        List<DataListBean> dataList = new ArrayList<>();
        collectNeedWorkFlags(dataList);
        for (DataListBean dataListBean : dataList) {
            ArrayList<Integer> needWork = buildNeedWorkFlags(dataListBean);
            // A null result is stored as four zeros, so hasNeedWork always holds a JSON array.
            if (needWork == null) {
                needWork = new ArrayList<>();
                needWork.add(0);
                needWork.add(0);
                needWork.add(0);
                needWork.add(0);
            }
            // This JSON is what showAttrDialog parses back into the dialog's flag list.
            dataListBean.setHasNeedWork(new Gson().toJson(needWork));
            Log.e("~~~~", "needWork==" + Arrays.toString(needWork.toArray()));
        }
    }


    // 汇总所有单元已经采集的标识
    private void collectNeedWorkFlags(List<DataListBean> dataList) {
        if (collectSingleUnitAttr) {
            if (tvHasBuilding.isSelected()) {
                dataList.addAll(buildingList);
            } else if (tvNoBuildingName.isSelected()) {
                dataList.addAll(noBuildingList);
            }
            int buildPhoto = 0;//楼栋图片
            int buildVideo = 0;//楼栋视频
            int cellgatePhoto = 0; // 单元图片
            int cellgateVideo = 0; //单元视频
            // add() appends, so without clearing, the list would grow past four and get(0) to
            // get(3) would read stale values.
            collectedNeedWork.clear();//清除旧状态
            for (DataListBean data : dataList) {
                ArrayList<Integer> hasCollectedNeedWork = new ArrayList<>();
                String hasCollcted = data.getHasCollcted();
                String isCompeletedTab = data.getIsCompeletedTab();
                List<Integer> needWork = savedTask.getNeedWork();
                List<VideosBean> videoList = data.getVideos();
                if (!TextUtils.isEmpty(hasCollcted)) {
                    hasCollectedNeedWork = new Gson().fromJson(hasCollcted, new TypeToken<ArrayList<Integer>>() {
                    }.getType());
                }
                Log.e("~~~~", Arrays.toString(hasCollectedNeedWork.toArray()));
                // Index i of a unit's hasCollcted array maps to slot i of the aggregate. Entries
                // past index 3 are ignored.
                for (int i = 0; i < hasCollectedNeedWork.size(); i++) {
                    if (hasCollectedNeedWork.get(i) == 1) {
                        if (i == 0) {
                            buildPhoto = 1;
                        } else if (i == 1) {
                            buildVideo = 1;
                        } else if (i == 2) {
                            cellgatePhoto = 1;
                        } else if (i == 3) {
                            cellgateVideo = 1;
                        }
                    }

                }
                // Completed-tab codes "2", "6", "5" and "7" set slots 0, 1, 2 and 3 respectively,
                // matching the checks in buildNeedWorkFlags.
                if (!TextUtils.isEmpty(isCompeletedTab)) {
                    if (isCompeletedTab.contains("2")) {
                        buildPhoto = 1;
                    }
                    if (isCompeletedTab.contains("6")) {
                        buildVideo = 1;
                    }
                    if (isCompeletedTab.contains("5")) {
                        cellgatePhoto = 1;
                    }
                    if (isCompeletedTab.contains("7")) {
                        cellgateVideo = 1;
                    }
                }
                // Any video on a unit marks both video slots as collected. getVideos() must not be
                // null here.
                if (videoList.size() > 0) {
                    if (needWork.size() > 6) {
                        needWork.get(6).intValue();
                    }
                    buildVideo = 1;
                    cellgateVideo = 1;
                }

            }
            // This order is the slot order that buildNeedWorkFlags reads by index.
            collectedNeedWork.add(buildPhoto);
            collectedNeedWork.add(buildVideo);
            collectedNeedWork.add(cellgatePhoto);
            collectedNeedWork.add(cellgateVideo);
            Log.e("~~~~", "hasCollectedNeedWork==" + Arrays.toString(collectedNeedWork.toArray()));
        }
    }

    @Nullable
    private ArrayList<Integer> buildNeedWorkFlags(DataListBean data) {
        ArrayList<Integer> list = new ArrayList<>();
        int needCount = 0; //计算需要的采集的数量
        if (collectSingleUnitAttr) {
            List<Integer> needWork = savedTask.getNeedWork();
            ArrayList<Integer> hasCollectedNeedWork = new ArrayList<>();
            String hasCollcted = data.getHasCollcted();
            if (!TextUtils.isEmpty(hasCollcted)) {
                hasCollectedNeedWork = new Gson().fromJson(hasCollcted, new TypeToken<ArrayList<Integer>>() {
                }.getType());
            }

            String isCompeletedTab = data.getIsCompeletedTab();
            List<VideosBean> videoList = data.getVideos();
            if (hasCollectedNeedWork.size() == 0) {
                hasCollectedNeedWork.add(0);
                hasCollectedNeedWork.add(0);
                hasCollectedNeedWork.add(0);
                hasCollectedNeedWork.add(0);

            }
            // Padding to four zeros keeps get(0) to get(3) in range when collectNeedWorkFlags has
            // not filled the aggregate.
            if (collectedNeedWork.size() == 0) {
                collectedNeedWork.add(0);
                collectedNeedWork.add(0);
                collectedNeedWork.add(0);
                collectedNeedWork.add(0);

            }
            if (hasCollectedNeedWork.size() > 0) {
                if (needWork.get(3) == 1) {
                    needCount++;
                    if (collectedNeedWork.get(0) == 0) {
                        list.add(1);
                    } else {
                        if (!TextUtils.isEmpty(isCompeletedTab) && isCompeletedTab.contains("2")) {
                            list.add(1);
                        } else if (hasCollectedNeedWork.get(0) == 1) {
                            list.add(1);
                        } else {
                            list.add(0);
                            needCount--;
                        }

                    }


                } else {
                    list.add(0);
                }
                if (needWork.get(4) == 1) {
                    needCount++;
                    if (collectedNeedWork.get(1) == 0) {
                        list.add(1);
                    } else {
                        if (!TextUtils.isEmpty(isCompeletedTab) && isCompeletedTab.contains("6")) {
                            list.add(1);
                        } else if (hasCollectedNeedWork.get(1) == 1 || videoList.size() > 0) {
                            list.add(1);
                        } else {
                            list.add(0);
                            needCount--;
                        }
                    }

                } else {
                    list.add(0);
                }
                if (needWork.get(5) == 1) {
                    needCount++;
                    if (collectedNeedWork.get(2) == 0) {
                        list.add(1);
                    } else {
                        if (!TextUtils.isEmpty(isCompeletedTab) && isCompeletedTab.contains("5")) {
                            list.add(1);
                        } else if (hasCollectedNeedWork.get(2) == 1) {
                            list.add(1);
                        } else {
                            list.add(0);
                            needCount--;
                        }

                    }




                } else {
                    list.add(0);
                }
                if (needWork.get(6) == 1) {
                    needCount++;
                    if (collectedNeedWork.get(3) == 0) {
                        list.add(1);
                    } else {
                        if (!TextUtils.isEmpty(isCompeletedTab) && isCompeletedTab.contains("7")) {
                            list.add(1);
                        } else if (hasCollectedNeedWork.get(3) == 1 || videoList.size() > 0) {
                            list.add(1);
                        } else {
                            list.add(0);
                            needCount--;
                        }
                    }
                } else {
                    list.add(0);
                }
            }
            Log.e("~~~~", Arrays.toString(list.toArray()));
            // needCount ends equal to the number of slots set to 1, so null means all four slots
            // are 0.
            if (needCount == 0) {
                return null;
            }
        } else {
            // Outside single-unit mode, the list is copied straight from workTask. It stays empty
            // when workTask is null.
            if (workTask != null) {
                List<Integer> needWork = workTask.getNeedWork();
                list.add(needWork.get(3));
                list.add(needWork.get(4));
                list.add(needWork.get(5));
                list.add(needWork.get(6));
            }
        }
        Log.e("~~~~", Arrays.toString(list.toArray()));
        return list;

    }

    private void refreshInfoWindow() {
        // Setting the adapter again and calling showInfoWindow rebuilds the window's content from
        // the adapter.
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        if (selectedMarker != null) {
            selectedMarker.showInfoWindow();
        }
    }

    /**
     * lastPressedPos is the pos of the newly pressed unit, or -1 for none. showInfo is passed on
     * to the marker removal calls.
     */
    private void switchSelectedMarker(int lastPressedPos, boolean showInfo) {
        if (selectedMarker != null) {
            //查找选中的marker是否有需要编辑的单元（没有采集附加属性，没有采集照片或视频）
            //如果有删除该单元，若无则转化为普通marker
            DataListBean buildBean = (DataListBean) selectedMarker.getObject();
            if (!isRetryMode) {
                if (lastPressedPos != buildBean.getPos()) {
                    // Each of these flags is true when that item is absent. getPhotos() and
                    // getVideos() must not be null.
                    boolean hasPhoto = buildBean.getPhotos().size() == 0;//有无照片
                    boolean hasAttr = checkBuildUnitAttrContent(buildBean);//有无附加属性
                    boolean hasVideo = buildBean.getVideos().size() == 0;//有无视频
                    // Outside retry mode, the previously selected unit is dropped entirely if it
                    // has nothing collected. Otherwise it goes back to a normal marker.
                    if (hasPhoto && !hasAttr && hasVideo) {
                        DataListBean dataListBean = null;
                        if (tvHasBuilding.isSelected()) {
                            for (DataListBean listBean : buildingList) {
                                if (listBean.getPos() == buildBean.getPos()) {
                                    dataListBean = listBean;
                                    break;
                                }
                            }
                            if (dataListBean != null) {
                                buildingList.remove(dataListBean);
                            }
                        } else if (tvNoBuildingName.isSelected()) {
                            for (DataListBean listBean : noBuildingList) {
                                if (listBean.getPos() == buildBean.getPos()) {
                                    dataListBean = listBean;
                                    break;
                                }
                            }
                            if (dataListBean != null) {
                                noBuildingList.remove(dataListBean);
                            }
                        }
                        removeInfoMarker(true);
                    } else {
                        addCellgateMarker(R.drawable.map_building_cellgate_normal, new LatLng(Utils.decryptLatOrLng(buildBean.getDotEncryptLat()), Utils.decryptLatOrLng(buildBean.getDotEncryptLng())), buildBean.getPos());
                        removeInfoMarker(false);
                    }
                    // After the previous selection is handled, the plain marker at the newly
                    // pressed pos is removed.
                    if (lastPressedPos != -1) {
                        removeCellgateMarker(lastPressedPos, showInfo);
                    }
                } else {
                    //当前infowindow的控制点
                    removeInfoMarker(showInfo);
                }
            } else {
                // In retry mode, units are never dropped. A different press only restores the
                // previous unit's normal marker.
                if (lastPressedPos != buildBean.getPos()) {
                    addCellgateMarker(R.drawable.map_building_cellgate_normal, new LatLng(Utils.decryptLatOrLng(buildBean.getDotEncryptLat()), Utils.decryptLatOrLng(buildBean.getDotEncryptLng())), buildBean.getPos());
                    removeInfoMarker(false);
                }
            }


        } else {
            if (lastPressedPos != -1) {
                removeCellgateMarker(lastPressedPos, showInfo);
            }
        }
    }

}
