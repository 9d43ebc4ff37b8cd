/*
 * Holds a second-level row of the expandable income list: a description string and an earning
 * amount kept as text, with TaskEarningDetailInfo entries as its own expandable children. The row
 * reports item type and level 1, one below IncomeLevel0Item, and two rows count as equal when both
 * strings match.
 */
package com.cymemex.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class IncomeLevel1Item extends AbstractExpandableItem<IncomeDetailBean.EarningDetailInfo.TaskEarningDetailInfo> implements MultiItemEntity {
    private String earningDesc;
    private String taskEarning;

    public IncomeLevel1Item(String earningDesc, String taskEarning) {
        this.earningDesc = earningDesc;
        this.taskEarning = taskEarning;
    }

    public IncomeLevel1Item() {
    }

    public String getEarningDesc() {
        return earningDesc;
    }

    public void setEarningDesc(String earningDesc) {
        this.earningDesc = earningDesc;
    }

    public String getTaskEarning() {
        return taskEarning;
    }

    public void setTaskEarning(String taskEarning) {
        this.taskEarning = taskEarning;
    }

    @Override
    public int getItemType() {
        // Type 1 picks the layout for the middle rows, set apart from the top row's 0.
        return 1;
    }

    @Override
    public int getLevel() {
        // Level 1 places this row directly under a level 0 parent.
        return 1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        IncomeLevel1Item other = (IncomeLevel1Item) obj;
        if (earningDesc == null) {
            if (other.earningDesc != null) return false;
        } else if (!earningDesc.equals(other.earningDesc)) return false;
        if (taskEarning == null) {
            if (other.taskEarning != null) return false;
        } else if (!taskEarning.equals(other.taskEarning)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal rows hash alike; with both strings null the
        // result is 0.
        int result = earningDesc == null ? 0 : earningDesc.hashCode();
        result = 31 * result + (taskEarning == null ? 0 : taskEarning.hashCode());
        return result;
    }
}
