/*
 * Shows each Task as a list row holding its name and address. The adapter starts from an empty
 * list, so rows appear only once data is handed to the base adapter.
 */
package com.cymemex.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymemex.R;
import com.cymemex.model.Task;

import java.util.ArrayList;

public class AoiMapTaskAdapter extends BaseQuickAdapter<Task, BaseViewHolder> {
    private Context mContext;

    public AoiMapTaskAdapter(Context context) {
        super(R.layout.item_aoimap_task, new ArrayList<Task>());
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, Task item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_address, item.getAddress());
    }
}
