/*
 * Represents a task to be shown on an AMap map and implements ClusterItem, so clustering code can
 * read its position, money value, polygon points and star flag. Gson fills the fields, and several
 * string getters return "" instead of null. Identity in equals and hashCode depends only on guid.
 * writeToParcel and the protected Parcel constructor use one shared field order, and CREATOR links
 * the two.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.cymemex.module.task.taskmap.cluster.ClusterItem;
import com.cymemex.util.PolygonUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AoiMapTask implements Parcelable, ClusterItem {
    @SerializedName("aoi_invalid_interval")
    private int aoiInvalidInterval;//能领取的的任务等级（1~5） 0为初始任务

    private int classify;//任务分类 0 有序 1 无序

    @SerializedName("km_length")
    private double kmLength; //批量线类型任务的平均长度

    /**
     * 多边形任务编辑地图有用 1 不为最后任务
     * 线类型任务 0 当前不为连续线沿 1 当前线沿是连续任务的最后一条
     */
    @SerializedName("end_flag")
    private int endFlag;

    @SerializedName("road_type")
    private int roadType;

    public int getRoadType() {
        return roadType;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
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

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public int getAoiInvalidInterval() {
        return aoiInvalidInterval;
    }

    public void setAoiInvalidInterval(int aoiInvalidInterval) {
        this.aoiInvalidInterval = aoiInvalidInterval;
    }

    /**
     * This getter and the other String getters that follow return "" for a null field without
     * storing it, so the field stays null for equals and for the Parcel.
     */
    public String getAddress() {
        if (null == address) {
            return "";
        }
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getEarning() {
        return earning;
    }

    public void setEarning(double earning) {
        this.earning = earning;
    }

    public String getExpire_time() {
        if (null == expire_time) {
            return "";
        }
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    /**
     * equals compares the raw guid field, not this getter. A task whose guid is null and one whose
     * guid is "" are therefore not equal, even though getGuid returns "" for both.
     */
    public String getGuid() {
        if (guid == null) {
            return "";
        }
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getIconUrl() {
        if (null == iconUrl) {
            return "";
        }
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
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
        if (null == name) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPolygon() {
        if (null == polygon) {
            return "";
        }
        return polygon;
    }

    public void setPolygon(String polygon) {
        this.polygon = polygon;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getCollectType() {
        return collectType;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }


    private String address; // string 地址
    private double earning; // 该任务的收益
    private String expire_time; // string 该任务的失效时间
    private String guid; // string 该任务的ID
    @SerializedName("icon_url")
    private String iconUrl; //string 该任务图标的路径
    private double lat; //中心点纬度
    private double lng; //中心点经度
    private String name; //string 任务的名称
    private String polygon; //string 批量任务的多边形范围，经纬度用空格隔开 （格式：“经度 纬度 经度 纬度 经度 纬度...”）
    @SerializedName("task_num")
    private int taskNum; //number 批量任务的子任务总数
    private int type; //该任务的类型（1 圆形，2 多边形，3 椭圆，4 箭牌, 5 线）
    private int priority; //是否有星 0 为无星 1为有星
    @SerializedName("collect_type")
    private int collectType;
    public AoiMapTask() {
    }


    /**
     * Creates a new LatLng on each call, passing latitude first and then longitude, so later
     * changes to lat or lng appear in the next call.
     */
    @Override
    public LatLng getPosition() {
        return new LatLng(lat, lng);
    }

    @Override
    public float getMoney() {
        // Narrows the double to a float, which keeps only about seven significant digits; for
        // example, 12.345678901 becomes roughly 12.345679.
        return (float) earning;
    }

    @Override
    public List<LatLng> getPolygonList() {
        // TextUtils.isEmpty treats both null and "" as empty, and in either case this method
        // returns null rather than an empty list. Callers must check for null before iterating;
        // any other string is passed to PolygonUtils.polygonConvert.
        if (TextUtils.isEmpty(polygon)){
            return null;
        }
        return PolygonUtils.polygonConvert(polygon);
    }

    @Override
    public boolean isHasStar() {
        // Any positive priority counts as starred: 1 gives true, while 0 or a negative value gives
        // false.
        return  priority > 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AoiMapTask that = (AoiMapTask) o;

        return guid != null ? guid.equals(that.guid) : that.guid == null;
    }

    @Override
    public int hashCode() {
        // Uses the same key as equals, so equal tasks always share a hash code; a null guid hashes
        // to 0.
        return guid != null ? guid.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Includes only lat, lng, name and polygon; a null name or polygon prints as the text
        // null.
        return "AoiMapTask{" +
                "lat=" + lat +
                ", lng=" + lng +
                ", name='" + name + '\'' +
                ", polygon='" + polygon + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeDouble(this.earning);
        dest.writeString(this.expire_time);
        dest.writeString(this.guid);
        dest.writeString(this.iconUrl);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.name);
        dest.writeString(this.polygon);
        dest.writeInt(this.taskNum);
        dest.writeInt(this.type);
        dest.writeInt(this.aoiInvalidInterval);
        dest.writeInt(classify);
        dest.writeDouble(kmLength);
        dest.writeInt(endFlag);
        dest.writeInt(this.priority);
        dest.writeInt(this.collectType);
        dest.writeInt(this.roadType);
    }

    /**
     * Mirrors writeToParcel read for read. A mismatch between the two would put, for example, the
     * kmLength double into the int fields that follow it.
     */
    protected AoiMapTask(Parcel in) {
        this.address = in.readString();
        this.earning = in.readDouble();
        this.expire_time = in.readString();
        this.guid = in.readString();
        this.iconUrl = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.name = in.readString();
        this.polygon = in.readString();
        this.taskNum = in.readInt();
        this.type = in.readInt();
        this.aoiInvalidInterval = in.readInt();
        this.classify = in.readInt();
        this.kmLength = in.readDouble();
        this.endFlag = in.readInt();
        this.priority = in.readInt();
        this.collectType = in.readInt();
        this.roadType = in.readInt();
    }

    /**
     * Android calls createFromParcel to rebuild an AoiMapTask from a Parcel. newArray returns an
     * array of null slots of the requested size.
     */
    public static final Parcelable.Creator<AoiMapTask> CREATOR = new Parcelable.Creator<AoiMapTask>() {
        @Override
        public AoiMapTask createFromParcel(Parcel source) {
            return new AoiMapTask(source);
        }

        @Override
        public AoiMapTask[] newArray(int size) {
            return new AoiMapTask[size];
        }
    };
}
