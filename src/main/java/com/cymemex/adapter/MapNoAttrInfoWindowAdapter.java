/*
 * Builds a marker info window with only a take-photo entry, which is selected when the marker's
 * DataListBean already holds photos. Taps are reported through OnActionCallBack with the last
 * shown bean. changeStatus refreshes that entry for an updated bean and relies on getInfoWindow
 * having created the view first.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.cymemex.R;
import com.cymemex.model.DataListBean;

/**
 * @Description 只含拍照入口的地图InfoWindow
 */

public class MapNoAttrInfoWindowAdapter implements View.OnClickListener, AMap.InfoWindowAdapter {

    private DataListBean dataBean;
    private Context context;
    OnActionCallBack actionCallBack;
    private TextView takePhotoText;
    public MapNoAttrInfoWindowAdapter(Context context) {
        this.context = context;
    }

    public void setOnActionCallBack(OnActionCallBack onActionCallBack) {
        this.actionCallBack = onActionCallBack;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The marker's object must be a DataListBean; it stays in dataBean so onClick can report
        // it.
        dataBean = (DataListBean) marker.getObject();

        View view = LayoutInflater.from(context).inflate(R.layout.view_no_attr_infowindow, null);
        takePhotoText = (TextView) view.findViewById(R.id.tv_take_photo);
        takePhotoText.setOnClickListener(this);
        takePhotoText.setSelected(false);
        if(dataBean.getPhotos().size() > 0){
            takePhotoText.setSelected(true);
        }
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    public interface OnActionCallBack {
        void onClickView( DataListBean dataBean, int actionType);
    }

    @Override
    public void onClick(View v) {
        // Action codes 2 for photo and 3 for video match the codes MapInfoWindowAdapter passes for
        // the same actions.
        switch (v.getId()) {
            case R.id.tv_take_photo:
                if (actionCallBack != null) {
                    actionCallBack.onClickView(dataBean,2);
                }
                break;
            case R.id.tv_take_video:
                if (actionCallBack != null) {
                    actionCallBack.onClickView(dataBean,3);
                }
                break;
        }
    }

    /**
     * takePhotoText is null until getInfoWindow has run once.
     */
    public void changeStatus(DataListBean dataBean){
        this.dataBean = dataBean;
        if(this.dataBean.getPhotos().size() > 0){
            takePhotoText.setSelected(true);
        }else{
            takePhotoText.setSelected(false);
        }
    }
}
