/*
 * Renders building-unit filter tags as text chips whose selected state follows each item's
 * isSelected flag. The list starts out empty.
 */
package com.cymemex.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymemex.R;
import com.cymemex.model.BuildUnitKeyValue;

import java.util.ArrayList;

public class BuildingUnitTagFilterAdapter extends BaseQuickAdapter<BuildUnitKeyValue, BaseViewHolder> {

    private Context context;

    public BuildingUnitTagFilterAdapter(Context context) {
        super(R.layout.item_task_buildunit_filter, new ArrayList<BuildUnitKeyValue>());
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, BuildUnitKeyValue item) {
        helper.setText(R.id.tv_filter, item.getName());
        // Both branches set the state explicitly because row views are recycled, so a row reused
        // from a selected tag would otherwise keep its highlight.
        if (item.isSelected()) {
            helper.getView(R.id.tv_filter).setSelected(true);
        } else {
            helper.getView(R.id.tv_filter).setSelected(false);
        }
    }

}
