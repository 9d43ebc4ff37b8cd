/*
 * Lists error choices as rows with a radio button and checks only the row whose id equals
 * selectId. The radio is registered for child clicks, so the owner can update selectId and refresh
 * the list.
 */
package com.sylerel.address.adapter;

import android.support.annotation.Nullable;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylerel.address.R;
import com.sylerel.address.datamodel.ErrorBean;

import java.util.List;

public class ErrorAdapter extends BaseQuickAdapter<ErrorBean.ReportErrorListBean, BaseViewHolder> {


    /**
     * -100 marks no selection. setSelectId does not redraw, so the caller must notify the adapter
     * itself.
     */
    private int selectId = -100;

    public int getSelectId() {
        return selectId;
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    public ErrorAdapter(@Nullable List<ErrorBean.ReportErrorListBean> data) {
        super(R.layout.item_error_mario, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ErrorBean.ReportErrorListBean item) {

        helper.setText(R.id.tv_error_title, item.getName());
        ((RadioButton) helper.getView(R.id.radio_current_error)).setChecked(item.getId() == selectId);
        helper.addOnClickListener(R.id.radio_current_error);
    }
}
