/*
 * Holds one batch task as decoded from JSON by Gson, with nested lists of sub-tasks, error reports
 * and audit notes, and carries it between Android components as a Parcel. Gson fills each field
 * either from its SerializedName key or, where there is none, from the field's own name.
 * writeToParcel flattens every field in a fixed sequence, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence. The nested Error and Photo
 * classes follow the same pattern, so any field added to one class needs a matching write and read
 * at the same position.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AoiListTask implements Parcelable {
    /**
     * Filled from the JSON key road_type. Although it is declared first, it is the last value
     * written in writeToParcel and the last value read in the Parcel constructor.
     */
    @SerializedName("road_type")
    private int roadType;

    public int getRoadType() {
        return roadType;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    @SerializedName("aoi_guid")
    private String aoiGuid; // string 批量任务的guid id
    @SerializedName("aoi_name")
    private String aoiName; // string 批量任务的名称
    @SerializedName("aoi_polygon")
    private String aoiPolygon; // string 批量任务的多边形范围，经纬度空格间隔（格式：“经度 纬度 经度 纬度 经度 纬度...”）
    @SerializedName("aoi_task_num")
    private int aoiTaskNum; // number 批量任务的子任务总数
    @SerializedName("aoi_type")
    private int aoiType; //int 任务类型 0 没向当前用户推送过
    /**
     * These fields have no SerializedName, so Gson matches JSON keys spelled exactly like the
     * field names, for example earning, expire_time and tasks.
     */
    private double earning; // 批量任务的总测试价格
    private String expire_time; // string 批量任务的失效时间，格式为 yy-mm-dd
    @SerializedName("undo_num")
    private int undoNum; //int 任务未执行的数量
    private List<Task> tasks; // array[Task] 该批量任务下的子任务
    @SerializedName("aoi_address")
    private String aoiAddress; // string 地址
    @SerializedName("aoi_earning")
    private double aoiEarning; // 该任务的收益
    @SerializedName("aoi_lat")
    private double aoiLat; // 纬度（中心点）
    @SerializedName("aoi_lng")
    private double aoiLng; // 经度（中心点）
    /**
     * Gson maps this from a key named isUsed. In a Parcel it travels as a single byte rather than
     * as an int.
     */
    private boolean isUsed; //是否是已下载的任务
    private int classify; //任务分类 0 有序 1 无序
    @SerializedName("km_length")
    private double kmLength; //批量线类型任务的平均长度
    @SerializedName("retrial_status")
    private int retrialStatus; //是否领取 0 未领取 1 已领取
    @SerializedName("is_package")
    private int isPackage; //是否是任务包 1 是（批量任务） 0 不是
    @SerializedName("end_flag")
    private int endFlag;
    @SerializedName("audit_status")
    private int auditStatus;//批量任务的审核状态 1 入库审核未通过 2 末审未通过
    @SerializedName("errors")
    private List<Error> errors;
    private int isUncompleted;//是否是未完成任务 0 不是 1 是
    @SerializedName("audit_unpass_cause")
    private List<String> auditUnpassCause;
    @SerializedName("audit_info")
    private List<Task.AuditBean> auditInfo;
    private int priority;//是否有星 0 为无星 1为有星
    @SerializedName("collect_type")
    private int collectType;

    /**
     * These are mapped from the plain keys lat and lng and are kept separately from aoiLat and
     * aoiLng. Both pairs are parcelled independently, so setting one pair does not change the
     * other.
     */
    @SerializedName("lat")
    private double lat;

    @SerializedName("lng")
    private double lng;

    private String polygon;

    public String getPolygon() {
        return polygon;
    }

    public void setPolygon(String polygon) {
        this.polygon = polygon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getIsUncompleted() {
        return isUncompleted;
    }

    public void setIsUncompleted(int isUncompleted) {
        this.isUncompleted = isUncompleted;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    public double getAoiEarning() {
        return aoiEarning;
    }

    public void setAoiEarning(double aoiEarning) {
        this.aoiEarning = aoiEarning;
    }

    public double getAoiLat() {
        return aoiLat;
    }

    public void setAoiLat(double aoiLat) {
        this.aoiLat = aoiLat;
    }

    public double getAoiLng() {
        return aoiLng;
    }

    public void setAoiLng(double aoiLng) {
        this.aoiLng = aoiLng;
    }

    /**
     * Substitutes "" for a null address only in the returned value. The field itself stays null,
     * so writeToParcel still writes a null string.
     */
    public String getAoiAddress() {
        if (null == aoiAddress) {
            return "";
        }
        return aoiAddress;
    }

    public void setAoiAddress(String aoiAddress) {
        this.aoiAddress = aoiAddress;
    }

    public String getAoiGuid() {
        return aoiGuid;
    }

    public void setAoiGuid(String aoiGuid) {
        this.aoiGuid = aoiGuid;
    }

    public String getAoiName() {
        return aoiName;
    }

    public void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }

    public String getAoiPolygon() {
        return aoiPolygon;
    }

    public void setAoiPolygon(String aoiPolygon) {
        this.aoiPolygon = aoiPolygon;
    }

    public int getAoiTaskNum() {
        return aoiTaskNum;
    }

    public void setAoiTaskNum(int aoiTaskNum) {
        this.aoiTaskNum = aoiTaskNum;
    }

    public int getAoiType() {
        return aoiType;
    }

    public void setAoiType(int aoiType) {
        this.aoiType = aoiType;
    }

    public double getEarning() {
        return earning;
    }

    public void setEarning(double earning) {
        this.earning = earning;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public int getUndoNum() {
        return undoNum;
    }

    public void setUndoNum(int undoNum) {
        this.undoNum = undoNum;
    }

    public int getIsPackage() {
        return isPackage;
    }

    public void setIsPackage(int isPackage) {
        this.isPackage = isPackage;
    }

    public double getKmLength() {
        return kmLength;
    }

    public void setKmLength(double kmLength) {
        this.kmLength = kmLength;
    }

    public int getRetrialStatus() {
        return retrialStatus;
    }

    public void setRetrialStatus(int retrialStatus) {
        this.retrialStatus = retrialStatus;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getEndFlag() {
        return endFlag;
    }

    public void setEndFlag(int endFlag) {
        this.endFlag = endFlag;
    }

    /**
     * Returns the stored list itself, which is null when neither Gson nor setTasks has set it.
     * Unlike getAuditUnpassCause and getAuditInfo, this getter does not create an empty default.
     */
    public List<Task> getTasks() {
        return tasks;
    }

    public void setTasks(List<Task> tasks) {
        this.tasks = tasks;
    }

    public List<Error> getErrors() {
        return errors;
    }

    public void setErrors(List<Error> errors) {
        this.errors = errors;
    }

    /**
     * Creates the list on first access and stores it in the field. Items a caller adds to the
     * returned list are therefore kept, and a later writeToParcel writes an empty list instead of
     * null.
     */
    public List<String> getAuditUnpassCause() {
        if (null == auditUnpassCause){
            auditUnpassCause = new ArrayList<>();
        }
        return auditUnpassCause;
    }

    public void setAuditUnpassCause(List<String> auditUnpassCause) {
        this.auditUnpassCause = auditUnpassCause;
    }


    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Uses the same lazy creation as getAuditUnpassCause: once called, auditInfo is never null,
     * and the empty list it creates is what gets parcelled.
     */
    public List<Task.AuditBean> getAuditInfo() {
        if (null == auditInfo){
            auditInfo = new ArrayList<>();
        }
        return auditInfo;
    }

    public void setAuditInfo(List<Task.AuditBean> auditInfo) {
        this.auditInfo = auditInfo;
    }

    public int getCollectType() {
        return collectType;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    /**
     * No-argument constructor for direct creation; all numeric fields start at 0 and all
     * references start at null.
     */
    public AoiListTask() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.aoiGuid);
        dest.writeString(this.aoiName);
        dest.writeString(this.aoiPolygon);
        dest.writeInt(this.aoiTaskNum);
        dest.writeInt(this.aoiType);
        dest.writeDouble(this.earning);
        dest.writeString(this.expire_time);
        dest.writeInt(this.undoNum);
        // writeTypedList marks a null list with -1, and createTypedArrayList turns that marker
        // back into null. A null tasks list therefore arrives as null, and an empty list arrives
        // as empty; each element is written by its own writeToParcel.
        dest.writeTypedList(this.tasks);
        dest.writeString(this.aoiAddress);
        dest.writeDouble(this.aoiEarning);
        dest.writeDouble(this.aoiLat);
        dest.writeDouble(this.aoiLng);
        // The boolean is encoded as byte 1 for true and byte 0 for false.
        dest.writeByte(this.isUsed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.classify);
        dest.writeDouble(this.kmLength);
        dest.writeInt(this.retrialStatus);
        dest.writeInt(this.isPackage);
        dest.writeInt(this.endFlag);
        dest.writeInt(this.auditStatus);
        dest.writeTypedList(this.errors);
        dest.writeInt(this.isUncompleted);
        // A null auditUnpassCause is written as null here unless getAuditUnpassCause was called
        // first, in which case an empty list is written.
        dest.writeStringList(this.auditUnpassCause);
        dest.writeTypedList(auditInfo);
        dest.writeInt(this.priority);
        dest.writeInt(this.collectType);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.polygon);
        dest.writeInt(this.roadType);
    }

    /**
     * Rebuilds the object by reading values in exactly the order writeToParcel wrote them. Android
     * reaches this constructor only through CREATOR.
     */
    protected AoiListTask(Parcel in) {
        this.aoiGuid = in.readString();
        this.aoiName = in.readString();
        this.aoiPolygon = in.readString();
        this.aoiTaskNum = in.readInt();
        this.aoiType = in.readInt();
        this.earning = in.readDouble();
        this.expire_time = in.readString();
        this.undoNum = in.readInt();
        // Task.CREATOR rebuilds each sub-task from its parcelled form, and a list written as null
        // comes back as null.
        this.tasks = in.createTypedArrayList(Task.CREATOR);
        this.aoiAddress = in.readString();
        this.aoiEarning = in.readDouble();
        this.aoiLat = in.readDouble();
        this.aoiLng = in.readDouble();
        // Any nonzero byte reads as true, so the 1/0 encoding written above round-trips.
        this.isUsed = in.readByte() != 0;
        this.classify = in.readInt();
        this.kmLength = in.readDouble();
        this.retrialStatus = in.readInt();
        this.isPackage = in.readInt();
        this.endFlag = in.readInt();
        this.auditStatus = in.readInt();
        this.errors = in.createTypedArrayList(Error.CREATOR);
        this.isUncompleted = in.readInt();
        this.auditUnpassCause = in.createStringArrayList();
        this.auditInfo = in.createTypedArrayList(Task.AuditBean.CREATOR);
        this.priority = in.readInt();
        this.collectType = in.readInt();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.polygon = in.readString();
        this.roadType = in.readInt();
    }

    /**
     * Android uses this creator to unmarshal AoiListTask objects. newArray only allocates an array
     * of null slots of the requested size for typed-array reads.
     */
    public static final Parcelable.Creator<AoiListTask> CREATOR = new Parcelable.Creator<AoiListTask>() {
        @Override
        public AoiListTask createFromParcel(Parcel source) {
            return new AoiListTask(source);
        }

        @Override
        public AoiListTask[] newArray(int size) {
            return new AoiListTask[size];
        }
    };

    /**
     * One error report attached to the batch task, with cause texts, photos, the location as
     * strings and its own audit data. It is decoded by Gson and parcelled in the same way as the
     * outer class.
     */
    public static class Error implements Parcelable {
        private String error_cause_txt;//补充描述
        private List<String> error_cause;//错误原因
        private List<Photo> error_photos;//照片
        private String dot_lat;//照片位置纬度
        private String dot_lng;//照片位置经度
        private int type;//1为补充类型数据 有照片和补充信息 2为更正类型数据 无照片和补充信息
        private int audit_status;// 1发现错误的图

        /**
         * The JSON key audit_info maps to auditInfo; the other fields of Error have no
         * SerializedName and use their underscore names as JSON keys.
         */
        @SerializedName("audit_info")
        private List<Task.AuditBean> auditInfo;
        private List<String> audit_result;


        public Error() {
        }

        public String getError_cause_txt() {
            return error_cause_txt;
        }

        public void setError_cause_txt(String error_cause_txt) {
            this.error_cause_txt = error_cause_txt;
        }

        public List<String> getError_cause() {
            return error_cause;
        }

        public void setError_cause(List<String> error_cause) {
            this.error_cause = error_cause;
        }

        public List<Photo> getError_photos() {
            return error_photos;
        }

        public void setError_photos(List<Photo> error_photos) {
            this.error_photos = error_photos;
        }

        public String getDot_lat() {
            return dot_lat;
        }

        public void setDot_lat(String dot_lat) {
            this.dot_lat = dot_lat;
        }

        public String getDot_lng() {
            return dot_lng;
        }

        public void setDot_lng(String dot_lng) {
            this.dot_lng = dot_lng;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getAudit_status() {
            return audit_status;
        }

        public void setAudit_status(int audit_status) {
            this.audit_status = audit_status;
        }

        /**
         * Lazily stores an empty list on first access, so after this call writeToParcel writes an
         * empty list for audit_result instead of null.
         */
        public List<String> getAudit_result() {
            if (null == audit_result){
                audit_result = new ArrayList<>();
            }
            return audit_result;
        }

        public void setAudit_result(List<String> audit_result) {
            this.audit_result = audit_result;
        }

        /**
         * Uses the same lazy creation as getAudit_result; the stored list is the one that later
         * gets parcelled.
         */
        public List<Task.AuditBean> getAuditInfo() {
            if (null == auditInfo){
                auditInfo = new ArrayList<>();
            }
            return auditInfo;
        }

        public void setAuditInfo(List<Task.AuditBean> auditInfo) {
            this.auditInfo = auditInfo;
        }

        /**
         * Holds a pair of photo URLs in public fields with no accessors. Its parcel form is
         * origin_url followed by photo_url, and its Parcel constructor reads them back in that
         * order.
         */
        public static class Photo implements Parcelable {
            public String origin_url; // string
            public String photo_url; // string

            protected Photo(Parcel in) {
                origin_url = in.readString();
                photo_url = in.readString();
            }

            public Photo() {
            }

            public static final Creator<Photo> CREATOR = new Creator<Photo>() {
                @Override
                public Photo createFromParcel(Parcel in) {
                    return new Photo(in);
                }

                @Override
                public Photo[] newArray(int size) {
                    return new Photo[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.origin_url);
                dest.writeString(this.photo_url);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.error_cause_txt);
            dest.writeStringList(this.error_cause);
            dest.writeTypedList(this.error_photos);
            dest.writeString(this.dot_lat);
            dest.writeString(this.dot_lng);
            dest.writeInt(this.type);
            dest.writeInt(this.audit_status);
            dest.writeStringList(this.audit_result);
            dest.writeTypedList(this.auditInfo);
        }

        /**
         * Reads the fields in the order written above; Photo.CREATOR and Task.AuditBean.CREATOR
         * rebuild the nested lists, with null lists coming back as null.
         */
        protected Error(Parcel in) {
            this.error_cause_txt = in.readString();
            this.error_cause = in.createStringArrayList();
            this.error_photos = in.createTypedArrayList(Photo.CREATOR);
            this.dot_lat = in.readString();
            this.dot_lng = in.readString();
            this.type = in.readInt();
            this.audit_status = in.readInt();
            this.audit_result = in.createStringArrayList();
            this.auditInfo = in.createTypedArrayList(Task.AuditBean.CREATOR);
        }

        public static final Creator<Error> CREATOR = new Creator<Error>() {
            @Override
            public Error createFromParcel(Parcel source) {
                return new Error(source);
            }

            @Override
            public Error[] newArray(int size) {
                return new Error[size];
            }
        };
    }


}
