/*
 * Holds an image URL, filled by Gson from "photo_url", and an int item type. It is Parcelable,
 * writing the URL and then the type, and its Parcel constructor reads them in that order.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CheckAnswerChild implements Parcelable {

    @SerializedName("photo_url")
    private String imgUrl;

    /**
     * With no annotation, Gson matches this field to a JSON key named "itemType"; it stays 0 if
     * the key is absent.
     */
    private int itemType;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public CheckAnswerChild(String imgUrl, int itemType) {
        this.imgUrl = imgUrl;
        this.itemType = itemType;
    }

    public CheckAnswerChild() {
    }

    /**
     * Writes the string first, then the int; the Parcel constructor must read in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgUrl);
        dest.writeInt(this.itemType);
    }

    protected CheckAnswerChild(Parcel in) {
        this.imgUrl = in.readString();
        this.itemType = in.readInt();
    }

    public static final Parcelable.Creator<CheckAnswerChild> CREATOR = new Parcelable.Creator<CheckAnswerChild>() {
        @Override
        public CheckAnswerChild createFromParcel(Parcel source) {
            return new CheckAnswerChild(source);
        }

        @Override
        public CheckAnswerChild[] newArray(int size) {
            return new CheckAnswerChild[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
