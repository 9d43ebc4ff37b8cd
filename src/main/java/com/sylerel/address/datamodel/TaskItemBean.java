/*
 * Holds one task on the device. It combines the server fields that Gson maps from JSON with local
 * state such as database ids, building photos and floor or company entries kept in the nested
 * FloorCompanyBean. The bean also crosses components as a Parcelable. writeToParcel and the Parcel
 * constructor move twenty-eight fields in one fixed order, handing the subject to TaskCollectBean
 * and the two lists to PhotoBuildDbBean.CREATOR and FloorCompanyBean.CREATOR. canAddCompanyDetail
 * reads the subject's canAddDetail flag. FloorCompanyBean.hasUploadingPhoto checks the
 * PhotoTagBean items it holds for an upload still in progress.
 */
package com.sylerel.address.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sylerel.address.dbbean.PhotoBuildDbBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目名称 address
 * 描    述: 任务实体
 */
public class TaskItemBean implements Parcelable {
    /**
     * -1 stays until JSON or a Parcel supplies a value; Gson builds the bean through the
     * no-argument constructor, so initializers survive for keys that the JSON lacks.
     */
    @SerializedName("is_new")
    public int is_new = -1;//任务新旧标识
    /**
     * Exposed as a boxed Long by getProject_id and setProject_id; passing null to the setter
     * throws NullPointerException when the value is unboxed into this long.
     */
    @SerializedName("project_id")
    public long project_id = -1L;//		项目id,新项目需要,旧的为-1
    /**
     * Both lists start empty so callers can add to them without a null check; a setter or a Parcel
     * carrying null can still replace them with null.
     */
    @SerializedName("buidPhotoList")
    public List<PhotoBuildDbBean> buidPhotoList = new ArrayList<>();//建筑物照片
    @SerializedName("floorCompanyBeanList")
    public List<FloorCompanyBean> floorCompanyBeanList = new ArrayList<>();//建筑物楼层企业列表
    public long taskSubjectDbId = -1L;

    public String subject_name = "";

    @Expose
    @SerializedName("id")
    public long taskId;
    @Expose
    @SerializedName("address")
    public String address;
    @SerializedName("collect_subject_info")
    public TaskCollectBean collect_subject_info;
    @SerializedName("company_must")
    public int company_must;
    /**
     * Primitive float, unlike the boxed Float in TaskBean, so a missing earning reads as 0 rather
     * than null.
     */
    @SerializedName("earning")
    public float earning;//赏金
    /**
     * Kept as the raw JSON string here, while TaskBean maps the same key to a long.
     */
    @SerializedName("invalid_time")
    public String invalid_time;//截止时间
    @SerializedName("lat")
    public String lat;//定位地址lat
    @SerializedName("lng")
    public String lng;//定位地址lng
    @SerializedName("move_lat")
    public String move_lat;//移动端上次定位地址lat
    public String move_lng;//移动端上次定位地址lng
    @SerializedName("receive_status")
    public int receive_status;//接取方式
    @SerializedName("task_tag")
    public String task_tag;//任务标签
    @SerializedName("task_type")
    public int task_type;//悬赏任务
    @SerializedName("title")
    public String title;
    @SerializedName("total_score")
    public int total_score;
    @SerializedName("remark")
    public String remark;
    @SerializedName("unique_sequence")
    public String unique_sequence;
    @SerializedName("user_name")
    public String user_name;
    @SerializedName("dbId")
    public long dbId;


    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    /**
     * Boxes the primitive taskId, so the returned Long is never null.
     */
    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public TaskCollectBean getSubjectBean() {
        return collect_subject_info;
    }

    public void setSubjectBean(TaskCollectBean collect_subject_info) {
        this.collect_subject_info = collect_subject_info;
    }

    public int getCompany_must() {
        return company_must;
    }

    public void setCompany_must(int company_must) {
        this.company_must = company_must;
    }

    public float getEarning() {
        return earning;
    }

    public void setEarning(float earning) {
        this.earning = earning;
    }

    public String getInvalid_time() {
        return invalid_time;
    }

