/*
 * Pairs a city with a rule string and carries both through a Parcel, city first and rule second.
 * There is no @SerializedName here, so any name-based mapping uses the field names city and rule
 * as they are.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PrizeRuleBean implements Parcelable{

    private String city;
    private String rule;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    /**
     * The write order of city and then rule must match the Parcel constructor below. Null strings
     * are allowed.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.city);
        dest.writeString(this.rule);
    }

    public PrizeRuleBean() {
    }

    /**
     * Reads city and then rule, mirroring writeToParcel.
     */
    protected PrizeRuleBean(Parcel in) {
        this.city = in.readString();
        this.rule = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PrizeRuleBean> CREATOR = new Creator<PrizeRuleBean>() {
        @Override
        public PrizeRuleBean createFromParcel(Parcel source) {
            return new PrizeRuleBean(source);
        }

        @Override
        public PrizeRuleBean[] newArray(int size) {
            return new PrizeRuleBean[size];
        }
    };
}
