/*
 * Binds a three-level income breakdown list. Each entry's view type picks one of the three row
 * layouts registered in the constructor. convert then casts the entry to the model class for that
 * level and fills its name and price views. Level 0 rows show a subtitle and a summary text, level
 * 1 rows an earning description and amount, and level 2 rows an item description with a
 * string-resource prefix and an amount.
 */
package com.cymemex.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymemex.R;
import com.cymemex.model.IncomeDetailBean;
import com.cymemex.model.IncomeLevel0Item;
import com.cymemex.model.IncomeLevel1Item;

import java.util.List;

public class IncomeDetaiExpandeAdapter2 extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private static final String TAG = "IncomeDetaiExpandeAdapter2";

    /**
     * These values must equal what each entry's getItemType returns, because the base adapter
     * looks up the layout by this number and convert picks its cast by it.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;


    public IncomeDetaiExpandeAdapter2(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_income_detail_top_layout);
        addItemType(TYPE_LEVEL_1, R.layout.item_income_detail_content_layout);
        addItemType(TYPE_LEVEL_2, R.layout.item_income_detail_bottom_layout);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        // Each cast relies on the entry class matching its reported type; an entry reporting type
        // 1 that is not an IncomeLevel1Item throws ClassCastException, while an unknown type falls
        // to default and binds nothing.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                IncomeLevel0Item lv0 = (IncomeLevel0Item) item;
                helper.setText(R.id.tv_item_income_top_name, lv0.getSubTtile());
                helper.setText(R.id.tv_item_income_top_price, lv0.getDetailDesc());
                break;
            case TYPE_LEVEL_1:
                IncomeLevel1Item lv1 = (IncomeLevel1Item) item;

                helper.setText(R.id.tv_item_income_content_name, lv1.getEarningDesc());
                // An empty earning clears the price view, so a recycled row does not keep the
                // previous item's text.
                if (!TextUtils.isEmpty(lv1.getTaskEarning())) {
                    // Amounts get a plus sign and the yuan suffix, so an earning of "12.5" shows
                    // as "+12.5元".
                    helper.setText(R.id.tv_item_income_content_price, "+" + lv1.getTaskEarning() + "元");
                } else {
                    helper.setText(R.id.tv_item_income_content_price, "");
                }
                break;
            case TYPE_LEVEL_2:
                IncomeDetailBean.EarningDetailInfo.TaskEarningDetailInfo taskEarningDetailInfo = (IncomeDetailBean.EarningDetailInfo.TaskEarningDetailInfo) item;
                // Level 2 blanks both the name and the price view when the value is empty, as
                // level 1 does for its price.
                if (!TextUtils.isEmpty(taskEarningDetailInfo.getItemDesc())) {
                    // The one_space_half string resource is prepended to the description, so a
                    // description "A" shows as that string followed by "A".
                    helper.setText(R.id.tv_item_income_bottom_name, mContext.getResources().getString(R.string.one_space_half) + taskEarningDetailInfo.getItemDesc());
                } else {
                    helper.setText(R.id.tv_item_income_bottom_name, "");
                }
                if (!TextUtils.isEmpty(taskEarningDetailInfo.getItemEarning())) {
                    helper.setText(R.id.tv_item_income_bottom_price, "+" + taskEarningDetailInfo.getItemEarning() + "元");
                } else {
                    helper.setText(R.id.tv_item_income_bottom_price, "");
                }
                break;
            default:
                break;
        }
    }


}
