/*
 * Describes one captured video: plain and encrypted coordinates, file path, name, page, capture
 * timestamp, location mode and type, an error type, accuracy, bearing, a label type and two ids.
 * Gson fills it from JSON, and most fields carry @Expose, so a Gson set to honour only exposed
 * fields skips the plain coordinates, id and relationId. The sixteen-argument constructor sets
 * every field. writeToParcel and the Parcel constructor copy the fields in one shared order, with
 * CREATOR as the entry point. Identity for equals and hashCode is the path plus the two encrypted
 * coordinates.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class VideosBean implements Parcelable {

    @SerializedName("video_lat")
    private double videoLat;
    @SerializedName("video_lng")
    private double videoLng;
    @Expose
    @SerializedName("video_path")
    private String videoPath;
    @Expose
    @SerializedName("video_name")
    private String videoName;
    @Expose
    @SerializedName("video_page")
    private String videoPage;
    @Expose
    @SerializedName("collect_timestamp")
    private double collectTimestamp;
    @Expose
    @SerializedName("location_mode")
    private int locationMode;//定位方式
    @Expose
    @SerializedName("location_type")
    private int locationType; //定位类型
    @Expose
    @SerializedName("photo_error_type")
    private int photoErrorType;
    @Expose
    @SerializedName("accuracy")
    private float accuracy;
    @Expose
    private float bearing; //方向
    /**
     * id is a boxed Long so it can stay null; neither id nor relationId has a Gson annotation, so
     * a Gson limited to exposed fields ignores both.
     */
    private Long id;
    protected long relationId;
    @Expose
    @SerializedName("video_encrypt_lat")
    private String videoEncryptLat;
    @Expose
    @SerializedName("video_encrypt_lng")
    private String videoEncryptLng;
    /**
     * The JSON key photo_type feeds a field named labelType, so a search of the JSON for a label
     * key will not find it.
     */
    @Expose
    @SerializedName("photo_type")
    private String labelType;

    public String getLabelType() {
        return labelType;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public double getVideoLat() {
        return videoLat;
    }

    public void setVideoLat(double videoLat) {
        this.videoLat = videoLat;
    }

    public double getVideoLng() {
        return videoLng;
    }

    public void setVideoLng(double videoLng) {
        this.videoLng = videoLng;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }


    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoPage() {
        return videoPage;
    }

    public void setVideoPage(String videoPage) {
        this.videoPage = videoPage;
    }

    public long getRelationId() {
        return relationId;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public double getCollectTimestamp() {
        return collectTimestamp;
    }

    public void setCollectTimestamp(double collectTimestamp) {
        this.collectTimestamp = collectTimestamp;
    }

    public int getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(int locationMode) {
        this.locationMode = locationMode;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPhotoErrorType() {
        return photoErrorType;
    }

    public void setPhotoErrorType(int photoErrorType) {
        this.photoErrorType = photoErrorType;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setVideoEncryptLat(String videoEncryptLat) {
        this.videoEncryptLat = videoEncryptLat;
    }

    public void setVideoEncryptLng(String videoEncryptLng) {
        this.videoEncryptLng = videoEncryptLng;
    }

    /**
     * Equality ignores the plain coordinates, name, timestamp and ids: two beans with the same
     * path and the same encrypted lat and lng strings are equal even if one has id 1 and the other
     * id 2. A null in any of the three fields matches a null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideosBean)) return false;
        VideosBean videosBean = (VideosBean) o;
        return Objects.equals(videoPath, videosBean.videoPath) &&
                Objects.equals(videoEncryptLat, videosBean.videoEncryptLat) &&
                Objects.equals(videoEncryptLng, videosBean.videoEncryptLng);
    }

    /**
     * Hashes exactly the three fields that equals uses; adding a field to one without the other
     * breaks HashSet lookups.
     */
    @Override
    public int hashCode() {
        return Objects.hash( videoPath, videoEncryptLat, videoEncryptLng);
    }

    public VideosBean() {
    }

    public String getVideoEncryptLat() {
        return videoEncryptLat;
    }

    public String getVideoEncryptLng() {
        return videoEncryptLng;
    }

    /**
     * Parameter order differs from declaration order: id comes first, and relationId sits between
     * bearing and the encrypted strings. Swapping the two float or two double arguments still
     * compiles without any warning.
     */
    public VideosBean(Long id, double videoLat, double videoLng, String videoPath, String videoName, String videoPage,
                      double collectTimestamp, int locationMode, int locationType, int photoErrorType, float accuracy, float bearing,
                      long relationId, String videoEncryptLat, String videoEncryptLng, String labelType) {
        this.id = id;
        this.videoLat = videoLat;
        this.videoLng = videoLng;
        this.videoPath = videoPath;
        this.videoName = videoName;
        this.videoPage = videoPage;
        this.collectTimestamp = collectTimestamp;
        this.locationMode = locationMode;
        this.locationType = locationType;
        this.photoErrorType = photoErrorType;
        this.accuracy = accuracy;
        this.bearing = bearing;
        this.relationId = relationId;
        this.videoEncryptLat = videoEncryptLat;
        this.videoEncryptLng = videoEncryptLng;
        this.labelType = labelType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * id is written with writeValue, which tags the value with its type and allows null, unlike
     * the writeLong used for the primitive relationId. Every write here has a matching read at the
     * same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeDouble(this.videoLat);
        dest.writeDouble(this.videoLng);
        dest.writeString(this.videoPath);
        dest.writeString(this.videoName);
        dest.writeString(this.videoPage);
        dest.writeDouble(this.collectTimestamp);
        dest.writeInt(this.locationMode);
        dest.writeInt(this.locationType);
        dest.writeInt(this.photoErrorType);
        dest.writeFloat(this.accuracy);
        dest.writeFloat(this.bearing);
        dest.writeLong(this.relationId);
        dest.writeString(this.videoEncryptLat);
        dest.writeString(this.videoEncryptLng);
        dest.writeString(this.labelType);
    }

    protected VideosBean(Parcel in) {
        // readValue returns Object, so the cast restores the Long; a null written by writeValue
        // comes back as null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.videoLat = in.readDouble();
        this.videoLng = in.readDouble();
        this.videoPath = in.readString();
        this.videoName = in.readString();
        this.videoPage = in.readString();
        this.collectTimestamp = in.readDouble();
        this.locationMode = in.readInt();
        this.locationType = in.readInt();
        this.photoErrorType = in.readInt();
        this.accuracy = in.readFloat();
        this.bearing = in.readFloat();
        this.relationId = in.readLong();
        this.videoEncryptLat = in.readString();
        this.videoEncryptLng = in.readString();
        this.labelType = in.readString();
    }

    public static final Creator<VideosBean> CREATOR = new Creator<VideosBean>() {
        @Override
        public VideosBean createFromParcel(Parcel source) {
            return new VideosBean(source);
        }

        @Override
        public VideosBean[] newArray(int size) {
            return new VideosBean[size];
        }
    };
}
