/*
 * Describes one prize record: creation and receive times as strings, the prize image, name, score
 * and type, a status code, the user's prize id and a waybill number. The JSON keys are mapped with
 * @SerializedName, except status, which uses its field name. The Parcelable code writes strings
 * and ints interleaved, and the Parcel constructor has to read them in the identical sequence.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 奖励记录
 */
public class RewardRecordsBean implements Parcelable{

    @SerializedName("create_time")
    private String createTime;//create_time String 创建时间
    @SerializedName("photo_url")
    private String photoUrl;//photo_url String 奖品图
    @SerializedName("prize_name")
    private String prizeName;//prize_name String 奖品名
    @SerializedName("prize_score")
    private int prizeScore;//prize_score Number 奖品积分
    @SerializedName("prize_type")
    private int prizeType;//prize_type Number 奖品类型
    @SerializedName("receive_time")
    private String receiveTime;//receive_time String 领取时间
    private int status;//status Number 奖品状态
    @SerializedName("user_prize_id")
    private int userPrizeId;//user_prize_id Number 用户奖品id
    @SerializedName("waybill_no")
    private String waybillNo;//waybill_no String 运单号

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public int getPrizeScore() {
        return prizeScore;
    }

    public void setPrizeScore(int prizeScore) {
        this.prizeScore = prizeScore;
    }

    public int getPrizeType() {
        return prizeType;
    }

    public void setPrizeType(int prizeType) {
        this.prizeType = prizeType;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserPrizeId() {
        return userPrizeId;
    }

    public void setUserPrizeId(int userPrizeId) {
        this.userPrizeId = userPrizeId;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    /**
     * All strings start as null and all ints as 0 until they are filled.
     */
    public RewardRecordsBean() {

    }

    /**
     * The write order is String, String, String, int, int, String, int, int, String. Because
     * strings and ints are interleaved, swapping any two writes breaks reading.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createTime);
        dest.writeString(this.photoUrl);
        dest.writeString(this.prizeName);
        dest.writeInt(this.prizeScore);
        dest.writeInt(this.prizeType);
        dest.writeString(this.receiveTime);
        dest.writeInt(this.status);
        dest.writeInt(this.userPrizeId);
        dest.writeString(this.waybillNo);
    }

    /**
     * Mirrors writeToParcel field by field. Reading an int where a string was written would
     * misread the data for every field after it.
     */
    protected RewardRecordsBean(Parcel in) {
        this.createTime = in.readString();
        this.photoUrl = in.readString();
        this.prizeName = in.readString();
        this.prizeScore = in.readInt();
        this.prizeType = in.readInt();
        this.receiveTime = in.readString();
        this.status = in.readInt();
        this.userPrizeId = in.readInt();
        this.waybillNo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's hook for rebuilding records. newArray returns an array whose slots are all null.
     */
    public static final Creator<RewardRecordsBean> CREATOR = new Creator<RewardRecordsBean>() {
        @Override
        public RewardRecordsBean createFromParcel(Parcel source) {
            return new RewardRecordsBean(source);
        }

        @Override
        public RewardRecordsBean[] newArray(int size) {
            return new RewardRecordsBean[size];
        }
    };
}