    public void setInvalid_time(String invalid_time) {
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

    public String getMove_lat() {
        return move_lat;
    }

    public void setMove_lat(String move_lat) {
        this.move_lat = move_lat;
    }

    public String getMove_lng() {
        return move_lng;
    }

    public void setMove_lng(String move_lng) {
        this.move_lng = move_lng;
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

    public String zno_code;//唯一码

    public int getTotal_score() {
        return total_score;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public Long getProject_id() {
        return project_id;
    }

    public void setProject_id(Long project_id) {
        this.project_id = project_id;
    }

    public String getUnique_sequence() {
        return unique_sequence;
    }

    public void setUnique_sequence(String unique_sequence) {
        this.unique_sequence = unique_sequence;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public long getDbId() {
        return dbId;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
    }

    public List<PhotoBuildDbBean> getBuidPhotoList() {
        return buidPhotoList;
    }

    public void setBuidPhotoList(List<PhotoBuildDbBean> buidPhotoList) {
        this.buidPhotoList = buidPhotoList;
    }

    public List<FloorCompanyBean> getFloorCompanyBeanList() {
        return floorCompanyBeanList;
    }

    public void setFloorCompanyBeanList(List<FloorCompanyBean> floorCompanyBeanList) {
        this.floorCompanyBeanList = floorCompanyBeanList;
    }

    public int getCollect_classify_id() {
        return collect_classify_id;
    }

    public void setCollect_classify_id(int collect_classify_id) {
        this.collect_classify_id = collect_classify_id;
    }

    public int collect_classify_id;

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public int subject_id;


    /**
     * Alias of the receive_status accessors; both pairs read and write the same field.
     */
    public int getReceive_type() {
        return receive_status;
    }

    public void setReceive_type(int receive_status) {
        this.receive_status = receive_status;
    }

    public long getTaskSubjectDbId() {
        return taskSubjectDbId;
    }

    public void setTaskSubjectDbId(long taskSubjectDbId) {
        this.taskSubjectDbId = taskSubjectDbId;
    }

    public TaskItemBean() {
    }

    /**
     * Reads the twenty-eight fields in exactly the order writeToParcel writes them; a missing or
     * reordered read shifts every later value onto the wrong field.
     */
    protected TaskItemBean(Parcel in) {
        taskId = in.readLong();
        address = in.readString();
        // The TaskCollectBean class loader lets readParcelable find its CREATOR; a subject written
        // as null comes back as null.
        collect_subject_info = in.readParcelable(TaskCollectBean.class.getClassLoader());
        company_must = in.readInt();
        invalid_time = in.readString();
        earning = in.readFloat();
        lat = in.readString();
        lng = in.readString();
        move_lat = in.readString();
        move_lng = in.readString();
        receive_status = in.readInt();
        task_tag = in.readString();
        task_type = in.readInt();
        title = in.readString();
        total_score = in.readInt();
        remark = in.readString();
        is_new = in.readInt();
        project_id = in.readLong();
        unique_sequence = in.readString();
        user_name = in.readString();
        dbId = in.readLong();
        // createTypedArrayList returns null, not an empty list, when a null list was written, and
        // that replaces the empty list set by the initializer.
        buidPhotoList = in.createTypedArrayList(PhotoBuildDbBean.CREATOR);
        floorCompanyBeanList = in.createTypedArrayList(FloorCompanyBean.CREATOR);
        zno_code = in.readString();
        collect_classify_id = in.readInt();
        subject_id = in.readInt();
        subject_name = in.readString();
        taskSubjectDbId = in.readLong();
    }

    /**
     * True only when canAddDetail equals 1; for example, 1 gives true, while 0 or 2 gives false.
     * collect_subject_info must be set first, or the field access throws NullPointerException.
     */
    public boolean canAddCompanyDetail() {
        return collect_subject_info.canAddDetail == 1;
    }

    /**
     * Android uses createFromParcel to rebuild a TaskItemBean, and newArray for arrays of them.
     */
    public static final Creator<TaskItemBean> CREATOR = new Creator<TaskItemBean>() {
        @Override
        public TaskItemBean createFromParcel(Parcel in) {
            return new TaskItemBean(in);
        }

        @Override
        public TaskItemBean[] newArray(int size) {
            return new TaskItemBean[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout; any new field must be added at the same spot here and
        // in the Parcel constructor.
        dest.writeLong(taskId);
        dest.writeString(address);
        dest.writeParcelable(collect_subject_info, flags);
        dest.writeInt(company_must);
        dest.writeString(invalid_time);
        dest.writeFloat(earning);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(move_lat);
        dest.writeString(move_lng);
        dest.writeInt(receive_status);
        dest.writeString(task_tag);
        dest.writeInt(task_type);
        dest.writeString(title);
        dest.writeInt(total_score);
        dest.writeString(remark);
        dest.writeInt(is_new);
        dest.writeLong(project_id);
        dest.writeString(unique_sequence);
        dest.writeString(user_name);
        dest.writeLong(dbId);
        // writeTypedList writes each element through its own writeToParcel, so every entry must be
        // a PhotoBuildDbBean; a null list is written as a marker that reads back as null.
        dest.writeTypedList(buidPhotoList);
        dest.writeTypedList(floorCompanyBeanList);
        dest.writeString(zno_code);
        dest.writeInt(collect_classify_id);
        dest.writeInt(subject_id);
        dest.writeString(subject_name);
        dest.writeLong(taskSubjectDbId);
    }


    /**
     * One floor or company entry of a task. It is linked to its task by taskDbId, holds the photos
     * to take, and carries currentPosition and checkSelceted. Like the outer bean, it is both
     * mapped by Gson and Parcelable.
     */
    public static class FloorCompanyBean implements Parcelable {
        /**
         * Stays -1 until a database id is set through setDbId, the five-argument constructor or a
         * Parcel.
         */
        @SerializedName("dbId")
        public long dbId = -1;//建筑物楼层企业保存到数据库之后的id
        @SerializedName("floorName")
        public String floorName;//楼层或者企业名称
        /**
         * Starts empty, and the five-argument constructor leaves it empty, so photos are added
         * afterwards or set through setCompanyPhotoDbBeans.
         */
        @SerializedName("companyPhotoDbBeans")
        public List<PhotoTagBean> companyPhotoDbBeans = new ArrayList<>();//需要拍摄的照片列表
        @SerializedName("taskDbId")
        public long taskDbId;//建筑物楼层所属任务数据库id
        @SerializedName("currentPosition")
        public int currentPosition = -1;
        @SerializedName("checkSelceted")
        public boolean checkSelceted = false;


        public long getDbId() {
            return dbId;
        }

        public void setDbId(long dbId) {
            this.dbId = dbId;
        }

        public String getFloorName() {
            return floorName;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public List<PhotoTagBean> getCompanyPhotoDbBeans() {
            return companyPhotoDbBeans;
        }

        public void setCompanyPhotoDbBeans(List<PhotoTagBean> companyPhotoDbBeans) {
            this.companyPhotoDbBeans = companyPhotoDbBeans;
        }

        public long getTaskDbId() {
            return taskDbId;
        }

        public void setTaskDbId(long taskDbId) {
            this.taskDbId = taskDbId;
        }

        public int getCurrentPosition() {
            return currentPosition;
        }

        public void setCurrentPosition(int currentPosition) {
            this.currentPosition = currentPosition;
        }

        public boolean isCheckSelceted() {
            return checkSelceted;
        }

        public void setCheckSelceted(boolean checkSelceted) {
            this.checkSelceted = checkSelceted;
        }

        public FloorCompanyBean() {
        }

        /**
         * Sets every field except companyPhotoDbBeans, which keeps the empty list from its
         * initializer.
         */
        public FloorCompanyBean(long dbId, String floorName, long taskDbId, int currentPosition, boolean checkSelceted) {
            this.dbId = dbId;
            this.floorName = floorName;
            this.taskDbId = taskDbId;
            this.currentPosition = currentPosition;
            this.checkSelceted = checkSelceted;
        }

        /**
         * Reads in the order writeToParcel writes; checkSelceted comes back true for any nonzero
         * byte.
         */
        protected FloorCompanyBean(Parcel in) {
            dbId = in.readLong();
            floorName = in.readString();
            companyPhotoDbBeans = in.createTypedArrayList(PhotoTagBean.CREATOR);
            taskDbId = in.readLong();
            currentPosition = in.readInt();
            checkSelceted = in.readByte() != 0;
        }

        public static final Creator<FloorCompanyBean> CREATOR = new Creator<FloorCompanyBean>() {
            @Override
            public FloorCompanyBean createFromParcel(Parcel in) {
                return new FloorCompanyBean(in);
            }

            @Override
            public FloorCompanyBean[] newArray(int size) {
                return new FloorCompanyBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(dbId);
            dest.writeString(floorName);
            dest.writeTypedList(companyPhotoDbBeans);
            dest.writeLong(taskDbId);
            dest.writeInt(currentPosition);
            // true is stored as byte 1 and false as byte 0, which matches the != 0 test in the
            // Parcel constructor.
            dest.writeByte((byte) (checkSelceted ? 1 : 0));
        }

        /**
         * 判断当前楼层是否还有上传中的照片
         *
         * @return true 有
         */
        public boolean hasUploadingPhoto() {
            // A null or empty photo list counts as still uploading, so the method returns true
            // before the loop runs.
            if (companyPhotoDbBeans == null || companyPhotoDbBeans.isEmpty()) {
                return true;
            }
            // Returns true at the first PhotoTagBean whose isUploading() is true; for example,
            // with [not uploading, uploading] it stops at the second item, while with [not
            // uploading, not uploading] it falls through to false.
            for (PhotoTagBean bean : companyPhotoDbBeans) {
                if (bean.isUploading()){
                    return true;
                }
            }
            // Reached only when the list is non-empty and no photo reports that it is uploading.
            return false;
        }
    }
}
