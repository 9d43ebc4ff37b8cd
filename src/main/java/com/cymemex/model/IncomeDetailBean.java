/*
 * Models an income detail response three levels deep. The "data" array becomes IncomeDetailInfo
 * entries, each with an earning_detail list of EarningDetailInfo, and each of those holds a
 * task_earning_detail list of TaskEarningDetailInfo rows. Gson fills every level by the
 * @SerializedName keys. Amounts such as total_earning, subsidy, task_earning and item_earning stay
 * strings, so any arithmetic or formatting is up to the caller. The innermost rows implement the
 * adapter library's MultiItemEntity, so a multi-type list adapter can show them directly.
 */
package com.cymemex.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IncomeDetailBean {
    //数据列表
    @SerializedName("data")
    private List<IncomeDetailInfo> dataList;

    /**
     * Returns null, not an empty list, when the response had no data key.
     */
    public List<IncomeDetailInfo> getDataList() {
        return dataList;
    }

    public void setDataList(List<IncomeDetailInfo> dataList) {
        this.dataList = dataList;
    }

    //每一条数据详情
    public static class IncomeDetailInfo {

        /**
         * task_id and task_type appear at this level and again inside each EarningDetailInfo;
         * nothing here checks that the two agree.
         */
        @SerializedName("task_id")
        private int taskId;
        @SerializedName("task_type")
        private int taskType;
        @SerializedName("total_earning")
        private String totalEarning;
        @SerializedName("batch_no")
        private String batchNo;
        @SerializedName("classify")
        private int classify;
        @SerializedName("detail_desc")
        private String detailDesc;
        /**
         * Null when earning_detail is absent. Callers iterating it must check for null, as for
         * every list in this file.
         */
        @SerializedName("earning_detail")
        private List<EarningDetailInfo> earningDetailInfoList;
        @SerializedName("earning_package_id")
        private int earningPackageId;
        @SerializedName("earning_package_url")
        private String earningPackageUrl;
        @SerializedName("guid")
        private String guid;
        @SerializedName("subsidy")
        private String subsidy;

        public String getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public int getClassify() {
            return classify;
        }

        public void setClassify(int classify) {
            this.classify = classify;
        }

        public String getDetailDesc() {
            return detailDesc;
        }

        public void setDetailDesc(String detailDesc) {
            this.detailDesc = detailDesc;
        }

        public List<EarningDetailInfo> getEarningDetailInfoList() {
            return earningDetailInfoList;
        }

        public void setEarningDetailInfoList(List<EarningDetailInfo> earningDetailInfoList) {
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

        public String getEarningPackageUrl() {
            return earningPackageUrl;
        }

        public void setEarningPackageUrl(String earningPackageUrl) {
            this.earningPackageUrl = earningPackageUrl;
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

        public String getTotalEarning() {
            return totalEarning;
        }

        public void setTotalEarning(String totalEarning) {
            this.totalEarning = totalEarning;
        }
    }

    //一单任务的一笔数据详情
    public static class EarningDetailInfo {
        @SerializedName("earning_desc")
        private String earningDesc;
        @SerializedName("task_earning")
        private String taskEarning;
        @SerializedName("task_earning_detail")
        private List<TaskEarningDetailInfo> taskEarningDetailInfoList;
        @SerializedName("task_id")
        private int taskId;
        @SerializedName("task_type")
        private int taskType;

        /**
         * This is the only constructor, so taskId and taskType stay 0 when an entry is built by
         * hand. Gson cannot call it while parsing and, in its default setup, allocates the object
         * without running any constructor.
         */
        public EarningDetailInfo(String earningDesc, String taskEarning, List<TaskEarningDetailInfo> taskEarningDetailInfoList) {
            this.earningDesc = earningDesc;
            this.taskEarning = taskEarning;
            this.taskEarningDetailInfoList = taskEarningDetailInfoList;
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

        /**
         * May be null as well as empty. Gson gives null when task_earning_detail is missing, and
         * the constructor stores whatever list it was given.
         */
        public List<TaskEarningDetailInfo> getTaskEarningDetailInfoList() {
            return taskEarningDetailInfoList;
        }

        public void setTaskEarningDetailInfoList(List<TaskEarningDetailInfo> taskEarningDetailInfoList) {
            this.taskEarningDetailInfoList = taskEarningDetailInfoList;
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

        /**
         * 一笔任务的详细数据
         */
        public static class TaskEarningDetailInfo implements MultiItemEntity {
            @SerializedName("item_desc")
            private String itemDesc;
            @SerializedName("item_earning")
            private String itemEarning;
            //子类型，默认 2
            @SerializedName("item_child_type")
            private int itemChildType = 2;

            /**
             * With no no-argument constructor, Gson in its default setup creates parsed rows
             * without running the field initializer. An absent item_child_type then leaves the
             * field 0, not the declared 2; objects built through this constructor get whatever
             * value is passed.
             */
            public TaskEarningDetailInfo(String itemDesc, String itemEarning, int itemChildType) {
                this.itemDesc = itemDesc;
                this.itemEarning = itemEarning;
                this.itemChildType = itemChildType;
            }

            public String getItemDesc() {
                return itemDesc;
            }

            public void setItemDesc(String itemDesc) {
                this.itemDesc = itemDesc;
            }

            public String getItemEarning() {
                return itemEarning;
            }

            public void setItemEarning(String itemEarning) {
                this.itemEarning = itemEarning;
            }

            public void setItemChildType(int itemChildType) {
                this.itemChildType = itemChildType;
            }

            /**
             * Returns the constant 2 without reading itemChildType, so every row reports type 2 to
             * the adapter, whatever item_child_type or setItemChildType held.
             */
            @Override
            public int getItemType() {
                return 2;
            }
        }
    }


}
