/*
 * Holds one uploaded photo's id, thumbnail URL, full photo URL and file name, and passes them
 * between Android components as a Parcelable.
 */
package com.sylerel.address.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadPhotoBean implements Parcelable {
    /**
     * Stored as file, but exposed through getFile_name and setFile_name.
     */
    private String file;
    private String id;
    private String thumb_url;
    private String photo_url;

    public String getFile_name() {
        return file;
    }

    public void setFile_name(String file_name) {
        this.file = file_name;
    }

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

    /**
     * Leaves every field null; the setters fill the values in.
     */
    public UploadPhotoBean() {
    }


    /**
     * Writes id, thumb_url, photo_url and then file, and the Parcel constructor reads the same
     * four strings in the same order, so any change to the order must be made in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.thumb_url);
        dest.writeString(this.photo_url);
        dest.writeString(this.file);
    }

    protected UploadPhotoBean(Parcel in) {
        this.id = in.readString();
        this.thumb_url = in.readString();
        this.photo_url = in.readString();
        this.file=in.readString();
    }

    public static final Creator<UploadPhotoBean> CREATOR = new Creator<UploadPhotoBean>() {
        @Override
        public UploadPhotoBean createFromParcel(Parcel source) {
            return new UploadPhotoBean(source);
        }

        @Override
        public UploadPhotoBean[] newArray(int size) {
            return new UploadPhotoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
