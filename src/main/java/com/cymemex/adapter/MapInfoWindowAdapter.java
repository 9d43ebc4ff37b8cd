/*
 * Builds the AMap info window for a marker whose attached object is a DataListBean, with entries
 * for building attributes, taking photos and taking videos. Each entry's selected state marks work
 * already present: photos or videos recorded, or attribute fields filled in as judged by
 * checkBuildingAttr. getInfoWindow stores the bean and the three text views in fields. onClick
 * reports that stored bean with an action code. changeStatus later refreshes the selected states
 * on those same views, so it must follow at least one getInfoWindow call.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.cymemex.R;
import com.cymemex.model.CellgateAttributeBean;
import com.cymemex.model.DataListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * @Description 地图标记的InfoWindow，包含属性、拍照和拍视频入口
 */

public class MapInfoWindowAdapter implements View.OnClickListener, AMap.InfoWindowAdapter {

    private Context context;
    /**
     * Receives the stored bean with action 1 for attributes, 2 for photo and 3 for video; it may
     * stay null, and clicks are then ignored.
     */
    OnActionCallBack actionCallBack;

    private TextView attrText;
    private TextView takePhotoText;
    private TextView takeVideoText;
    private DataListBean dataListBean;

    public MapInfoWindowAdapter(Context context) {
        this.context = context;
    }

    public void setOnActionCallBack(OnActionCallBack onActionCallBack) {
        this.actionCallBack = onActionCallBack;
    }

