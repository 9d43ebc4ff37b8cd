/*
 * Shows floors as non-focusable edit fields. A red dot marks floors whose hasUploading value is 0,
 * and the floor whose id matches selectedFloorId is highlighted in orange with a check icon. While
 * binding, the adapter remembers the highlighted row's EditText so callers can reach it through
 * getEditText. Clicks and long clicks on the name go to the owner's child listeners.
 */
package com.sylerel.address.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylerel.address.R;
import com.sylerel.address.dbbean.FloorDBBean;

import java.util.ArrayList;
import java.util.List;

public class FloorAdapter extends BaseQuickAdapter<FloorDBBean, BaseViewHolder> {

    private ArrayList<FloorDBBean> selectedData = new ArrayList<FloorDBBean>();
    private EditText editText;

    public ArrayList<FloorDBBean> getSelectedData() {
        return selectedData;
    }

    public EditText getEditText() {
        return editText;
    }

    public Long getmSelectedFloorId() {
        return selectedFloorId;
    }

    public void setmSelectedFloorId(Long selectedFloorId) {
        this.selectedFloorId = selectedFloorId;
    }

    /**
     * Starts at -1 to mean no selection. setmSelectedFloorId does not redraw, so the caller must
     * notify the adapter after changing it.
     */
    private Long selectedFloorId = -1l;
    private Activity activity;

    public FloorAdapter(@Nullable List<FloorDBBean> data, Activity activity) {
        super(R.layout.item_floor_mario, data);
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, FloorDBBean item) {

        helper.setText(R.id.tv_floor_name, item.getFloorName());

        /**
         * 判断是否上传
         *
         * **/
        final EditText textView = (EditText) helper.getView(R.id.tv_floor_name);
        ImageView selectIv = (ImageView) helper.getView(R.id.img_select);

        helper.setVisible(R.id.view_red, item.getHasUploading().intValue() == 0);
        if (item.getId() == selectedFloorId) {
            // Only the selected row assigns editText, so it holds the view most recently bound for
            // the selection.
            editText = textView;
            textView.setTextColor(activity.getResources().getColor(R.color.orange_01));
            textView.setBackgroundResource(R.drawable.bg_stroke_orange_shape);
            selectIv.setVisibility(View.VISIBLE);

        } else {
            textView.setTextColor(activity.getResources().getColor(R.color.text_97));
            textView.setBackgroundResource(R.drawable.floor_bg);
            selectIv.setVisibility(View.GONE);
        }
        // With focus turned off, a tap reaches the registered click listener instead of opening
        // text entry.
        textView.setFocusable(false);
        helper.addOnLongClickListener(R.id.tv_floor_name);
        helper.addOnClickListener(R.id.tv_floor_name);
    }
}
