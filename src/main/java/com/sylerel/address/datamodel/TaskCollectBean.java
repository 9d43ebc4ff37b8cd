/*
 * Describes the subject that a task collects. It holds the subject's Gson-mapped name and id,
 * branch and company labels, a list of error-report strings, the photo tags to shoot and a
 * report-error score. Four fields are public and the rest are private, but every field also has a
 * getter and a setter. The bean crosses components as a Parcelable. writeToParcel and the Parcel
 * constructor move the same nine fields in one order, and the photo tags are rebuilt through
 * TaskPhotoTagBean.CREATOR. TaskItemBean holds one of these beans as collect_subject_info and
 * tests canAddDetail against 1.
 */
package com.sylerel.address.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 项目名称 address
 * 描    述: task任务中建筑信息
 */
public class TaskCollectBean implements Parcelable {
    @SerializedName("branch_tag")
    public String branchTag;
    /**
     * TaskItemBean.canAddCompanyDetail treats only 1 as allowed; 0 or any other value counts as
     * not allowed.
     */
    @SerializedName("can_add_detail")
    public int canAddDetail;
    @SerializedName("company_classify")
    public String companyClassify;
    @SerializedName("company_position")
    public String companyPosition;
    @Expose
    @SerializedName("error_report_list")
    private List<String> error_report_list;
    /**
     * The JSON key "id" lands here as a long, under the name taskCollectId.
     */
    @Expose
    @SerializedName("id")
    private long taskCollectId;//采集主数据id
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("photo_tag_list")
    private List<TaskPhotoTagBean> taskPhotoTagList;
    @Expose
    @SerializedName("report_error_score")
    private int report_error_score;

    public long getTaskCollectId() {
        return taskCollectId;
    }

    public void setTaskCollectId(long taskCollectId) {
        this.taskCollectId = taskCollectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBranchTag() {
        return branchTag;
    }

    public void setBranchTag(String branchTag) {
        this.branchTag = branchTag;
    }

    public int getCanAddDetail() {
        return canAddDetail;
    }

    public void setCanAddDetail(int canAddDetail) {
        this.canAddDetail = canAddDetail;
    }

    public String getCompanyClassify() {
        return companyClassify;
    }

    public void setCompanyClassify(String companyClassify) {
        this.companyClassify = companyClassify;
    }

    public String getCompanyPosition() {
        return companyPosition;
    }

    public void setCompanyPosition(String companyPosition) {
        this.companyPosition = companyPosition;
    }

    public List<String> getError_report_list() {
        return error_report_list;
    }

    public void setError_report_list(List<String> error_report_list) {
        this.error_report_list = error_report_list;
    }

    public List<TaskPhotoTagBean> getTaskPhotoTagList() {
        return taskPhotoTagList;
    }

    public void setTaskPhotoTagList(List<TaskPhotoTagBean> taskPhotoTagList) {
        this.taskPhotoTagList = taskPhotoTagList;
    }

    public int getReport_error_score() {
        return report_error_score;
    }

    public void setReport_error_score(int report_error_score) {
        this.report_error_score = report_error_score;
    }

    /**
     * Sets all nine fields; the two lists are stored by reference as given, so later changes made
     * through the caller's list show up in this bean.
     */
    public TaskCollectBean(long taskCollectId, String branchTag, int canAddDetail, String companyClassify, String companyPosition, List<String> error_report_list, String name, List<TaskPhotoTagBean> taskPhotoTagList, int report_error_score) {
        this.taskCollectId = taskCollectId;
        this.branchTag = branchTag;
        this.canAddDetail = canAddDetail;
        this.companyClassify = companyClassify;
        this.companyPosition = companyPosition;
        this.error_report_list = error_report_list;
        this.name = name;
        this.taskPhotoTagList = taskPhotoTagList;
        this.report_error_score = report_error_score;
    }

    public TaskCollectBean() {
    }

    /**
     * Mirrors writeToParcel field by field. A list written as null by writeStringList or
     * writeTypedList comes back as null from createStringArrayList or createTypedArrayList, not as
     * an empty list.
     */
    protected TaskCollectBean(Parcel in) {
        taskCollectId = in.readLong();
        branchTag = in.readString();
        canAddDetail = in.readInt();
        companyClassify = in.readString();
        companyPosition = in.readString();
        error_report_list = in.createStringArrayList();
        name = in.readString();
        // TaskPhotoTagBean.CREATOR rebuilds each element, so each entry must have been written as
        // a TaskPhotoTagBean by writeTypedList.
        taskPhotoTagList = in.createTypedArrayList(TaskPhotoTagBean.CREATOR);
        report_error_score = in.readInt();
    }

    public static final Creator<TaskCollectBean> CREATOR = new Creator<TaskCollectBean>() {
        @Override
        public TaskCollectBean createFromParcel(Parcel in) {
            return new TaskCollectBean(in);
        }

        @Override
        public TaskCollectBean[] newArray(int size) {
            return new TaskCollectBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order without making the same change in the Parcel constructor makes every
        // later field read the wrong bytes.
        dest.writeLong(taskCollectId);
        dest.writeString(branchTag);
        dest.writeInt(canAddDetail);
        dest.writeString(companyClassify);
        dest.writeString(companyPosition);
        dest.writeStringList(error_report_list);
        dest.writeString(name);
        dest.writeTypedList(taskPhotoTagList);
        dest.writeInt(report_error_score);
    }
}
