/*
 * Binds each photo tag into the item_tag_mario row, showing its name and styling it as selected or
 * unselected according to whether it is in selectedData. convert only reads that list;
 * getSelectedData hands out the same list, so changes made through it appear once the adapter
 * redraws the rows. Taps on the tag text reach the host through the library's item-child click
 * listener.
 */
package com.sylerel.address.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylerel.address.R;
import com.sylerel.address.datamodel.ErrorBean;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends BaseQuickAdapter<ErrorBean.PhotoTagListBean, BaseViewHolder> {

    private Activity activity;
    /**
     * Selection is tested with contains, so it follows the bean's equals; the getter returns this
     * list itself, not a copy.
     */
    private ArrayList<ErrorBean.PhotoTagListBean> selectedData = new ArrayList<>();
    public ArrayList<ErrorBean.PhotoTagListBean> getSelectedData() {
        return selectedData;
    }
    public TagAdapter(@Nullable List<ErrorBean.PhotoTagListBean> data,Activity activity) {
        super(R.layout.item_tag_mario, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrorBean.PhotoTagListBean item) {
        helper.setText(R.id.tv_tag_name, item.getName());
        TextView tvTag = helper.getView(R.id.tv_tag_name);
        tvTag.setBackgroundResource(R.drawable.tag_unselected_shape);
        // Both branches set text colour and background because row views are recycled, so a row
        // must not keep the look of the tag it last showed.
        if (!selectedData.contains(item)) {
            tvTag.setTextColor(activity.getResources().getColor(R.color.text_66));
            tvTag.setBackgroundResource(R.drawable.tag_unselected_shape);
        } else {
            tvTag.setTextColor(activity.getResources().getColor(R.color.white));
            tvTag.setBackgroundResource(R.drawable.tag_selected_shape);
        }
        // Registers the tag text for child clicks, so the host can act on a tap and then refresh
        // the row.
        helper.addOnClickListener(R.id.tv_tag_name);
    }
}
