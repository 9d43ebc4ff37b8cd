/*
 * Holds one task record decoded from JSON by Gson, together with its nested photo, building-unit
 * and audit records, and lets the whole tree be passed between Android components as a Parcel.
 * Gson fills the private fields directly, using the @SerializedName key where one is given. The
 * getters turn a null string into "" and a null list into an empty list, so callers can skip null
 * checks. writeToParcel and the protected Parcel constructor work as a pair: every field is
 * written and read back in one fixed sequence, and the nested types' CREATOR objects rebuild the
 * child lists inside that sequence.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain data holder with no logic beyond null-defaulting getters. The public no-arg constructor
 * serves Gson and callers, and the protected Parcel constructor is reached through CREATOR.
 */
public class Task implements Parcelable {
    private String address;
    @SerializedName("expire_time")
    private String expireTime;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("audit_status")
    private int auditStatus;
    /**
     * Numeric fields are primitives, so a key missing from the JSON leaves them at 0 or 0.0 rather
     * than null.
     */
    private double award;
    private String id;
    private int is_new;
    /**
     * With lng, a coordinate of 0.0 cannot be told apart from a coordinate the server did not
     * send.
     */
    private double lat;
    private double lng;
    private String name;
    private int retry;
    private int type;
    private int available;
    private String buildingName;
    @SerializedName("collect_type")
    private int collectType;
    private int classify;
    /**
     * Decoded from a JSON array of numbers. It is read back through readList, and the class loader
     * given there is Integer's.
     */
    @SerializedName("need_work")
    private List<Integer> needWork;
    private List<PhotosBean> photos;
    /**
     * Kept as the raw server string; nothing in this class parses it. The same holds for
     * aoiPolygon.
     */
    private String polygon;
    private String guid;
    @SerializedName("audit_result")
    private List<String> auditResult;
    private String aoiName;
    private int aoiType;
    private double earning;
    private String aoiPolygon;

    @SerializedName("collect_single_unit_attr")
    private int collectSingleUnitAttr;
    private double kmLength;//长度
    private int endFalg;//是否结束线
    private int totalNum;

    /**
     * A boolean field. The Parcel carries it as a single byte, because writeToParcel converts it
     * to 1 or 0.
     */
    @SerializedName("show_extra_info")
    private boolean showExtraInfo;

    /**
     * These accessors sit among the field declarations. Field order in the source has no effect on
     * the Parcel layout, which follows writeToParcel alone.
     */
    public int getCollectSingleUnitAttr() {
        return collectSingleUnitAttr;
    }

    public void setCollectSingleUnitAttr(int collectSingleUnitAttr) {
        this.collectSingleUnitAttr = collectSingleUnitAttr;
    }

    /**
     * Each element carries its own photo and audit lists, so this field is the deepest branch of
     * the parcelled tree.
     */
    @SerializedName("build_unit")
    private List<BuildingUnitBean> buildUnit;
    @SerializedName("error_cause")
    private int errorCause;
    @SerializedName("error_cause_txt")
    private String errorCauseTxt;
    private int priority;
    @SerializedName("audit_info")
    private List<AuditBean> auditInfo;
    @SerializedName("is_delete")
    private int isDelete;

    public Task() {
    }

    public boolean isShowExtraInfo() {
        return showExtraInfo;
    }

    public void setShowExtraInfo(boolean showExtraInfo) {
        this.showExtraInfo = showExtraInfo;
    }

    public int getEndFalg() {
        return endFalg;
    }

