/*
 * Holds one collection task: a point, address, name, id and guid, a polygon string, a list of
 * required work codes, an area-of-interest name, type and polygon, earning, expiry, priority,
 * collection types, a length, an end flag, a total, a display flag and a nested AoiBean that may
 * be null. Gson fills it mostly by plain field names. Its String getters and getNeedWork turn null
 * into empty values, while the fields themselves may stay null. writeToParcel and the protected
 * Parcel constructor walk the fields in one shared order that differs from declaration order, and
 * the nested AoiBean is written and read through its own CREATOR.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WorkTask implements Parcelable {


    /**
     * Only collectType and collectSingleUnitAttr have a SerializedName, so Gson reads every other
     * field from a JSON key spelled exactly like the field, such as is_new or aoiPolygon.
     */
    private int type;

    private int is_new;

    private double lat;//纬度

    private double lng;//经度

    private String address;//地址

    private String name;//名称

    private String id;

    private String guid;

    private String polygon;

    /**
     * Holds integer codes; Gson fills it from a JSON array, and it may still be null when the key
     * is absent, which getNeedWork hides from callers.
     */
    private List<Integer> needWork;//采集要求

    private String aoiName;//返回的aoi区域名称

    private int aoiType;

    private double earning;//收益

    private String expireTime;//过期时间

    private String aoiPolygon;//返回的aoi区域多边形

    private int priority;
    @SerializedName("collect_type")
    private int collectType; //采集类型

    private int aoiClassify;
    /**
     * Nested area record, parceled with its own CREATOR; it is separate from the flat aoiName,
     * aoiType and aoiPolygon fields, and the code here never copies values between them.
     */
    private AoiBean aoiBean;

    private double kmLength;//长度

    private int endFlag;//端头标记

    private int totalNum;

    /**
     * Parceled as a byte, 1 for true and 0 for false, as the last value written.
     */
    private boolean showExtraInfo;

    @SerializedName("collect_single_unit_attr")
    private int collectSingleUnitAttr;//单元采集类型

    public int getCollectSingleUnitAttr() {
        return collectSingleUnitAttr;
    }

    public void setCollectSingleUnitAttr(int collectSingleUnitAttr) {
        this.collectSingleUnitAttr = collectSingleUnitAttr;
    }

    public boolean isShowExtraInfo() {
        return showExtraInfo;
    }

    public void setShowExtraInfo(boolean showExtraInfo) {
        this.showExtraInfo = showExtraInfo;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getEndFlag() {
        return endFlag;
    }

    public void setEndFlag(int endFlag) {
        this.endFlag = endFlag;
    }

    public double getKmLength() {
        return kmLength;
    }

    public void setKmLength(double kmLength) {
        this.kmLength = kmLength;
    }


    public int getAoiClassify() {
        return aoiClassify;
    }

    public void setAoiClassify(int aoiClassify) {
        this.aoiClassify = aoiClassify;
    }

    public AoiBean getAoiBean() {
        return aoiBean;
    }

    public void setAoiBean(AoiBean aoiBean) {
        this.aoiBean = aoiBean;
    }


    /**
     * Returns "" instead of null, yet the field itself keeps null, and writeToParcel writes the
     * raw field, so a null aoiName survives a parcel round trip and this getter still returns ""
     * afterwards.
     */
    public String getAoiName() {
        if (aoiName == null) {
            return "";
        } else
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

    public String getExpireTime() {
        if (expireTime == null) {
            return "";
        } else
            return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getAoiPolygon() {
        if (aoiPolygon == null) {
            return "";
        } else
            return aoiPolygon;
    }

    public void setAoiPolygon(String aoiPolygon) {
        this.aoiPolygon = aoiPolygon;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * 采集类型
     */
    public int getCollectType() {
        return collectType;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    /**
     * Like the other String getters here, this maps a missing value to "" so callers can use the
     * result directly; an empty string from JSON and a missing key look the same to callers.
     */
    public String getAddress() {
        if (address == null) {
            return "";
        } else
            return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        if (name == null) {
            return "";
        } else {
            return name;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        if (id == null) {
            return "";
        } else
            return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGuid() {
        if (guid == null) {
            return "";
        } else
            return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getPolygon() {
        if (polygon == null) {
            return "";
        }
        return polygon;
    }

    public void setPolygon(String polygon) {
        this.polygon = polygon;
    }

    /**
     * When needWork is null, each call returns a new empty list, so items added to it are lost;
     * when a list is set, the stored list itself is returned, and changes to it change this task.
     */
    public List<Integer> getNeedWork() {
        if (needWork == null) {
            return new ArrayList<>();
        } else
            return needWork;
    }

    public void setNeedWork(List<Integer> needWork) {
        this.needWork = needWork;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here starts address, name, id, guid, polygon, needWork and does not follow
     * declaration order; the Parcel constructor must follow this sequence field for field, and any
     * new field belongs at the same spot in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.guid);
        dest.writeString(this.polygon);
        dest.writeList(this.needWork);
        dest.writeInt(this.type);
        dest.writeInt(this.is_new);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.aoiName);
        dest.writeInt(this.aoiType);
        dest.writeDouble(this.earning);
        dest.writeString(this.expireTime);
        dest.writeString(this.aoiPolygon);
        // writeParcelable records the nested bean's class name before its fields, which is why the
        // reader passes AoiBean's class loader to find the class again.
        dest.writeParcelable(this.aoiBean, flags);
        dest.writeInt(this.aoiClassify);
        dest.writeDouble(this.kmLength);
        dest.writeInt(this.endFlag);
        dest.writeInt(this.totalNum);
        dest.writeInt(this.priority);
        dest.writeInt(this.collectType);
        dest.writeInt(this.collectSingleUnitAttr);
        dest.writeByte(this.showExtraInfo ? (byte) 1 : (byte) 0);
    }

    public WorkTask() {
    }

    protected WorkTask(Parcel in) {
        this.address = in.readString();
        this.name = in.readString();
        this.id = in.readString();
        this.guid = in.readString();
        this.polygon = in.readString();
        // The list is created before readList fills it, so after a round trip needWork is a
        // non-null ArrayList even when it holds no items.
        this.needWork = new ArrayList<Integer>();
        in.readList(this.needWork, Integer.class.getClassLoader());
        this.type = in.readInt();
        this.is_new = in.readInt();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.aoiName = in.readString();
        this.aoiType = in.readInt();
        this.earning = in.readDouble();
        this.expireTime = in.readString();
        this.aoiPolygon = in.readString();
        this.aoiBean = in.readParcelable(AoiBean.class.getClassLoader());
        this.aoiClassify = in.readInt();
        this.kmLength = in.readDouble();
        this.endFlag = in.readInt();
        this.totalNum = in.readInt();
        this.priority = in.readInt();
        this.collectType = in.readInt();
        this.collectSingleUnitAttr = in.readInt();
        // Any non-zero byte reads as true, matching the 1 written for true.
        this.showExtraInfo = in.readByte() != 0;
    }

    public static final Creator<WorkTask> CREATOR = new Creator<WorkTask>() {
        @Override
        public WorkTask createFromParcel(Parcel source) {
            return new WorkTask(source);
        }

        @Override
        public WorkTask[] newArray(int size) {
            return new WorkTask[size];
        }
    };

    /**
     * Area record nested in a task, with its own address, name, guid, polygon, type, expiry and
     * earning. Its String getters turn null into "" like WorkTask's, and it parcels its seven
     * fields in declaration order through its own CREATOR, which WorkTask's readParcelable call
     * relies on.
     */
    public static class AoiBean implements Parcelable {
        private String address;
        private String name;
        private String guid;
        private String polygon;
        private int type;
        private String expireTime;
        private double earning;

        public AoiBean() {
        }

        public double getEarning() {
            return earning;
        }

        public void setEarning(double earning) {
            this.earning = earning;
        }

        public String getExpireTime() {
            if (expireTime == null) {
                return "";
            } else
                return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAddress() {
            if (address == null) {
                return "";
            } else
                return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getName() {
            if (name == null) {
                return "";
            } else
                return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGuid() {
            if (guid == null) {
                return "";
            } else
                return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getPolygon() {
            if (polygon == null) {
                return "";
            }

            return polygon;
        }

        public void setPolygon(String polygon) {
            this.polygon = polygon;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay in step with the Parcel constructor below. If AoiBean gains a field,
         * WorkTask's own layout is unaffected because the nested bean reads its own fields, but
         * both methods here must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.address);
            dest.writeString(this.name);
            dest.writeString(this.guid);
            dest.writeString(this.polygon);
            dest.writeInt(this.type);
            dest.writeString(this.expireTime);
            dest.writeDouble(this.earning);
        }

        /**
         * Reached through AoiBean.CREATOR, which WorkTask's Parcel constructor uses when it reads
         * aoiBean.
         */
        protected AoiBean(Parcel in) {
            this.address = in.readString();
            this.name = in.readString();
            this.guid = in.readString();
            this.polygon = in.readString();
            this.type = in.readInt();
            this.expireTime = in.readString();
            this.earning = in.readDouble();
        }

        public static final Creator<AoiBean> CREATOR = new Creator<AoiBean>() {
            @Override
            public AoiBean createFromParcel(Parcel source) {
                return new AoiBean(source);
            }

            @Override
            public AoiBean[] newArray(int size) {
                return new AoiBean[size];
            }
        };
    }
}
