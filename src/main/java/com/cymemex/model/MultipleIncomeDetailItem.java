/*
 * Pairs an IncomeDetailBean with the layout type, one of LAYOUT_TOP, LAYOUT_CONTENT or
 * LAYOUT_BOTTOM, that a multi-type adapter reads through getItemType.
 */
package com.cymemex.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleIncomeDetailItem implements MultiItemEntity {

    public static final int LAYOUT_TOP = 1;
    public static final int LAYOUT_CONTENT = 2;
    public static final int LAYOUT_BOTTOM = 3;
    private int itemType;

    private IncomeDetailBean  incomeDetailBean;


    /**
     * The itemType is stored as given and is not checked against the three LAYOUT constants.
     */
    public MultipleIncomeDetailItem(int itemType,IncomeDetailBean incomeDetailBean) {
        this.itemType = itemType;
        this.incomeDetailBean = incomeDetailBean;
    }


    @Override
    public int getItemType() {
        return itemType;
    }

}