    @Override
    public View getInfoWindow(Marker marker) {

        // Every marker shown through this adapter must carry a DataListBean as its object; a null
        // object fails on the first getter below, and another type fails the cast.
        dataListBean = (DataListBean) marker.getObject();

        View view = LayoutInflater.from(context).inflate(R.layout.view_infowindow, null);
        attrText = (TextView) view.findViewById(R.id.tv_attr);
        takePhotoText = (TextView) view.findViewById(R.id.tv_take_photo);
        takeVideoText = (TextView) view.findViewById(R.id.tv_take_video);
        takePhotoText.setOnClickListener(this);
        // Selected means the bean already holds at least one photo.
        takePhotoText.setSelected(false);
        if (dataListBean.getPhotos().size() > 0) {
            takePhotoText.setSelected(true);
        }

        attrText.setOnClickListener(this);
        // Selected means checkBuildingAttr found at least one filled-in attribute field.
        attrText.setSelected(false);
        if (checkBuildingAttr(dataListBean)) {
            attrText.setSelected(true);
        }

        //needRetryWork为1时根据电梯数和门禁数决定是否显示拍视频，否则根据hasNeedWork决定
        if (dataListBean.getNeedRetryWork() == 1) {
            // With a retry, the video entry appears only when the elevator count or the door count
            // is exactly 1.
            if (dataListBean.getElevatorNums() == 1 || dataListBean.getDoorNums() == 1) {
                takeVideoText.setVisibility(View.VISIBLE);
                takeVideoText.setOnClickListener(this);
                takeVideoText.setSelected(false);
                if (dataListBean.getVideos().size() > 0) {
                    takeVideoText.setSelected(true);
                }
            } else {
                takeVideoText.setVisibility(View.GONE);
            }

        } else {
            // The list starts empty, so a missing or empty hasNeedWork string skips the block
            // below and leaves the video entry's visibility as the layout defines it.
            ArrayList<Integer> hasNeedWork = new ArrayList<>();
            String hasNeedWorkStr = dataListBean.getHasNeedWork();
            if (!TextUtils.isEmpty(hasNeedWorkStr)) {
                // hasNeedWork holds a JSON array of integers, parsed into a list through the
                // TypeToken.
                hasNeedWork = new Gson().fromJson(hasNeedWorkStr, new TypeToken<ArrayList<Integer>>() {
                }.getType());
            }
            if (hasNeedWork.size() > 0) {
                // The array is read at indices 1 and 3, so a non-empty array needs at least four
                // numbers; the entry hides only when both are 0, e.g. [1,0,1,0] hides it and
                // [1,0,1,2] shows it.
                if (hasNeedWork.get(1) == 0 && hasNeedWork.get(3) == 0) {
                    takeVideoText.setVisibility(View.GONE);
                } else {
                    takeVideoText.setVisibility(View.VISIBLE);
                    takeVideoText.setOnClickListener(this);
                    takeVideoText.setSelected(false);
                    if (dataListBean.getVideos().size() > 0) {
                        takeVideoText.setSelected(true);
                    }
                }
            }

        }

        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onClick(View v) {
        // The bean reported is the field set by the latest getInfoWindow or changeStatus, not one
        // looked up from the clicked view.
        switch (v.getId()) {
            case R.id.tv_attr:
                if (actionCallBack != null) {
                    actionCallBack.onClickView(dataListBean, 1);
                }
                break;

            case R.id.tv_take_photo:
                if (actionCallBack != null) {
                    actionCallBack.onClickView(dataListBean, 2);
                }
                break;

            case R.id.tv_take_video:
                if (actionCallBack != null) {
                    actionCallBack.onClickView(dataListBean, 3);
                }
                break;
        }
    }

    public interface OnActionCallBack {
        void onClickView(DataListBean dataListBean, int actionType);
    }

    /**
     * Updates the views of the last built window in place for a changed bean; before any
     * getInfoWindow call the text view fields are still null.
     */
    public void changeStatus(DataListBean listBean) {
        this.dataListBean = listBean;
        if (dataListBean.getPhotos().size() > 0) {
            takePhotoText.setSelected(true);
        } else {
            takePhotoText.setSelected(false);
        }
        if (dataListBean.getNeedRetryWork() == 1) {
            // Only selected states change here, never visibility; with a retry but neither count
            // equal to 1, the video entry keeps its previous selected state.
            if (dataListBean.getElevatorNums() == 1 || dataListBean.getDoorNums() == 1) {
                if (dataListBean.getVideos().size() > 0) {
                    takeVideoText.setSelected(true);
                } else {
                    takeVideoText.setSelected(false);

                }
            }

        } else {
            // Without a retry, hasNeedWork is not read again; the video selection follows the
            // video count alone, even when the entry is hidden.
            Log.e("~~~~", "videos==" + dataListBean.getVideos().size());
            if (dataListBean.getVideos().size() > 0) {
                takeVideoText.setSelected(true);
            } else {
                takeVideoText.setSelected(false);

            }
        }
        if (checkBuildingAttr(dataListBean)) {
            attrText.setSelected(true);
        } else {
            attrText.setSelected(false);

        }
    }

    /**
     * Parses the bean's extend-attribute JSON into unit gate, door system and ladder ratio parts
     * and returns true if any checked field is filled in. A count of -1 or an empty string counts
     * as not filled in, and an empty JSON string returns false.
     */
    public boolean checkBuildingAttr(DataListBean itemData) {
        boolean isVisibility = false;
        boolean isAoi23 = itemData.getAoiType() == 2;

        String buildingAttrString = itemData.getExtendAttrInfo();
        if (!TextUtils.isEmpty(buildingAttrString)) {
            // Any of the three parts can come back null when its key is absent from the JSON,
            // hence the null checks below.
            CellgateAttributeBean cellgateAttributeBean = new Gson().fromJson(buildingAttrString, CellgateAttributeBean.class);
            CellgateAttributeBean.LadderRatioBean ladderRatioBean = cellgateAttributeBean.getLadderRatioBean();
            CellgateAttributeBean.UnitGateBean unitGateBean = cellgateAttributeBean.getUnitGateBean();
            CellgateAttributeBean.DoorSystemBean doorSystemBean = cellgateAttributeBean.getDoorSystemBean();

            // Aoi type 2 also counts the door number, and other types skip it: with only doorNums
            // set to 4, type 2 returns true and type 3 returns false.
            if (isAoi23) {
                if ((unitGateBean != null && !TextUtils.isEmpty(unitGateBean.getUnitName())) ||
                        (doorSystemBean != null && !TextUtils.isEmpty(doorSystemBean.getDoorSystem())) ||
                        (ladderRatioBean != null &&
                                (ladderRatioBean.getDoorNums() != -1 ||
                                        ladderRatioBean.getElevatorNums() != -1 ||
                                        ladderRatioBean.getFloorNums() != -1 ||
                                        !TextUtils.isEmpty(ladderRatioBean.getLadderRatioRemark()) ||
                                        !TextUtils.isEmpty(ladderRatioBean.getElevatorEnter()) ||
                                        !TextUtils.isEmpty(ladderRatioBean.getElevatorType())))) {
                    isVisibility = true;
                }
            } else {
                if ((unitGateBean != null && !TextUtils.isEmpty(unitGateBean.getUnitName())) ||
                        (doorSystemBean != null && !TextUtils.isEmpty(doorSystemBean.getDoorSystem())) ||
                        (ladderRatioBean != null &&
                                (ladderRatioBean.getElevatorNums() != -1 ||
                                        !TextUtils.isEmpty(ladderRatioBean.getElevatorEnter()) ||
                                        !TextUtils.isEmpty(ladderRatioBean.getElevatorType()) ||
                                        ladderRatioBean.getFloorNums() != -1 ||
                                        !TextUtils.isEmpty(ladderRatioBean.getLadderRatioRemark())))) {
                    isVisibility = true;
                }
            }
        }

        return isVisibility;
    }

}
