/*
 * Carries one help video's URL, title, name, description and an int taken from the JSON key
 * video_first_frame. Gson fills the private fields through their SerializedName keys, or code
 * builds one with the five-argument constructor. To pass it between Android components,
 * writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds the bean through the
 * Parcel constructor, which reads them back in that same order. Only title and URL take part in
 * equals and hashCode.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class VideoHelpBean implements Parcelable {

    /**
     * Gson matches these JSON keys, not the Java field names, so a field can be renamed without
     * touching the JSON, but changing a key stops that value from being filled.
     */
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("video_title")
    private String videoTitle;
    @SerializedName("video_name")
    private String videoName;
    @SerializedName("video_descripe")
    private String videoDescripe;
    @SerializedName("video_first_frame")
    private int videoFirstFrame;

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

    public int getVideoFirstFrame() {
        return videoFirstFrame;
    }

    public void setVideoFirstFrame(int videoFirstFrame) {
        this.videoFirstFrame = videoFirstFrame;
    }


    public static Creator<VideoHelpBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Two beans with the same title and URL are equal even if name, description or first frame
     * differ; Objects.equals also lets two null titles or two null URLs match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoHelpBean)) return false;
        VideoHelpBean that = (VideoHelpBean) o;
        return Objects.equals(videoTitle, that.videoTitle) &&
                Objects.equals(videoUrl, that.videoUrl);
    }

    /**
     * Hashes the same two fields that equals compares, so equal beans land in the same HashSet or
     * HashMap bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash( videoTitle, videoUrl);
    }

    public VideoHelpBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the reads in the Parcel constructor; adding a field to one
     * and not the other shifts every later value, so videoFirstFrame would be read from the wrong
     * bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoTitle);
        dest.writeString(this.videoName);
        dest.writeString(this.videoDescripe);
        dest.writeInt(this.videoFirstFrame);
    }

    protected VideoHelpBean(Parcel in) {
        this.videoUrl = in.readString();
        this.videoTitle = in.readString();
        this.videoName = in.readString();
        this.videoDescripe = in.readString();
        this.videoFirstFrame = in.readInt();
    }

    public static final Creator<VideoHelpBean> CREATOR = new Creator<VideoHelpBean>() {
        @Override
        public VideoHelpBean createFromParcel(Parcel source) {
            return new VideoHelpBean(source);
        }

        @Override
        public VideoHelpBean[] newArray(int size) {
            return new VideoHelpBean[size];
        }
    };

    public VideoHelpBean(String videoUrl, String videoTitle, String videoName, String videoDescripe, int videoFirstFrame) {
        this.videoUrl = videoUrl;
        this.videoTitle = videoTitle;
        this.videoName = videoName;
        this.videoDescripe = videoDescripe;
        this.videoFirstFrame = videoFirstFrame;
    }
}
