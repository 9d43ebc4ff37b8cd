/*
 * Describes one captured photo: its file, capture time, location details, notes and labels, and
 * both plain and encrypted coordinates. Gson maps most fields by their @SerializedName keys, and
 * the class is Parcelable so a photo can be handed between Android components. getPhotoLatLng
 * chooses between the plain and encrypted coordinates to build a map LatLng. equals and hashCode
 * treat two beans as the same photo when path, latitude and longitude match, so the bean can serve
 * in hash-based collections.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.cymemex.util.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PhotosBean implements Parcelable {

    /**
     * id is a boxed Long and can be null, so the Parcel code carries it with writeValue and
     * readValue.
     */
    private Long id;
    @SerializedName("photo_lat")
    private double photoLat;
    @SerializedName("photo_lng")
    private double photoLng;
    @SerializedName("photo_path")
    @Expose
    private String photoPath;//照片路径
    @Expose
    @SerializedName("photo_name")
    private String photoName;
    @Expose
    @SerializedName("collect_timestamp")
    private double collectTimestamp;//收集到照片的时间
    @Expose
    @SerializedName("location_mode")
    private int locationMode;
    @Expose
    @SerializedName("location_type")
    private int locationType;
    @Expose
    @SerializedName("photo_error_type")
    private int photoErrorType;//图片错误类型
    @Expose
    @SerializedName("accuracy")
    private float accuracy;//精确度
    @Expose
    private float bearing;//方位角
    protected long relationId;
    protected long errorId;
    @Expose
    @SerializedName("photo_desc")
    private String photoDesc;//上传图片的备注
    @Expose
    @SerializedName("photo_type")
    private String labelType;
    @Expose
    private int isCompeleted;
    @SerializedName("extend_attr_info")
    private String extendAttrInfo;
    //拍照时的gps坐标
    @Expose
    @SerializedName("photo_encrypt_lat")
    private String photoEncryptLat;
    @Expose
    @SerializedName("photo_encrypt_lng")
    private String photoEncryptLng;

    /**
     * Returns an empty string instead of null, as getPhotoDesc, getPhotoPath and getPhotoName also
     * do, although the raw field can still be null in the parcel and in equals.
     */
    public String getExtendAttrInfo() {
        return extendAttrInfo == null ? "" : extendAttrInfo;
    }

    public void setExtendAttrInfo(String extendAttrInfo) {
        this.extendAttrInfo = extendAttrInfo;
    }

    public int getIsCompeleted() {
        return isCompeleted;
    }

    public void setIsCompeleted(int isCompeleted) {
        this.isCompeleted = isCompeleted;
    }

    public String getLabelType() {
        return labelType;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public String getPhotoDesc() {
        return photoDesc == null ? "" : photoDesc;
    }

    public void setPhotoDesc(String photoDesc) {
        this.photoDesc = photoDesc;
    }

    public long getErrorId() {
        return errorId;
    }

    public void setErrorId(long errorId) {
        this.errorId = errorId;
    }

    public long getRelationId() {
        return relationId;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    /**
     * Uses the plain coordinates only when both are non-zero; if either is exactly 0, both come
     * from the encrypted strings through Utils.decryptLatOrLng. For example, photoLat 31.2 with
     * photoLng 0 ignores the 31.2 and decrypts both values, and a point truly on the equator or
     * prime meridian also takes this path.
     */
    public LatLng getPhotoLatLng() {
        // 明文坐标缺失时使用解密后的坐标
        if (photoLat == 0 || photoLng == 0) {
            return new LatLng(Utils.decryptLatOrLng(photoEncryptLat), Utils.decryptLatOrLng(photoEncryptLng));
        }
        return new LatLng(photoLat, photoLng);
    }

    public double getPhotoLat() {
        return photoLat;
    }

    public void setPhotoLat(double photoLat) {
        this.photoLat = photoLat;
    }

    public double getPhotoLng() {
        return photoLng;
    }

    public void setPhotoLng(double photoLng) {
        this.photoLng = photoLng;
    }

    public String getPhotoEncryptLat() {
        return photoEncryptLat;
    }

    public void setPhotoEncryptLat(String photoEncryptLat) {
        this.photoEncryptLat = photoEncryptLat;
    }

    public String getPhotoEncryptLng() {
        return photoEncryptLng;
    }

    public void setPhotoEncryptLng(String photoEncryptLng) {
        this.photoEncryptLng = photoEncryptLng;
    }

    public String getPhotoPath() {
        return photoPath == null ? "" : photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoName() {
        return photoName == null ? "" : photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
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

    /**
     * Identity is path plus coordinates only: id, name, timestamp and every other field are
     * ignored, so two records of the same file at the same spot are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof PhotosBean)) {
            return false;
        }

        PhotosBean photosBean = (PhotosBean) o;

        // Objects.equals boxes each double into a Double, whose equals compares bit patterns, so
        // 0.0 and -0.0 differ while NaN equals NaN.
        return Objects.equals(photoPath, photosBean.photoPath)
                && Objects.equals(photoLat, photosBean.photoLat)
                && Objects.equals(photoLng, photosBean.photoLng);
    }

    /**
     * Hashes the same three fields that equals compares, so equal beans share a hash; changing
     * photoPath, photoLat or photoLng while the bean sits in a HashSet or serves as a HashMap key
     * strands the entry.
     */
    @Override
    public int hashCode() {
        return Objects.hash(photoPath, photoLat, photoLng);
    }

    public PhotosBean() {

    }

    /**
     * Takes every field except extendAttrInfo, which stays null here and reads back as an empty
     * string through getExtendAttrInfo.
     */
    public PhotosBean(Long id, double photoLat, double photoLng, String photoPath, String photoName,
                      double collectTimestamp, int locationMode, int locationType, int photoErrorType, float accuracy,
                      float bearing, long relationId, long errorId, String photoDesc,
                      String labelType, int isCompeleted, String photoEncryptLat, String photoEncryptLng) {
        this.id = id;
        this.photoLat = photoLat;
        this.photoLng = photoLng;
        this.photoPath = photoPath;
        this.photoName = photoName;
        this.collectTimestamp = collectTimestamp;
        this.locationMode = locationMode;
        this.locationType = locationType;
        this.photoErrorType = photoErrorType;
        this.accuracy = accuracy;
        this.bearing = bearing;
        this.relationId = relationId;
        this.errorId = errorId;
        this.photoDesc = photoDesc;
        this.labelType = labelType;
        this.isCompeleted = isCompeleted;

        this.photoEncryptLat = photoEncryptLat;
        this.photoEncryptLng = photoEncryptLng;
    }

    /**
     * Reads nineteen values in exactly the order writeToParcel writes them; a new field must go at
     * the same position in both methods.
     */
    protected PhotosBean(Parcel in) {
        // readValue reads the type tag that writeValue stored, so a null id comes back as null
        // rather than 0.
        id = (Long) in.readValue(Long.class.getClassLoader());
        photoLat = in.readDouble();
        photoLng = in.readDouble();
        photoPath = in.readString();
        photoName = in.readString();
        collectTimestamp = in.readDouble();
        locationMode = in.readInt();
        locationType = in.readInt();
        photoErrorType = in.readInt();
        accuracy = in.readFloat();
        bearing = in.readFloat();
        relationId = in.readLong();
        errorId = in.readLong();
        photoDesc = in.readString();
        labelType = in.readString();
        isCompeleted = in.readInt();
        extendAttrInfo = in.readString();
        photoEncryptLat = in.readString();
        photoEncryptLng = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong would throw NullPointerException when unboxing a null id, so writeValue is
        // used instead.
        dest.writeValue(id);
        dest.writeDouble(photoLat);
        dest.writeDouble(photoLng);
        dest.writeString(photoPath);
        dest.writeString(photoName);
        dest.writeDouble(collectTimestamp);
        dest.writeInt(locationMode);
        dest.writeInt(locationType);
        dest.writeInt(photoErrorType);
        dest.writeFloat(accuracy);
        dest.writeFloat(bearing);
        dest.writeLong(relationId);
        dest.writeLong(errorId);
        dest.writeString(photoDesc);
        dest.writeString(labelType);
        dest.writeInt(isCompeleted);
        dest.writeString(extendAttrInfo);
        dest.writeString(photoEncryptLat);
        dest.writeString(photoEncryptLng);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild a PhotosBean, for example from an Intent extra or a Parcelable list,
     * through the protected Parcel constructor.
     */
    public static final Creator<PhotosBean> CREATOR = new Creator<PhotosBean>() {
        @Override
        public PhotosBean createFromParcel(Parcel in) {
            return new PhotosBean(in);
        }

        @Override
        public PhotosBean[] newArray(int size) {
            return new PhotosBean[size];
        }
    };
}
