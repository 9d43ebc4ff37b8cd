/*
 * Describes one prize a user has won: the prize image URL, name, score, type and the user's prize
 * id. The fields are mapped from snake_case JSON keys with @SerializedName, and the class is a
 * Parcelable. It writes two strings and then three ints, and the Parcel constructor reads them
 * back in that same order.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 中奖结果
 */
public class PrizeResultBean implements Parcelable {

    @SerializedName("photo_url")
    private String photoUrl;//photo_url String 奖品图片
    @SerializedName("prize_name")
    private String prizeName;//prize_name String 奖品名
    @SerializedName("prize_score")
    private int prizeScore;//prize_score Number 奖品积分
    @SerializedName("prize_type")
    private int prizeType;//prize_type Number 奖品类型
    @SerializedName("user_prize_id")
    private int userPrizeId;//user_prize_id Number 用户的奖品id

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

    public int getUserPrizeId() {
        return userPrizeId;
    }

    public void setUserPrizeId(int userPrizeId) {
        this.userPrizeId = userPrizeId;
    }

    /**
     * Parcel.writeString accepts null, so a missing photoUrl or prizeName round-trips as null
     * rather than failing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.photoUrl);
        dest.writeString(this.prizeName);
        dest.writeInt(this.prizeScore);
        dest.writeInt(this.prizeType);
        dest.writeInt(this.userPrizeId);
    }

    public PrizeResultBean() {
    }

    /**
     * The read order must mirror writeToParcel: photoUrl, prizeName, prizeScore, prizeType,
     * userPrizeId.
     */
    protected PrizeResultBean(Parcel in) {
        this.photoUrl = in.readString();
        this.prizeName = in.readString();
        this.prizeScore = in.readInt();
        this.prizeType = in.readInt();
        this.userPrizeId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild instances. newArray returns an array whose slots are all null.
     */
    public static final Creator<PrizeResultBean> CREATOR = new Creator<PrizeResultBean>() {
        @Override
        public PrizeResultBean createFromParcel(Parcel source) {
            return new PrizeResultBean(source);
        }

        @Override
        public PrizeResultBean[] newArray(int size) {
            return new PrizeResultBean[size];
        }
    };
}
