/*
 * Carries one page of a ranking: the current rank, two earning figures, a type code, an update
 * time string and a list of per-user rows. Each row is a nested RankListBean. Both classes are
 * Parcelables. The outer class writes its list with writeTypedList and rebuilds it with
 * createTypedArrayList(RankListBean.CREATOR), so each row is flattened by
 * RankListBean.writeToParcel and restored by its Parcel constructor. Neither class declares a
 * constructor other than the one taking a Parcel.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankPageBean implements Parcelable {

    @SerializedName("cur_rank")
    private int curRank;
    @SerializedName("diff_earning")
    private double diffEarning;
    @SerializedName("total_earning")
    private double totalEarning;
    @SerializedName("type")
    private int type;
    @SerializedName("update_time")
    private String updateTime;
    /**
     * Mapped from the JSON key user_ranks, although the Java name is rankListBeans.
     */
    @SerializedName("user_ranks")
    private List<RankListBean> rankListBeans;

    public int getCurRank() {
        return curRank;
    }

    public void setCurRank(int curRank) {
        this.curRank = curRank;
    }

    public double getDiffEarning() {
        return diffEarning;
    }

    public void setDiffEarning(double diffEarning) {
        this.diffEarning = diffEarning;
    }

    public double getTotalEarning() {
        return totalEarning;
    }

    public void setTotalEarning(double totalEarning) {
        this.totalEarning = totalEarning;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the held list itself, so a caller that changes it changes this bean.
     */
    public List<RankListBean> getRankListBeans() {
        return rankListBeans;
    }

    public void setRankListBeans(List<RankListBean> rankListBeans) {
        this.rankListBeans = rankListBeans;
    }

    /**
     * Writes the fields in the order int, double, double, int, String, typed list. writeTypedList
     * also accepts a null list, which createTypedArrayList turns back into null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.curRank);
        dest.writeDouble(this.diffEarning);
        dest.writeDouble(this.totalEarning);
        dest.writeInt(this.type);
        dest.writeString(this.updateTime);
        dest.writeTypedList(this.rankListBeans);
    }

    /**
     * Reads the fields in the same order as writeToParcel. A mismatch would read double bytes as
     * ints and corrupt every later field.
     */
    protected RankPageBean(Parcel in) {
        this.curRank = in.readInt();
        this.diffEarning = in.readDouble();
        this.totalEarning = in.readDouble();
        this.type = in.readInt();
        this.updateTime = in.readString();
        // Uses the nested class's CREATOR to rebuild each row, so the element format is defined by
        // RankListBean.writeToParcel.
        this.rankListBeans = in.createTypedArrayList(RankListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's entry point for rebuilding a page. newArray returns an array whose slots are all
     * null.
     */
    public static final Creator<RankPageBean> CREATOR = new Creator<RankPageBean>() {
        @Override
        public RankPageBean createFromParcel(Parcel source) {
            return new RankPageBean(source);
        }

        @Override
        public RankPageBean[] newArray(int size) {
            return new RankPageBean[size];
        }
    };

    /**
     * One row of the ranking: the earning, the rank position, a real name and a user name.
     */
    public static class RankListBean implements Parcelable {

        @SerializedName("earning")
        private double earning;
        @SerializedName("rank")
        private int rank;
        /**
         * The JSON key is realname in one word, while the Java field uses camel case.
         */
        @SerializedName("realname")
        private String realName;
        @SerializedName("username")
        private String userName;

        public double getEarning() {
            return earning;
        }

        public void setEarning(double earning) {
            this.earning = earning;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Writes the fields in the order double, int, String, String. createTypedArrayList in the
         * outer class depends on this order for every element.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.earning);
            dest.writeInt(this.rank);
            dest.writeString(this.realName);
            dest.writeString(this.userName);
        }

        /**
         * Called through CREATOR once for each list element. The read order mirrors writeToParcel
         * above.
         */
        protected RankListBean(Parcel in) {
            this.earning = in.readDouble();
            this.rank = in.readInt();
            this.realName = in.readString();
            this.userName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer RankPageBean passes this field to createTypedArrayList, so it must stay public
         * and static.
         */
        public static final Creator<RankListBean> CREATOR = new Creator<RankListBean>() {
            @Override
            public RankListBean createFromParcel(Parcel source) {
                return new RankListBean(source);
            }

            @Override
            public RankListBean[] newArray(int size) {
                return new RankListBean[size];
            }
        };
    }
}
