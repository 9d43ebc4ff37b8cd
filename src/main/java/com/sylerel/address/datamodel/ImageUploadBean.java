/*
 * Mutable holder for an image's id, thumbnail and full URLs and a file name, made Parcelable so it
 * can travel in Android Bundles and Intents. writeToParcel and the Parcel constructor must keep
 * the same field order.
 */
package com.sylerel.address.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageUploadBean implements Parcelable {

    private String thumb_url;
    private String photo_url;

    /**
     * Reads and writes the field named file, declared below, under the name file_name.
     */
    public String getFile_name() {
        return file;
    }

    public void setFile_name(String file) {
        this.file = file;
    }

    private String file;

    private String id;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public ImageUploadBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, thumb_url, photo_url, then file. writeString accepts null, so unset fields
        // round-trip as null.
        dest.writeString(this.id);
        dest.writeString(this.thumb_url);
        dest.writeString(this.photo_url);
        dest.writeString(this.file);
    }

    protected ImageUploadBean(Parcel in) {
        this.id = in.readString();
        this.thumb_url = in.readString();
        this.photo_url = in.readString();
        this.file = in.readString();
    }

    /**
     * Android uses this static field to rebuild instances from a Parcel and to size typed arrays.
     */
    public static final Creator<ImageUploadBean> CREATOR = new Creator<ImageUploadBean>() {
        @Override
        public ImageUploadBean createFromParcel(Parcel source) {
            return new ImageUploadBean(source);
        }

        @Override
        public ImageUploadBean[] newArray(int size) {
            return new ImageUploadBean[size];
        }
    };
}
