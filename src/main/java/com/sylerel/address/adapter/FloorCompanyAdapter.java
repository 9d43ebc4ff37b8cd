/*
 * Draws the same floor row as the floor adapter, but each item's own flags drive it.
 * hasUploadingPhoto shows the red dot, and isCheckSelceted picks the orange highlighted style.
 * Selection therefore lives in the data, not in the adapter.
 */
package com.sylerel.address.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylerel.address.R;
import com.sylerel.address.datamodel.TaskItemBean;

import java.util.List;

public class FloorCompanyAdapter extends BaseQuickAdapter<TaskItemBean.FloorCompanyBean, BaseViewHolder> {

    /**
     * This is set only when a selected row is bound, so when several items are selected it holds
     * the last one bound.
     */
    private EditText editText;

    public EditText getEditText() {
        return editText;
    }

    public FloorCompanyAdapter(List<TaskItemBean.FloorCompanyBean> data) {
        super(R.layout.item_floor_mario, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskItemBean.FloorCompanyBean item) {


        helper.setText(R.id.tv_floor_name, item.getFloorName());

        /**
         * 判断是否上传
         * **/
        final EditText textView = helper.itemView.findViewById(R.id.tv_floor_name);
        ImageView selectIv = helper.itemView.findViewById(R.id.img_select);


        helper.setVisible(R.id.view_red, item.hasUploadingPhoto());

        if (item.isCheckSelceted()) {
            //选中
            editText = textView;
            textView.setTextColor(mContext.getResources().getColor(R.color.orange_01));
            textView.setBackgroundResource(R.drawable.bg_stroke_orange_shape);
            selectIv.setVisibility(View.VISIBLE);
        } else {
            //未选中
            textView.setTextColor(mContext.getResources().getColor(R.color.text_97));
            textView.setBackgroundResource(R.drawable.floor_bg);
            selectIv.setVisibility(View.GONE);

        }


        // Non-focusable so that tapping the field fires the registered click listener instead of
        // starting text entry. The owner then handles the click and the long click.
        textView.setFocusable(false);


        helper.addOnLongClickListener(R.id.tv_floor_name);
        helper.addOnClickListener(R.id.tv_floor_name);


    }
}
