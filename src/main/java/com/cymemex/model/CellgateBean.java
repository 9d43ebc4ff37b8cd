/*
 * Pairs an int image value with a title string and makes the pair Parcelable, so it can be passed
 * in Intents or Bundles. It has no Gson annotations and is built directly through its constructors
 * or setters.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CellgateBean implements Parcelable {
    private int imgPath;
    private String tittle;

    /**
     * Stores both values as given; neither is checked.
     */
    public CellgateBean(int imgPath, String tittle) {
        this.imgPath = imgPath;
        this.tittle = tittle;
    }

    public CellgateBean() {
    }

    public int getImgPath() {
        return imgPath;
    }

    public void setImgPath(int imgPath) {
        this.imgPath = imgPath;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first, then the title; the Parcel constructor reads them in this same
        // order.
        dest.writeInt(this.imgPath);
        dest.writeString(this.tittle);
    }

    /**
     * Mirrors writeToParcel: readInt for imgPath, then readString for tittle.
     */
    protected CellgateBean(Parcel in) {
        this.imgPath = in.readInt();
        this.tittle = in.readString();
    }

    public static final Parcelable.Creator<CellgateBean> CREATOR = new Parcelable.Creator<CellgateBean>() {
        @Override
        public CellgateBean createFromParcel(Parcel source) {
            return new CellgateBean(source);
        }

        @Override
        public CellgateBean[] newArray(int size) {
            return new CellgateBean[size];
        }
    };
}
