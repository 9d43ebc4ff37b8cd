/*
 * Binds a list of AddressBean items to the item_adress_mario row layout and shows only each item's
 * name in the row's one text view. BaseQuickAdapter does the inflation and recycling, so only
 * convert is supplied here.
 */
package com.sylerel.address.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylerel.address.R;
import com.sylerel.address.datamodel.AddressBean;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public AddressAdapter(@Nullable List<AddressBean> data) {
        super(R.layout.item_adress_mario, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {

        helper.setText(R.id.tv_company_address_name, item.getName());
    }
}
