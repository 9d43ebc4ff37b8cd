package com.cymemex.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymemex.R;
import com.cymemex.model.KeyValue;

import java.util.ArrayList;

/**
 * Quick tags for a street photo, one chip per KeyValue; the caller appends a tapped chip's name to
 * the photo description.
 */
public class TaskFilterAdapter extends BaseQuickAdapter<KeyValue, BaseViewHolder> {

    public TaskFilterAdapter(Context context) {
        super(R.layout.item_task_filter, new ArrayList<KeyValue>());
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyValue item) {
        helper.setText(R.id.tv_filter, item.getName());
    }
}
