/*
 * Holds seven integer counters and status flags for prize draws. Each field is mapped from a
 * snake_case JSON key through Gson's @SerializedName, and the class is a Parcelable so it can move
 * between Android components. writeToParcel writes the seven ints in declaration order, and the
 * protected Parcel constructor reads them back in that same order. A Parcel stores no field names,
 * so the two sequences must stay aligned. CREATOR is the static hook Android calls to rebuild an
 * instance from a Parcel.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 计数信息
 */
public class PrizeCountBean implements Parcelable{

    @SerializedName("finish_aoi_task_count")
    private int finishAoiTaskCount;//完成的aoi任务数量
    @SerializedName("finish_innerroad_count")
    private int finishInnerroadCount;//完成的内部道路数量
    @SerializedName("next_aoi_task_count")
    private int nextAoiTaskCount;//再做几个aoi可以抽奖
    @SerializedName("innerroad_prize_chance")
    private int innerroadPrizeChance;//内部道路抽奖次数
    @SerializedName("next_innerroad_task_count")
    private int nextInnerroadTaskCount;//再做几个innerroad可以抽奖
    @SerializedName("aoi_status")
    private int aoiStatus;//aoi是否可以抽奖
    @SerializedName("innerroad_status")
    private int innerroadStatus;//innerroad是否可以抽奖

    public int getFinishAoiTaskCount() {
        return finishAoiTaskCount;
    }

    public void setFinishAoiTaskCount(int finishAoiTaskCount) {
        this.finishAoiTaskCount = finishAoiTaskCount;
    }

    public int getFinishInnerroadCount() {
        return finishInnerroadCount;
    }

    public void setFinishInnerroadCount(int finishInnerroadCount) {
        this.finishInnerroadCount = finishInnerroadCount;
    }

    public int getNextAoiTaskCount() {
        return nextAoiTaskCount;
    }

    public void setNextAoiTaskCount(int nextAoiTaskCount) {
        this.nextAoiTaskCount = nextAoiTaskCount;
    }

    public int getInnerroadPrizeChance() {
        return innerroadPrizeChance;
    }

    public void setInnerroadPrizeChance(int innerroadPrizeChance) {
        this.innerroadPrizeChance = innerroadPrizeChance;
    }

    public int getNextInnerroadTaskCount() {
        return nextInnerroadTaskCount;
    }

    public void setNextInnerroadTaskCount(int nextInnerroadTaskCount) {
        this.nextInnerroadTaskCount = nextInnerroadTaskCount;
    }

    public int getAoiStatus() {
        return aoiStatus;
    }

    public void setAoiStatus(int aoiStatus) {
        this.aoiStatus = aoiStatus;
    }

    public int getInnerroadStatus() {
        return innerroadStatus;
    }

    public void setInnerroadStatus(int innerroadStatus) {
        this.innerroadStatus = innerroadStatus;
    }

    /**
     * Leaves every counter and flag at 0 until the setters or a JSON mapper fill them.
     */
    public PrizeCountBean() {

    }

    /**
     * Writes all seven fields as plain ints and ignores flags. The order here is the contract with
     * the Parcel constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.finishAoiTaskCount);
        dest.writeInt(this.finishInnerroadCount);
        dest.writeInt(this.nextAoiTaskCount);
        dest.writeInt(this.innerroadPrizeChance);
        dest.writeInt(this.nextInnerroadTaskCount);
        dest.writeInt(this.aoiStatus);
        dest.writeInt(this.innerroadStatus);
    }

    /**
     * Reads the ints in exactly the order writeToParcel wrote them. If a new field were added in
     * one method but not at the same position in the other, every later value would shift. For
     * example, aoiStatus would land in nextInnerroadTaskCount.
     */
    protected PrizeCountBean(Parcel in) {
        this.finishAoiTaskCount = in.readInt();
        this.finishInnerroadCount = in.readInt();
        this.nextAoiTaskCount = in.readInt();
        this.innerroadPrizeChance = in.readInt();
        this.nextInnerroadTaskCount = in.readInt();
        this.aoiStatus = in.readInt();
        this.innerroadStatus = in.readInt();
    }

    /**
     * Returns 0 because the bean holds only ints and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR. newArray returns an array of
     * the requested size whose slots are all null.
     */
    public static final Creator<PrizeCountBean> CREATOR = new Creator<PrizeCountBean>() {
        @Override
        public PrizeCountBean createFromParcel(Parcel source) {
            return new PrizeCountBean(source);
        }

        @Override
        public PrizeCountBean[] newArray(int size) {
            return new PrizeCountBean[size];
        }
    };
}
