/*
 * Shows a single-choice option list built from one semicolon-separated string and tracks which
 * option is chosen. setOptions replaces the data. A tap on a row goes through onItemClick into
 * setSelectedItem, which redraws every row so that convert can mark the row whose text equals the
 * selection.
 */
package com.sylerel.address.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylerel.address.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CompanyDetailOptionsAdapter extends BaseQuickAdapter<String,BaseViewHolder> implements
        BaseQuickAdapter.OnItemClickListener{

    /**
     * The selection is kept by text, not by position, so duplicate option strings all show as
     * selected together.
     */
    private String selectedItem;

    public CompanyDetailOptionsAdapter() {
        super(R.layout.item_company_detail_option);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        boolean selected = (item != null && item.equals(selectedItem));
        helper.getView(R.id.imageViewIcon).setSelected(selected);
        helper.setText(R.id.textViewLabel,item);
    }

    public void setOptions(String optionString) {
        // Null or empty input clears the list instead of producing a single empty option.
        if (TextUtils.isEmpty(optionString)) {
            setNewData(new ArrayList<>());
        } else {
            String[] options = optionString.split(";");
            setNewData(Arrays.asList(options));
        }
    }

    public  String getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<String> list = getData();
        if (list == null || list.size() <= position) {
            return;
        }
        String option = list.get(position);
        setSelectedItem(option);
    }
}
