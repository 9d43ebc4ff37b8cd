/*
 * Holds one video entry whose JSON uses the keys resource_url, subject, video_name, content and
 * apppg_type, which Gson maps onto URL, title, name, description and an int type. It shares
 * VideoHelpBean's shape and Parcelable scheme: writeToParcel writes the four strings and then the
 * int, and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 * equals and hashCode use title and URL only.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class VideoXgBean implements Parcelable {

    /**
     * The JSON key resource_url fills videoUrl and subject fills videoTitle, so these field names
     * do not match the keys in the JSON.
     */
    @SerializedName("resource_url")
    private String videoUrl;
    @SerializedName("subject")
    private String videoTitle;
    @SerializedName("video_name")
    private String videoName;
    @SerializedName("content")
    private String videoDescripe;
    @SerializedName("apppg_type")
    private int videoType;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoDescripe() {
        return videoDescripe;
    }

    public void setVideoDescripe(String videoDescripe) {
        this.videoDescripe = videoDescripe;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public static Creator<VideoXgBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Beans with matching title and URL compare equal regardless of name, description or type, so
     * a list deduplicated by equals keeps only the first of them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoXgBean)) return false;
        VideoXgBean that = (VideoXgBean) o;
        return Objects.equals(videoTitle, that.videoTitle) &&
                Objects.equals(videoUrl, that.videoUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash( videoTitle, videoUrl);
    }

    public VideoXgBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields go out as four strings and then one int; the Parcel constructor below must read them
     * in this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoTitle);
        dest.writeString(this.videoName);
        dest.writeString(this.videoDescripe);
        dest.writeInt(this.videoType);
    }

    /**
     * Rebuilds the bean from a Parcel written by writeToParcel; it is protected and is reached
     * through CREATOR.createFromParcel.
     */
    protected VideoXgBean(Parcel in) {
        this.videoUrl = in.readString();
        this.videoTitle = in.readString();
        this.videoName = in.readString();
        this.videoDescripe = in.readString();
        this.videoType = in.readInt();
    }

    public static final Creator<VideoXgBean> CREATOR = new Creator<VideoXgBean>() {
        @Override
        public VideoXgBean createFromParcel(Parcel source) {
            return new VideoXgBean(source);
        }

        @Override
        public VideoXgBean[] newArray(int size) {
            return new VideoXgBean[size];
        }
    };

    public VideoXgBean(String videoUrl, String videoTitle, String videoName, String videoDescripe, int videoType) {
        this.videoUrl = videoUrl;
        this.videoTitle = videoTitle;
        this.videoName = videoName;
        this.videoDescripe = videoDescripe;
        this.videoType = videoType;
    }
}
