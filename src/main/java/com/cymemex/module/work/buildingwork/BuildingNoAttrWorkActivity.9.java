package com.cymemex.module.work.buildingwork;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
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
import com.zenlenix.widget.DrawableTextView;
import com.cymemex.R;
import com.cymemex.adapter.MapNoAttrInfoWindowAdapter;
import com.cymemex.database.DaoUtils;
import com.cymemex.event.ChangeLocationAngleEvent;
import com.cymemex.event.SaveBuildingErrorsEvent;
import com.cymemex.event.UpdataGpsStatusEvent;
import com.cymemex.model.BuildingPolygon;
import com.cymemex.model.BuildunitRetryBean;
import com.cymemex.model.DataListBean;
import com.cymemex.model.NeedWorkBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.Task;
import com.cymemex.model.WorkTask;
import com.cymemex.util.PolygonUtils;
import com.cymemex.util.TaskWorkRouterInterceptor;
import com.cymemex.util.Utils;
import com.garrotra.nonview.router.anno.RouteInterceptors;
import com.garrotra.nonview.router.anno.RouterRule;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RouterRule({"BuildingNoAttrWork"})
@RouteInterceptors({TaskWorkRouterInterceptor.class})
public class BuildingNoAttrWorkActivity extends MvpActivity<BuildingWorkPresenter> implements AMap.OnCameraChangeListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener,
        MapNoAttrInfoWindowAdapter.OnActionCallBack, BuildingWorkContract.View {

    MapView mapView;

    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;
    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;
    @BindView(R.id.tv_gps_status)
    TextView tvGpsStatus;

    private AMap aMap;
    private WorkTask workTask;

    private MapNoAttrInfoWindowAdapter infoWindowAdapter;
    private Marker locationMarker;//当前定位marker
    private Marker selectedMarker;
    private float locationAngle;//定位角度

    int stepIndex = 3;
    private boolean isMapTouching;
    long lastClickTime = 0;
    private int currentType;
    private DataListBean currentBuilding = null;

    @Override
    protected int getLayout() {
        return R.layout.activity_building_no_attr_work;
    }

    // Returns true only when every photo is completed and has a non-empty label; a null or empty
    // photo list also returns true. While checking, it also repairs and saves photo and building
    // records.
    public boolean checkBuildingAttr(DataListBean buildingBean) {
        boolean isAllFull = true;
        List<PhotosBean> photosBeans = buildingBean.getPhotos();
        HashSet<String> labelTypeSet = new HashSet<>();
        if (photosBeans != null && photosBeans.size() > 0) {
            for (int i = 0; i < photosBeans.size(); i++) {
                PhotosBean photosBean = photosBeans.get(i);
                if (photosBean.getIsCompeleted() == 0) {
                    isAllFull = false;
                } else {
                    // A photo marked completed but with no label is reset to incomplete and saved,
                    // so the next check sees it as unfinished.
                    if (TextUtils.isEmpty(photosBean.getLabelType())) {
                        isAllFull = false;
                        photosBean.setIsCompeleted(0);
                        DaoUtils.savePictureData(photosBean);
                        continue;
                    }
                    HashSet<String> content = new HashSet<>();
                    String s = photosBean.getLabelType();
                    if (!TextUtils.isEmpty(s)) {
                        if (s.contains(";")) {
                            //说明不止选了1个
                            String[] strings = s.split(";");
                            for (int j = 0; j < strings.length; j++) {
                                if (!TextUtils.isEmpty(strings[j])) {
                                    content.add(strings[j]);
                                }
                            }

                            // Repeated or empty pieces make the set smaller than the split. For
                            // example, "1;2;1" gives a set of 2 against 3 pieces, and "1;;2" also
                            // gives 2 against 3. Both are rewritten as "1" and "2" joined by ";",
                            // in set iteration order.
                            if (content.size() < strings.length) {//说明里面有重复的元素，清洗下
                                List<String> contentList = new ArrayList<>(content);
                                StringBuffer stringBuffer = new StringBuffer();
                                for (int k = 0; k < contentList.size(); k++) {
                                    if (k == 0) {
                                        stringBuffer.append(contentList.get(0));
                                    } else {
                                        stringBuffer.append(";" + contentList.get(k));
                                    }
                                }
                                photosBean.setLabelType(stringBuffer.toString());
                                DaoUtils.savePictureData(photosBean);
                            }
                        } else {
                            content.add(s);
                        }
                    }
                    // Can only happen when the label holds nothing but separators, such as ";;".
                    // The photo is then treated like an unlabelled one.
                    if (content.size() == 0) {
                        isAllFull = false;
                        photosBean.setIsCompeleted(0);
                        DaoUtils.savePictureData(photosBean);
                        continue;
                    }
                    List<String> typeList = new ArrayList<>(content);
                    // Only types 1, 2, 5, 6 and 7 count toward the building tab; any other label
                    // value is ignored here.
                    for (String type : typeList) {
                        if (type.equals("1")) {
                            labelTypeSet.add("1");
                        } else if (type.equals("2")) {
                            labelTypeSet.add("2");
                        }else if (type.equals("5")) {
                            labelTypeSet.add("5");
                        }else if (type.equals("6")) {
                            labelTypeSet.add("6");
                        }else if (type.equals("7")) {
                            labelTypeSet.add("7");
                        }
                    }
                }
            }

            List<String> buildingTypes = new ArrayList<>(labelTypeSet);
            // The tab is only rewritten when it already has a value; an empty tab is left
            // untouched. Each type is a single character, so the tab's length can be compared with
            // the number of types.
            if (!TextUtils.isEmpty(buildingBean.getIsCompeletedTab())) {
                if (buildingBean.getIsCompeletedTab().length() != buildingTypes.size()) {//不相等说明有差异需要搞事情
                    StringBuffer buffer = new StringBuffer();
                    for (String type : buildingTypes) {
                        buffer.append(type);
                    }
                    buildingBean.setIsCompeletedTab(buffer.toString());
                    DaoUtils.saveDataListData(buildingBean);
                } else {//相等这时候需要，看里面每一个元素是否相同，有不同的也需要
                    boolean isEqual = true;
                    for (String s : buildingTypes) {
                        // This is a per-character containment test. With equal lengths, one
                        // missing type means the tab needs rebuilding from the collected set.
                        if (!buildingBean.getIsCompeletedTab().contains(s)) {
                            isEqual = false;//说明有不同的
                            break;
                        }
                    }
                    if (isEqual) {//完全相等
                    } else {
                        StringBuffer buffer = new StringBuffer();
                        for (String type : buildingTypes) {
                            buffer.append(type);
                        }
                        buildingBean.setIsCompeletedTab(buffer.toString());
                        DaoUtils.saveDataListData(buildingBean);
                    }
                }
            }
        }
        if (isAllFull) {
            return true;
        } else {
            return false;
        }
    }

    // Forces every photo to label "1" and completed, and sets the tab to "1". Nothing is saved to
    // the database here. A null photo list throws NullPointerException.
    private DataListBean completeAllAttrs(DataListBean dataListBean) {
        List<PhotosBean> photosBeans = dataListBean.getPhotos();
        for (PhotosBean photosBean : photosBeans) {
            photosBean.setLabelType("1");
            photosBean.setIsCompeleted(1);
        }
        dataListBean.setIsCompeletedTab("1");
        return dataListBean;
    }

    // Returns 1 when the list is null or empty, and 0 otherwise. Every photo that is not already
    // completed with label "1" is forced to completed with label "1" and saved.
    public int checkPhotosBuildingAttr(List<PhotosBean> photosBeanList) {
        int isAllFull = 1;
        if (photosBeanList != null && photosBeanList.size() > 0) {
            isAllFull = 0;
            for (PhotosBean photosBean : photosBeanList) {
                if (photosBean.getIsCompeleted() == 0) {
                    photosBean.setIsCompeleted(1);
                    photosBean.setLabelType("1");
                    DaoUtils.savePictureData(photosBean);
                } else if (!TextUtils.isEmpty(photosBean.getLabelType()) &&
                        (TextUtils.isEmpty(photosBean.getLabelType()) ||
                                photosBean.getLabelType().equals("1"))) {
                } else {
                    photosBean.setIsCompeleted(1);
                    photosBean.setLabelType("1");
                    DaoUtils.savePictureData(photosBean);
                }
            }
        }
        return isAllFull;
    }

    @Override
    public void getTaskBuildingPolygonSuccess(List<BuildingPolygon> buildingPolygons) {
        // Only outlines from other tasks are drawn here, in grey. Null entries and polygons whose
        // task id matches the current task are skipped.
        for (int i = 0; i < buildingPolygons.size(); i++) {
            BuildingPolygon polygon = buildingPolygons.get(i);
            if (polygon != null) {
                if (TextUtils.isEmpty(polygon.getTaskId()) || !polygon.getTaskId().equals(workTask.getId())) {
                }else {
                    continue;
                }
            }else {
                continue;
            }
            if (!TextUtils.isEmpty(polygon.getPolygon())) {
                List<LatLng> latLngList = PolygonUtils.polygonConvert(polygon.getPolygon());
                drawPolygon(latLngList, "#979797");
            }
            // A zero latitude or longitude is treated as no position, so no marker or name label
            // is added.
            if (polygon.getLatitude() != 0.0 && polygon.getLongitude() != 0.0) {
                MarkerOptions options = new MarkerOptions().position(new LatLng(polygon.getLatitude(), polygon.getLongitude()))
                        .anchor(0.5f, 0.8f)
                        .icon(getMarkerIcon(R.drawable.map_building_done))
                        .draggable(false);
                aMap.addMarker(options);
                if (!TextUtils.isEmpty(polygon.getName()))
                    addLabelText(polygon.getLatitude(), polygon.getLongitude(), polygon.getName());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdataGpsStatusEvent event) {
        boolean isConnect = event.isFlag();
        String content = event.getContent();
        // The flag decides visibility; the text is only updated while the status is shown.
        if (isConnect) {
            if (tvGpsStatus.getVisibility() == View.GONE) {
                tvGpsStatus.setVisibility(View.VISIBLE);
            }
            tvGpsStatus.setText(content);
        } else {
            if (tvGpsStatus.getVisibility() == View.VISIBLE) {
                tvGpsStatus.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SaveBuildingErrorsEvent event) {
        finish();
    }

    @Override
    public void getTaskBuildingPolygonError(ErrorBean error) {
        showMsg("获取作业楼栋周围数据失败！");
    }

    @Override
    public void onTouch(MotionEvent event) {
        // Tracks whether the map is currently being pressed
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMapTouching = true;
                break;
            case MotionEvent.ACTION_UP:
                isMapTouching = false;
                break;
            default:
                break;
        }
    }

    private void showSelectedInfoWindow() {
        // The adapter is set before showing the window so that it renders the selected marker.
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        if (selectedMarker != null) {
            selectedMarker.showInfoWindow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeLocationAngleEvent angleEvent) {
        // Kept in a field so the angle is still known if the marker is created after this event.
        locationAngle = angleEvent.getAngle();
        if (locationMarker != null) {
            locationMarker.setRotateAngle(locationAngle);
        }
    }

    private List<DataListBean> hasBuildingList = new ArrayList<>();
    private List<DataListBean> noNameBuildingList = new ArrayList<>();

    private int selectedPos = -1;

    /**
     * 选择楼栋
     *
     * @param pos      楼栋位置
     * @param isRemove 是否需要移除
     */
    private void selectBuilding(int pos, boolean isRemove) {
        // Before switching buildings, the previous selection is dealt with. If it has no photos or
        // videos it is dropped from the list of the active tab. Otherwise its normal cellgate
        // marker is put back.
        if (selectedMarker != null) {
            DataListBean b = (DataListBean) selectedMarker.getObject();
            if (pos != b.getPos()) {
                if (b.getPhotos().size() == 0 && b.getVideos().size() == 0) {
                    DataListBean removeBean = null;
                    if (tvHasBuilding.isSelected()) {
                        for (DataListBean bean : hasBuildingList) {
                            if (bean.getPos() == b.getPos()) {
                                removeBean = bean;
                                break;
                            }
                        }
                        if (removeBean != null) {
                            hasBuildingList.remove(removeBean);
                        }
                    } else if (tvNoBuildingName.isSelected()) {
                        for (DataListBean bean : noNameBuildingList) {
                            if (bean.getPos() == b.getPos()) {
                                removeBean = bean;
                                break;
                            }
                        }
                        if (removeBean != null) {
                            noNameBuildingList.remove(removeBean);
                        }
                    }
                    removeInfoWindowMarker(true);
                } else {
                    addCellgateMarker(R.drawable.map_building_cellgate_normal, new LatLng(Utils.decryptLatOrLng(b.getDotEncryptLat()), Utils.decryptLatOrLng(b.getDotEncryptLng())), b.getPos());//把未选中的楼栋加上
                    removeInfoWindowMarker(false);
                }
                // -1 means no new building is being selected, so no cellgate marker is removed.
                if (pos != -1) {
                    removeCellgateMarker(pos, isRemove);
                }
            } else {//需要编辑
                removeInfoWindowMarker(isRemove);
            }
        } else {
            if (pos != -1) {
                removeCellgateMarker(pos, isRemove);
            }
        }
    }


    private int lastPhotoPos = -1;
    private boolean clicked = false;
    private int editingPos = -1;

    @Override
    public void onClickView(DataListBean data, int index) {
        clicked = true;
        // A view click clears any pending photo and list selection, so only editingPos drives what
        // follows.
        if (lastPhotoPos != -1) lastPhotoPos = -1;
        if (selectedPos != -1) selectedPos = -1;
        editingPos = data.getPos();
        // Only index 2 opens anything; other indexes just record the editing building.
        if (index == 2) {
            // The guide switch defaults to off when it is not stored. When it is on, the user must
            // be near the building before the guide opens.
            if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO")
                    && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO", false)) {
                LatLng location = new LatLng(Utils.decryptLatOrLng(data.getDotEncryptLat()), Utils.decryptLatOrLng(data.getDotEncryptLng()));
                if (isTooFarFromLocation(location)) {
                    return;
                }
                showBuildingGuide(10, data, 0);
            } else {
                openTagCellgatePhoto(data, 0, true);
            }
        }
    }

    private List<Text> textLabels = new ArrayList<>();

    private void addLabelText(double lat, double lng, String name) {
        // The label is shifted 0.00003 degrees south, about 3.3 m, so it sits below the marker
        // icon.
        LatLng latLng = new LatLng(lat - 0.00003, lng);
        TextOptions textOptions = new TextOptions()
                .position(latLng)
                .text(name)
                .zIndex(2)
                .align(ResourceUtils.dp2px(getApplicationContext(), 50),
                        ResourceUtils.dp2px(getApplicationContext(), 50)).fontSize(ResourceUtils.sp2px(getApplicationContext(), 10));
        Text text = aMap.addText(textOptions);
        // Labels are kept in this list, since the map only returns a handle for each text.
        textLabels.add(text);
    }

    // This screen takes no action on the remaining presenter callbacks.
    @Override
    public void getTaskBuildunitSuccess(List<BuildunitRetryBean> responses) {

    }

    @Override
    public void getTaskBuildunitError(ErrorBean error) {

    }

    @Override
    public void getTaskNoPassReasonSuccess(Task taskInfoResponse) {

    }

    @Override
    public void getTaskNoPassReasonError(ErrorBean resultBean) {

    }

    @Override
    public void getNeedWorkSuccess(NeedWorkBean needWorkBean) {

    }

    @Override
    public void getNeedWorkError(ErrorBean error) {

    }
}