    public void setEndFalg(int endFalg) {
        this.endFalg = endFalg;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public double getKmLength() {
        return kmLength;
    }

    public void setKmLength(double kmLength) {
        this.kmLength = kmLength;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    /**
     * Returns "" for null but leaves the field itself null. writeToParcel still writes the null,
     * so a round trip keeps it null rather than "".
     */
    public String getAddress() {
        if (address == null) return "";
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getExpireTime() {
        if (expireTime == null) return "";
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getIconUrl() {
        if (iconUrl == null) return "";
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public double getAward() {
        return award;
    }

    public void setAward(double award) {
        this.award = award;
    }

    public String getId() {
        if (id == null) return "";
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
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

    public String getName() {
        if (name == null) return "";
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRetry() {
        return retry;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }




    public int getCollectType() {
        return collectType;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    /**
     * When the field is null, this creates the list and stores it. The returned list is therefore
     * the live one: adding to it changes this task, and writeToParcel later writes those
     * additions.
     */
    public List<String> getAuditResult() {
        if (auditResult == null) auditResult = new ArrayList<>();
        return auditResult;
    }

    public void setAuditResult(List<String> auditResult) {
        this.auditResult = auditResult;
    }

    /**
     * Unlike getAuditResult, a null field yields a fresh list that is not stored. Anything added
     * to it is dropped and the next call returns another empty list, so use setNeedWork to attach
     * values.
     */
    public List<Integer> getNeedWork() {
        if (needWork == null) return new ArrayList<>();
        return needWork;
    }

    public void setNeedWork(List<Integer> needWork) {
        this.needWork = needWork;
    }

    /**
     * Same as getNeedWork: a null field returns a new, unstored list each time. Call setPhotos to
     * attach photos.
     */
    public List<PhotosBean> getPhotos() {
        if (photos == null) return new ArrayList<>();
        return photos;
    }

    public void setPhotos(List<PhotosBean> photos) {
        this.photos = photos;
    }


    public String getPolygon() {
        if (polygon == null) return "";
        return polygon;
    }

    public void setPolygon(String polygon) {
        this.polygon = polygon;
    }

    public String getGuid() {
        if (guid == null) return "";
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getAoiName() {
        if (aoiName == null) return "";
        return aoiName;
    }

    public void setAoiName(String aoiName) {
        this.aoiName = aoiName;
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

    public String getAoiPolygon() {
        if (aoiPolygon == null) return "";
        return aoiPolygon;
    }

    public void setAoiPolygon(String aoiPolygon) {
        this.aoiPolygon = aoiPolygon;
    }

    /**
     * Creates and stores the list on first access when it is null, so items added to the returned
     * list stay with the task.
     */
    public List<BuildingUnitBean> getBuildUnit() {
        if (buildUnit == null) buildUnit = new ArrayList<>();
        return buildUnit;
    }

    public void setBuildUnit(List<BuildingUnitBean> buildUnit) {
        this.buildUnit = buildUnit;
    }

    public int getErrorCause() {
        return errorCause;
    }

    public void setErrorCause(int errorCause) {
        this.errorCause = errorCause;
    }

    /**
     * Unlike the other string getters, this returns the field as it is, which can be null.
     */
    public String getErrorCauseTxt() {
        return errorCauseTxt;
    }

    public void setErrorCauseTxt(String errorCauseTxt) {
        this.errorCauseTxt = errorCauseTxt;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Stores a new empty list when the field is null, so the returned list is the one
     * writeToParcel writes.
     */
    public List<AuditBean> getAuditInfo() {
        if (auditInfo == null) auditInfo = new ArrayList<>();
        return auditInfo;
    }

    public void setAuditInfo(List<AuditBean> auditInfo) {
        this.auditInfo = auditInfo;
    }

    @Override
    public int describeContents() {
        // 0 tells Android that no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.expireTime);
        dest.writeString(this.iconUrl);
        dest.writeInt(this.auditStatus);
        dest.writeDouble(this.award);
        dest.writeString(this.id);
        dest.writeInt(this.is_new);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.name);
        dest.writeInt(this.retry);
        dest.writeInt(this.type);
        dest.writeInt(this.available);
        dest.writeString(this.buildingName);
        // writeList writes the size and then each Integer with a value-type tag, which is what
        // readList expects.
        dest.writeList(this.needWork);
        // writeTypedList writes the count, or -1 for a null list, and then calls each PhotosBean's
        // own writeToParcel. createTypedArrayList in the constructor reverses this.
        dest.writeTypedList(this.photos);
        dest.writeString(this.polygon);
        dest.writeString(this.guid);
        // Paired with createStringArrayList. A null list is written as -1 and comes back null,
        // which getAuditResult then replaces with an empty list.
        dest.writeStringList(this.auditResult);
        dest.writeString(this.aoiName);
        dest.writeInt(this.aoiType);
        dest.writeDouble(this.earning);
        dest.writeString(this.aoiPolygon);
        // classify and the values after it follow the nested lists, not their declaration order.
        // The constructor reads them in this same position.
        dest.writeInt(this.classify);
        dest.writeDouble(this.kmLength);
        dest.writeInt(this.endFalg);
        dest.writeInt(this.totalNum);
        dest.writeTypedList(this.buildUnit);
        dest.writeInt(this.errorCause);
        dest.writeString(this.errorCauseTxt);
        dest.writeTypedList(this.auditInfo);
        dest.writeInt(this.priority);
        dest.writeInt(this.isDelete);
        dest.writeInt(this.collectSingleUnitAttr);
        // The boolean is stored as one byte, 1 for true and 0 for false. It is decoded with != 0.
        dest.writeByte(this.showExtraInfo ? (byte) 1 : (byte) 0);
        // collectType is the last value in the layout even though it is declared early. The
        // constructor must keep reading it last.
        dest.writeInt(this.collectType);
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. Each line here corresponds
     * to the write at the same position there.
     */
    protected Task(Parcel in) {
        this.address = in.readString();
        this.expireTime = in.readString();
        this.iconUrl = in.readString();
        this.auditStatus = in.readInt();
        this.award = in.readDouble();
        this.id = in.readString();
        this.is_new = in.readInt();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.name = in.readString();
        this.retry = in.readInt();
        this.type = in.readInt();
        this.available = in.readInt();
        this.buildingName = in.readString();
        // readList appends into a list that already exists, so the list is allocated first. As a
        // result needWork is never null after unparceling, even when it was null when written.
        this.needWork = new ArrayList<Integer>();
        in.readList(this.needWork, Integer.class.getClassLoader());
        // Builds a new list from the count written by writeTypedList, using PhotosBean.CREATOR for
        // each element. A count of -1 yields null.
        this.photos = in.createTypedArrayList(PhotosBean.CREATOR);
        this.polygon = in.readString();
        this.guid = in.readString();
        this.auditResult = in.createStringArrayList();
        this.aoiName = in.readString();
        this.aoiType = in.readInt();
        this.earning = in.readDouble();
        this.aoiPolygon = in.readString();
        this.classify = in.readInt();
        this.kmLength = in.readDouble();
        this.endFalg = in.readInt();
        this.totalNum = in.readInt();
        // BuildingUnitBean.CREATOR rebuilds each unit, and that in turn rebuilds its photo and
        // audit lists, all within this same read sequence.
        this.buildUnit = in.createTypedArrayList(BuildingUnitBean.CREATOR);
        this.errorCause = in.readInt();
        this.errorCauseTxt = in.readString();
        this.auditInfo = in.createTypedArrayList(AuditBean.CREATOR);
        this.priority = in.readInt();
        this.isDelete = in.readInt();
        this.collectSingleUnitAttr = in.readInt();
        // Any nonzero byte decodes as true. writeToParcel only ever writes 1 or 0.
        this.showExtraInfo = in.readByte() != 0;
        this.collectType = in.readInt();
    }

    /**
     * Android's Parcel and Intent-extra code locates the factory through this public static field
     * named CREATOR. createFromParcel delegates to the protected constructor.
     */
    public static final Creator<Task> CREATOR = new Creator<Task>() {
        @Override
        public Task createFromParcel(Parcel source) {
            return new Task(source);
        }

        @Override
        public Task[] newArray(int size) {
            // Used when a typed array of tasks is read. It only allocates the array; the elements
            // are filled in by the caller.
            return new Task[size];
        }
    };

    /**
     * One photo entry of a task. Its getters return raw values, nulls included, unlike Task's
     * string getters.
     */
    public static class PhotosBean implements Parcelable {
        @SerializedName("extend_attr_info")
        private String extendAttrInfo;
        @SerializedName("photo_tag")
        private int photoTag;
        @SerializedName("photo_type")
        private String photoType;
        @SerializedName("photo_url")
        private String photoUrl;
        @SerializedName("origin_url")
        private String originUrl;


        public String getExtendAttrInfo() {
            return extendAttrInfo;
        }

        public void setExtendAttrInfo(String extendAttrInfo) {
            this.extendAttrInfo = extendAttrInfo;
        }

        public int getPhotoTag() {
            return photoTag;
        }

        public void setPhotoTag(int photoTag) {
            this.photoTag = photoTag;
        }

        public String getPhotoType() {
            return photoType;
        }

        public void setPhotoType(String photoType) {
            this.photoType = photoType;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getOriginUrl() {
            return originUrl;
        }

        public void setOriginUrl(String originUrl) {
            this.originUrl = originUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.extendAttrInfo);
            dest.writeInt(this.photoTag);
            dest.writeString(this.photoType);
            dest.writeString(this.photoUrl);
            dest.writeString(this.originUrl);
        }

        public PhotosBean() {
        }

        /**
         * Mirrors writeToParcel: extendAttrInfo, photoTag, photoType, photoUrl, then originUrl.
         */
        protected PhotosBean(Parcel in) {
            this.extendAttrInfo = in.readString();
            this.photoTag = in.readInt();
            this.photoType = in.readString();
            this.photoUrl = in.readString();
            this.originUrl = in.readString();
        }

        public static final Creator<PhotosBean> CREATOR = new Creator<PhotosBean>() {
            @Override
            public PhotosBean createFromParcel(Parcel source) {
                return new PhotosBean(source);
            }

            @Override
            public PhotosBean[] newArray(int size) {
                return new PhotosBean[size];
            }
        };
    }

    /**
     * One building unit in Task.buildUnit, holding its own photo list and its own audit list. Both
     * lists get the same create-and-store null handling as Task's lists.
     */
    public static class BuildingUnitBean implements Parcelable {
        @SerializedName("extend_attr_info")
        private String extendAttrInfo;
        @SerializedName("buildunit_photos")
        private List<BuildUnitPhotosBean> buildUnitPhotos;
        @SerializedName("audit_info")
        private List<AuditBean> auditInfo;

        public String getExtendAttrInfo() {
            return extendAttrInfo;
        }

        public void setExtendAttrInfo(String extendAttrInfo) {
            this.extendAttrInfo = extendAttrInfo;
        }

        /**
         * Creates and stores an empty list when the field is null, so additions made through the
         * returned list are kept.
         */
        public List<BuildUnitPhotosBean> getBuildUnitPhotos() {
            if (buildUnitPhotos == null) buildUnitPhotos = new ArrayList<>();
            return buildUnitPhotos;
        }

        public void setBuildUnitPhotos(List<BuildUnitPhotosBean> buildUnitPhotos) {
            this.buildUnitPhotos = buildUnitPhotos;
        }

        public List<AuditBean> getAuditInfo() {
            if (auditInfo == null) auditInfo = new ArrayList<>();
            return auditInfo;
        }

        public void setAuditInfo(List<AuditBean> auditInfo) {
            this.auditInfo = auditInfo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.extendAttrInfo);
            dest.writeTypedList(this.buildUnitPhotos);
            dest.writeTypedList(this.auditInfo);
        }

        public BuildingUnitBean() {
        }

        /**
         * Reads back in write order. Each typed list is rebuilt with the CREATOR of its element
         * type.
         */
        protected BuildingUnitBean(Parcel in) {
            this.extendAttrInfo = in.readString();
            this.buildUnitPhotos = in.createTypedArrayList(BuildUnitPhotosBean.CREATOR);
            // Uses the same AuditBean.CREATOR as Task.auditInfo, since both lists hold AuditBean
            // elements.
            this.auditInfo = in.createTypedArrayList(AuditBean.CREATOR);
        }

        public static final Creator<BuildingUnitBean> CREATOR = new Creator<BuildingUnitBean>() {
            @Override
            public BuildingUnitBean createFromParcel(Parcel source) {
                return new BuildingUnitBean(source);
            }

            @Override
            public BuildingUnitBean[] newArray(int size) {
                return new BuildingUnitBean[size];
            }
        };

        /**
         * A photo record for a building unit. It carries fileType and no extendAttrInfo, and its
         * fields sit in a different Parcel order from PhotosBean, so the two types cannot read
         * each other's data. Its only declared constructor takes a Parcel.
         */
        public static class BuildUnitPhotosBean implements Parcelable {
            @SerializedName("origin_url")
            private String originUrl;
            @SerializedName("photo_type")
            private String photoType;
            @SerializedName("photo_url")
            private String photoUrl;
            @SerializedName("photo_tag")
            private int photoTag;
            @SerializedName("file_type")
            private int fileType;

            /**
             * Reads originUrl, photoType, photoUrl, photoTag and fileType, matching the order in
             * writeToParcel below.
             */
            protected BuildUnitPhotosBean(Parcel in) {
                this.originUrl = in.readString();
                this.photoType = in.readString();
                this.photoUrl = in.readString();
                this.photoTag = in.readInt();
                this.fileType = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.originUrl);
                dest.writeString(this.photoType);
                dest.writeString(this.photoUrl);
                dest.writeInt(this.photoTag);
                dest.writeInt(this.fileType);
            }

            public String getOriginUrl() {
                return originUrl;
            }

            public void setOriginUrl(String originUrl) {
                this.originUrl = originUrl;
            }

            public String getPhotoType() {
                return photoType;
            }

            public void setPhotoType(String photoType) {
                this.photoType = photoType;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }

            public int getPhotoTag() {
                return photoTag;
            }

            public void setPhotoTag(int photoTag) {
                this.photoTag = photoTag;
            }

            public int getFileType() {
                return fileType;
            }

            public void setFileType(int fileType) {
                this.fileType = fileType;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * BuildingUnitBean's constructor passes this factory to createTypedArrayList to
             * rebuild each photo in a unit.
             */
            public static final Creator<BuildUnitPhotosBean> CREATOR = new Creator<BuildUnitPhotosBean>() {
                @Override
                public BuildUnitPhotosBean createFromParcel(Parcel in) {
                    return new BuildUnitPhotosBean(in);
                }

                @Override
                public BuildUnitPhotosBean[] newArray(int size) {
                    return new BuildUnitPhotosBean[size];
                }
            };
        }
    }

    /**
     * A page URL and a result string, in that order. It is shared by Task.auditInfo and
     * BuildingUnitBean.auditInfo, and both lists use this one CREATOR.
     */
    public static class AuditBean implements Parcelable {
        @SerializedName("page_url")
        private String pageUrl;
        @SerializedName("audit_result")
        private String auditResult;

        public String getPageUrl() {
            return pageUrl;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        public String getAuditResult() {
            return auditResult;
        }

        public void setAuditResult(String auditResult) {
            this.auditResult = auditResult;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.pageUrl);
            dest.writeString(this.auditResult);
        }

        public AuditBean() {
        }

        /**
         * Reads pageUrl first and auditResult second, matching writeToParcel.
         */
        protected AuditBean(Parcel in) {
            this.pageUrl = in.readString();
            this.auditResult = in.readString();
        }

        public static final Creator<AuditBean> CREATOR = new Creator<AuditBean>() {
            @Override
            public AuditBean createFromParcel(Parcel source) {
                return new AuditBean(source);
            }

            @Override
            public AuditBean[] newArray(int size) {
                return new AuditBean[size];
            }
        };
    }
}
