/*
 * Holds one task as a flat bean that Gson fills from the JSON keys named in @SerializedName, and
 * that Android can pass between components as a Parcelable. Each field has a getter and a setter,
 * and receive_status is reachable through two pairs of them. writeToParcel and the Parcel
 * constructor move the same seventeen fields in the same order. The nested TaskCollectDbBean
 * travels as its own Parcelable. The write method and the constructor must therefore always change
 * together.
 */
package com.sylerel.address.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sylerel.address.dbbean.TaskCollectDbBean;

/**
 * 项目名称 address
 * 描    述:任务实体
 */
public class TaskBean implements Parcelable {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("collect_subject_info")
    private TaskCollectDbBean subjectDbBean;
    @SerializedName("company_must")
    private int company_must;
    /**
     * Boxed Float, so earning stays null when the JSON lacks it or sends null; callers unboxing
     * getEarning() must check for null first.
     */
    @SerializedName("earning")
    private Float earning;//赏金
    @SerializedName("invalid_time")
    private long invalid_time;//截止时间

    @SerializedName("lat")
    private String lat;//定位地址lat
    @SerializedName("lng")
    private String lng;//定位地址lng
    @SerializedName("receive_status")
    private int receive_status;//接取方式
    @SerializedName("task_tag")
    private String task_tag;//任务标签
    @SerializedName("task_type")
    private int task_type;//悬赏任务
    @SerializedName("title")
    private String title;
    private String zno_code;//唯一码
    @SerializedName("total_score")
    private int total_score;
    private int collect_classify_id;//采集分类
    private int subject_id;
    private String subject_name;

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public TaskCollectDbBean getSubjectDbBean() {
        return subjectDbBean;
    }

    public void setSubjectDbBean(TaskCollectDbBean subjectDbBean) {
        this.subjectDbBean = subjectDbBean;
    }

    public int getCompany_must() {
        return company_must;
    }

    public void setCompany_must(int company_must) {
        this.company_must = company_must;
    }

    public Float getEarning() {
        return earning;
    }

    public void setEarning(Float earning) {
        this.earning = earning;
    }

    public long getInvalid_time() {
        return invalid_time;
    }

    public void setInvalid_time(long invalid_time) {
        this.invalid_time = invalid_time;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getReceive_status() {
        return receive_status;
    }

    public void setReceive_status(int receive_status) {
        this.receive_status = receive_status;
    }

    public String getTask_tag() {
        return task_tag;
    }

    public void setTask_tag(String task_tag) {
        this.task_tag = task_tag;
    }

    public int getTask_type() {
        return task_type;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getZno_code() {
        return zno_code;
    }

    public void setZno_code(String zno_code) {
        this.zno_code = zno_code;
    }

    public int getTotal_score() {
        return total_score;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public int getCollect_classify_id() {
        return collect_classify_id;
    }

    public void setCollect_classify_id(int collect_classify_id) {
        this.collect_classify_id = collect_classify_id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }


    /**
     * Alias of getReceive_status: both read receive_status, and setReceive_type writes that same
     * field, so the two accessor pairs can never disagree.
     */
    public int getReceive_type() {
        return receive_status;
    }

    public void setReceive_type(int receive_status) {
        this.receive_status = receive_status;
    }

    public TaskBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so a skipped or reordered read shifts every later value onto the wrong field.
     */
    protected TaskBean(Parcel in) {
        id = in.readInt();
        address = in.readString();
        // The TaskCollectDbBean class loader lets the Parcel find that class's CREATOR; a null
        // written by writeParcelable comes back as null.
        subjectDbBean = in.readParcelable(TaskCollectDbBean.class.getClassLoader());
        company_must = in.readInt();
        invalid_time = in.readLong();
        // readValue returns the Float that was written or null, so the cast keeps a missing
        // earning as null instead of turning it into 0.
        earning = (Float) in.readValue(Float.class.getClassLoader());
        lat = in.readString();
        lng = in.readString();
        receive_status = in.readInt();
        task_tag = in.readString();
        task_type = in.readInt();
        title = in.readString();
        total_score = in.readInt();
        zno_code = in.readString();
        collect_classify_id = in.readInt();
        subject_id = in.readInt();
        subject_name = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a TaskBean from the bytes, and newArray when the
     * beans travel inside an array.
     */
    public static final Creator<TaskBean> CREATOR = new Creator<TaskBean>() {
        @Override
        public TaskBean createFromParcel(Parcel in) {
            return new TaskBean(in);
        }

        @Override
        public TaskBean[] newArray(int size) {
            return new TaskBean[size];
        }
    };
    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the layout read back by the Parcel constructor; a new field
        // must go in at the same position in both places.
        dest.writeInt(id);
        dest.writeString(address);
        dest.writeParcelable(subjectDbBean, flags);
        dest.writeInt(company_must);
        dest.writeLong(invalid_time);
        // writeValue keeps a null earning as null, so the bean can be written without one.
        dest.writeValue(earning);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeInt(receive_status);
        dest.writeString(task_tag);
        dest.writeInt(task_type);
        dest.writeString(title);
        dest.writeInt(total_score);
        dest.writeString(zno_code);
        dest.writeInt(collect_classify_id);
        dest.writeInt(subject_id);
        dest.writeString(subject_name);
    }


}
