/*
 * Wraps a single read-status flag that Gson fills from the "unread" key and Parcelable carries as
 * one byte.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MsgStatusBean implements Parcelable {

    @SerializedName("unread")
    @Expose
    private boolean isAllRead;

    public boolean isAllRead() {
        return isAllRead;
    }

    public void setAllRead(boolean allRead) {
        isAllRead = allRead;
    }

    public MsgStatusBean() {
    }

    public MsgStatusBean(boolean isAllRead) {
        this.isAllRead = isAllRead;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes into the parcel as one byte: 1 for true, 0 for false.
        dest.writeByte(this.isAllRead ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected MsgStatusBean(Parcel in) {
        // Any nonzero byte reads back as true, which matches the 1 that writeToParcel writes.
        this.isAllRead = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MsgStatusBean> CREATOR = new Parcelable.Creator<MsgStatusBean>() {
        @Override
        public MsgStatusBean createFromParcel(Parcel source) {
            return new MsgStatusBean(source);
        }

        @Override
        public MsgStatusBean[] newArray(int size) {
            return new MsgStatusBean[size];
        }
    };
}
