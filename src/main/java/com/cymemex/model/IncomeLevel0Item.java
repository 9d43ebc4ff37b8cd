/*
 * Holds one top-level row of an expandable income list: a batch's summary strings, its list of
 * earning detail records, task and package ids, a guid and a subsidy string.
 * AbstractExpandableItem keeps its children, which are IncomeLevel1Item rows, and getItemType and
 * getLevel both return 0, which marks the row as the outermost layer for a multi-type adapter.
 * Gson fills earningDetailInfoList from the "earning_detail" key, and the unannotated fields use
 * their own names as keys.
 */
package com.cymemex.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IncomeLevel0Item extends AbstractExpandableItem<IncomeLevel1Item> implements MultiItemEntity {
    private String batchNo;

    private String subTtile;
    private String detailDesc;
    /**
     * The JSON key "earning_detail" fills this field, not the Java field name.
     */
    @SerializedName(value = "earning_detail")
    private List<IncomeDetailBean.EarningDetailInfo> earningDetailInfoList;
    private int taskId;
    private int taskType;
    private int earningPackageId;
    private String guid;
    private String subsidy;

    /**
     * Sets every field at once; the list reference is stored as given, so later changes the caller
     * makes to that list show through this row.
     */
    public IncomeLevel0Item(String batchNo, String subTtile,
                            String detailDesc, List<IncomeDetailBean.EarningDetailInfo> earningDetailInfoList,
                            int taskId, int taskType, int earningPackageId, String guid, String subsidy
    ) {
        this.batchNo = batchNo;
        this.subTtile = subTtile;
        this.detailDesc = detailDesc;
        this.earningDetailInfoList = earningDetailInfoList;
        this.taskId = taskId;
        this.taskType = taskType;
        this.earningPackageId = earningPackageId;
        this.guid = guid;
        this.subsidy = subsidy;
    }

    /**
     * Leaves strings and the list null and the ints 0, so values must come from the setters or
     * from Gson.
     */
    public IncomeLevel0Item() {
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getSubTtile() {
        return subTtile;
    }

    public void setSubTtile(String subTtile) {
        this.subTtile = subTtile;
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }

    public List<IncomeDetailBean.EarningDetailInfo> getEarningDetailInfoList() {
        return earningDetailInfoList;
    }

    public void setEarningDetailInfoList(List<IncomeDetailBean.EarningDetailInfo> earningDetailInfoList) {
        this.earningDetailInfoList = earningDetailInfoList;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getEarningPackageId() {
        return earningPackageId;
    }

    public void setEarningPackageId(int earningPackageId) {
        this.earningPackageId = earningPackageId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getSubsidy() {
        return subsidy;
    }

    public void setSubsidy(String subsidy) {
        this.subsidy = subsidy;
    }

    @Override
    public int getItemType() {
        // Type 0 sets this row apart from IncomeLevel1Item, which returns 1, so an adapter can
        // bind each with its own layout.
        return 0;
    }

    @Override
    public int getLevel() {
        // Level 0 is the outermost layer of the expand tree; its children report level 1.
        return 0;
    }
}
