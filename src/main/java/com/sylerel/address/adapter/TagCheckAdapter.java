/*
 * Binds each task photo tag into the item_tag_mario row, showing its tag_txt and styling it as
 * selected or unselected according to whether it is in selectedData. convert only reads that list;
 * getSelectedData returns the same list, so changes made through it show once the adapter redraws.
 * Taps on the tag text are forwarded through the library's item-child click listener.
 */
package com.sylerel.address.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylerel.address.R;
import com.sylerel.address.datamodel.TaskPhotoTagBean;

import java.util.ArrayList;
import java.util.List;

public class TagCheckAdapter extends BaseQuickAdapter<TaskPhotoTagBean,BaseViewHolder> {

    private Activity activity;
    /**
     * Membership is tested with contains, so it depends on the bean's equals; the getter exposes
     * this list directly.
     */
    private ArrayList<TaskPhotoTagBean> selectedData = new ArrayList<>();

    public ArrayList<TaskPhotoTagBean> getSelectedData() {
        return selectedData;
    }

    public TagCheckAdapter(@Nullable List<TaskPhotoTagBean> data, Activity activity) {
        super(R.layout.item_tag_mario, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskPhotoTagBean item) {
        helper.setText(R.id.tv_tag_name, item.getTag_txt());
        TextView tvTag = helper.getView(R.id.tv_tag_name);
        tvTag.setBackgroundResource(R.drawable.tag_unselected_shape);
        // Colour and background are set in both branches because recycled rows would otherwise
        // keep the previous tag's style.
        if (!selectedData.contains(item)) {
            tvTag.setTextColor(activity.getResources().getColor(R.color.text_66));
            tvTag.setBackgroundResource(R.drawable.tag_unselected_shape);
        } else {
            tvTag.setTextColor(activity.getResources().getColor(R.color.white));
            tvTag.setBackgroundResource(R.drawable.tag_selected_shape);
        }
        // Lets the host receive taps on the tag text through its item-child click listener.
        helper.addOnClickListener(R.id.tv_tag_name);
    }
}
