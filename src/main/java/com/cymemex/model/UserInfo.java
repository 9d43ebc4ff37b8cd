/*
 * Holds a user's profile and earnings data, which Gson decodes from JSON using @SerializedName to
 * map snake_case keys onto camel-case fields, and which Android components pass around as a
 * Parcelable. writeToParcel and the Parcel constructor must stay in step: both handle the
 * seventeen fields in one order that differs from the declaration order. CREATOR hands incoming
 * parcels to that constructor. Only getThumbnail turns null into an empty string; the other String
 * getters can return null.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserInfo implements Parcelable {
    /**
     * Stored as a float, so a decoded value such as 12345.678 is kept as the nearest float,
     * 12345.677734375.
     */
    @SerializedName("earning_balance")
    private float earningBalance;
    private String username;
    @SerializedName("tocash_tips")
    private String cashTips;
    private String phone;
    @SerializedName("my_rank")
    private int myRank;
    @SerializedName("cutoff_earning_id")
    private int cutoffEarningId;
    private String thumbnail;
    @SerializedName("account_source")
    private int accountSource;
    @SerializedName("dot_code")
    private String dotCode;
    private String account;
    @SerializedName("id_card")
    private String idCard;
    private String realname;
    @SerializedName("sfpay_account")
    private String sfpayAccount;
    @SerializedName("task_invisible_peroid")
    private String taskInvisiblePeroid;
    @SerializedName("task_visibility_switch")
    private int taskVisibilitySwitch;
    @SerializedName("lucky_score")
    private int luckyScore;
    @SerializedName("prize_chance_count")
    private int prizeChanceCount;

    public float getEarningBalance() {
        return earningBalance;
    }

    public void setEarningBalance(float earningBalance) {
        this.earningBalance = earningBalance;
    }

    public void setDotCode(String dotCode) {
        this.dotCode = dotCode;
    }

    public int getAccountSource() {
        return accountSource;
    }

    public void setAccountSource(int accountSource) {
        this.accountSource = accountSource;
    }

    public int getCutoffEarningId() {
        return cutoffEarningId;
    }

    public void setCutoffEarningId(int cutoffEarningId) {
        this.cutoffEarningId = cutoffEarningId;
    }

    /**
     * Returns an empty string for a null thumbnail, unlike the other String getters in this class,
     * which pass null through.
     */
    public String getThumbnail() {
        return thumbnail == null ? "" : thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getMyRank() {
        return myRank;
    }

    public void setMyRank(int myRank) {
        this.myRank = myRank;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCashTips() {
        return cashTips;
    }

    public void setCashTips(String cashTips) {
        this.cashTips = cashTips;
    }

    public String getDotCode() {
        return dotCode;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getSfpayAccount() {
        return sfpayAccount;
    }

    public void setSfpayAccount(String sfpayAccount) {
        this.sfpayAccount = sfpayAccount;
    }

    public String getTaskInvisiblePeroid() {
        return taskInvisiblePeroid;
    }

    public void setTaskInvisiblePeroid(String taskInvisiblePeroid) {
        this.taskInvisiblePeroid = taskInvisiblePeroid;
    }

    public int getTaskVisibilitySwitch() {
        return taskVisibilitySwitch;
    }

    public void setTaskVisibilitySwitch(int taskVisibilitySwitch) {
        this.taskVisibilitySwitch = taskVisibilitySwitch;
    }

    public int getLuckyScore() {
        return luckyScore;
    }

    public void setLuckyScore(int luckyScore) {
        this.luckyScore = luckyScore;
    }

    public int getPrizeChanceCount() {
        return prizeChanceCount;
    }

    public void setPrizeChanceCount(int prizeChanceCount) {
        this.prizeChanceCount = prizeChanceCount;
    }

    /**
     * Gson can use this no-argument constructor before it fills fields from JSON; every field
     * starts at its Java default.
     */
    public UserInfo() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes earningBalance, then myRank, cashTips, phone and username, which does not follow the
     * field declarations. The Parcel constructor mirrors this order exactly, so a field moved in
     * one place but not the other makes every later read get the wrong value or type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.earningBalance);
        dest.writeInt(this.myRank);
        dest.writeString(this.cashTips);
        dest.writeString(this.phone);
        dest.writeString(this.username);
        dest.writeInt(this.cutoffEarningId);
        dest.writeString(this.thumbnail);
        dest.writeInt(this.accountSource);
        dest.writeString(this.dotCode);
        dest.writeString(this.account);
        dest.writeString(this.idCard);
        dest.writeString(this.realname);
        dest.writeString(this.sfpayAccount);
        dest.writeString(this.taskInvisiblePeroid);
        dest.writeInt(this.taskVisibilitySwitch);
        dest.writeInt(this.luckyScore);
        dest.writeInt(this.prizeChanceCount);
    }

    /**
     * Reads back in writeToParcel's order, with readFloat matching writeFloat and each readInt
     * matching a writeInt. For example, reading username before phone would swap the two strings.
     */
    protected UserInfo(Parcel in) {
        this.earningBalance = in.readFloat();
        this.myRank = in.readInt();
        this.cashTips = in.readString();
        this.phone = in.readString();
        this.username = in.readString();
        this.cutoffEarningId = in.readInt();
        this.thumbnail = in.readString();
        this.accountSource = in.readInt();
        this.dotCode = in.readString();
        this.account = in.readString();
        this.idCard = in.readString();
        this.realname = in.readString();
        this.sfpayAccount = in.readString();
        this.taskInvisiblePeroid = in.readString();
        this.taskVisibilitySwitch = in.readInt();
        this.luckyScore = in.readInt();
        this.prizeChanceCount = in.readInt();
    }

    /**
     * The Parcelable machinery finds this static field to rebuild a UserInfo from a parcel;
     * newArray supplies a typed array of the requested size filled with nulls.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
