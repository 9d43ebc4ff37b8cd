/*
 * Record of one photo taken under a photo tag. It has the same fields as ComPanyPhotoTagDbBean,
 * except that it points to its parent through relationId instead of fId. It can be filled through
 * setters, built from every field at once, or rebuilt from a Parcel through CREATOR. Its field and
 * Parcel order puts companyRemark after companyScale, so the two records' Parcel layouts cannot be
 * read as each other. Accessors mostly use underscore names over camel-case fields.
 */
package com.sylerel.address.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个照片标签下拍的一张照片（本地库表 PHOTO_TAG_DB_BEAN）
 */
public class PhotoTagDbBean implements Parcelable {

    /**
     * Boxed so it can be null, which is why the Parcel code uses writeValue and readValue for it.
     */
    private Long id;
    private long tId;  //所属任务ID
    private String photoId;  //照片id
    private String houseName;  //楼栋名称
    private String houseNumber;  //幢号
    private String branchTag;  //营业点
    private String companyClassify;  //公司业态分类
    private String companyPosition;  //公司点位情况
    private String companyScale;  //公司规模
    private String companyRemark;  //公司描述
    private String photoUrl;  //照片路径url
    private String thumbUrl;  //照片缩略图路径url
    private String photoPath;  //照片在本地路径
    private String photoTag;  //照片类型
    private String photoTagtxt;  //照片类型名称
    private String photoFloor;  //楼层
    private String photoLat;  //纬度
    private String photoLng;  //经度
    private String photoType;  //照片归属
    private String policyPhone;  //联系电话
    private String policyUsername;  //联系人
    private int positionAccuracy;  //定位精确度
    private float positionBearing;  //方向
    private int positionType;  //定位方式
    private String remark;  //描述
    private int status;  //上传状态：0未上传，1已上传
    private long relationId;  //所属照片标签的dbId

    public PhotoTagDbBean() {
    }

    /**
     * Parameter order matches the field declarations: the company fields branchTag through
     * companyScale come before companyRemark. Arguments copied from a ComPanyPhotoTagDbBean must
     * be matched by name.
     */
    public PhotoTagDbBean(Long id, long tId, String photoId, String houseName, String houseNumber, String branchTag, String companyClassify, String companyPosition, String companyScale, String companyRemark, String photoUrl, String thumbUrl, String photoPath, String photoTag, String photoTagtxt, String photoFloor, String photoLat, String photoLng, String photoType, String policyPhone, String policyUsername, int positionAccuracy, float positionBearing, int positionType, String remark, int status, long relationId) {
        this.id = id;
        this.tId = tId;
        this.photoId = photoId;
        this.houseName = houseName;
        this.houseNumber = houseNumber;
        this.branchTag = branchTag;
        this.companyClassify = companyClassify;
        this.companyPosition = companyPosition;
        this.companyScale = companyScale;
        this.companyRemark = companyRemark;
        this.photoUrl = photoUrl;
        this.thumbUrl = thumbUrl;
        this.photoPath = photoPath;
        this.photoTag = photoTag;
        this.photoTagtxt = photoTagtxt;
        this.photoFloor = photoFloor;
        this.photoLat = photoLat;
        this.photoLng = photoLng;
        this.photoType = photoType;
        this.policyPhone = policyPhone;
        this.policyUsername = policyUsername;
        this.positionAccuracy = positionAccuracy;
        this.positionBearing = positionBearing;
        this.positionType = positionType;
        this.remark = remark;
        this.status = status;
        this.relationId = relationId;
    }

    protected PhotoTagDbBean(Parcel in) {
        // readValue returns null when null was written, so an absent id round-trips. The cast
        // relies on a Long having been written.
        id = (Long) in.readValue(Long.class.getClassLoader());
        tId = in.readLong();
        photoId = in.readString();
        houseName = in.readString();
        houseNumber = in.readString();
        // The reads follow writeToParcel exactly: branchTag, companyClassify, companyPosition and
        // companyScale come before companyRemark here, unlike in the company-photo record.
        branchTag = in.readString();
        companyClassify = in.readString();
        companyPosition = in.readString();
        companyScale = in.readString();
        companyRemark = in.readString();
        photoUrl = in.readString();
        thumbUrl = in.readString();
        photoPath = in.readString();
        photoTag = in.readString();
        photoTagtxt = in.readString();
        photoFloor = in.readString();
        photoLat = in.readString();
        photoLng = in.readString();
        photoType = in.readString();
        policyPhone = in.readString();
        policyUsername = in.readString();
        // The int, float, int group between policyUsername and remark must stay in the same
        // position as in writeToParcel, since a Parcel carries no field names.
        positionAccuracy = in.readInt();
        positionBearing = in.readFloat();
        positionType = in.readInt();
        remark = in.readString();
        status = in.readInt();
        // relationId is read last, in the slot where the company-photo record reads fId.
        relationId = in.readLong();
    }

    /**
     * CREATOR is the public static field that the platform uses to rebuild records from a Parcel.
     */
    public static final Creator<PhotoTagDbBean> CREATOR = new Creator<PhotoTagDbBean>() {
        @Override
        public PhotoTagDbBean createFromParcel(Parcel in) {
            return new PhotoTagDbBean(in);
        }

        @Override
        public PhotoTagDbBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the caller to fill.
            return new PhotoTagDbBean[size];
        }
    };

    /**
     * May return null when no id has been set.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTId() {
        return this.tId;
    }

    public void setTId(long tId) {
        this.tId = tId;
    }

    public String getPhotoId() {
        return this.photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getHouseName() {
        return this.houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getHouseNumber() {
        return this.houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    /**
     * From here, accessor names use underscores while the fields stay camel case. Search for these
     * names when tracing a field's use.
     */
    public String getBranch_tag() {
        return this.branchTag;
    }

    public void setBranch_tag(String branchTag) {
        this.branchTag = branchTag;
    }

    public String getCompany_classify() {
        return this.companyClassify;
    }

    public void setCompany_classify(String companyClassify) {
        this.companyClassify = companyClassify;
    }

    public String getCompany_position() {
        return this.companyPosition;
    }

    public void setCompany_position(String companyPosition) {
        this.companyPosition = companyPosition;
    }

    public String getCompany_scale() {
        return this.companyScale;
    }

    public void setCompany_scale(String companyScale) {
        this.companyScale = companyScale;
    }

    /**
     * Keeps a camel-case name, while its underscore-named neighbours do not.
     */
    public String getCompanyRemark() {
        return this.companyRemark;
    }

    public void setCompanyRemark(String companyRemark) {
        this.companyRemark = companyRemark;
    }

    public String getPhoto_url() {
        return this.photoUrl;
    }

    public void setPhoto_url(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getThumb_url() {
        return this.thumbUrl;
    }

    public void setThumb_url(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getPhoto_path() {
        return this.photoPath;
    }

    public void setPhoto_path(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhoto_tag() {
        return this.photoTag;
    }

    public void setPhoto_tag(String photoTag) {
        this.photoTag = photoTag;
    }

    public String getPhoto_tagtxt() {
        return this.photoTagtxt;
    }

    public void setPhoto_tagtxt(String photoTagtxt) {
        this.photoTagtxt = photoTagtxt;
    }

    public String getPhoto_floor() {
        return this.photoFloor;
    }

    public void setPhoto_floor(String photoFloor) {
        this.photoFloor = photoFloor;
    }

    /**
     * Latitude and longitude are stored as text, so any conversion to numbers happens in the code
     * that reads them.
     */
    public String getPhoto_lat() {
        return this.photoLat;
    }

    public void setPhoto_lat(String photoLat) {
        this.photoLat = photoLat;
    }

    public String getPhoto_lng() {
        return this.photoLng;
    }

    public void setPhoto_lng(String photoLng) {
        this.photoLng = photoLng;
    }

    public String getPhoto_type() {
        return this.photoType;
    }

    public void setPhoto_type(String photoType) {
        this.photoType = photoType;
    }

    public String getPolicy_phone() {
        return this.policyPhone;
    }

    public void setPolicy_phone(String policyPhone) {
        this.policyPhone = policyPhone;
    }

    public String getPolicy_username() {
        return this.policyUsername;
    }

    public void setPolicy_username(String policyUsername) {
        this.policyUsername = policyUsername;
    }

    public int getPosition_accuracy() {
        return this.positionAccuracy;
    }

    public void setPosition_accuracy(int positionAccuracy) {
        this.positionAccuracy = positionAccuracy;
    }

    /**
     * Written and read with writeFloat and readFloat, so its float precision is kept across a
     * Parcel.
     */
    public float getPosition_bearing() {
        return this.positionBearing;
    }

    public void setPosition_bearing(float positionBearing) {
        this.positionBearing = positionBearing;
    }

    public int getPosition_type() {
        return this.positionType;
    }

    public void setPosition_type(int positionType) {
        this.positionType = positionType;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Takes any int. Nothing in this class limits it to the 0 and 1 listed on the field.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A plain long, so a record whose link was never set reads 0.
     */
    public long getRelationId() {
        return this.relationId;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }


    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Pairs with readValue in the Parcel constructor, so a null id is kept.
        dest.writeValue(this.id);
        dest.writeLong(this.tId);
        dest.writeString(this.photoId);
        dest.writeString(this.houseName);
        dest.writeString(this.houseNumber);
        dest.writeString(this.branchTag);
        dest.writeString(this.companyClassify);
        dest.writeString(this.companyPosition);
        dest.writeString(this.companyScale);
        dest.writeString(this.companyRemark);
        dest.writeString(this.photoUrl);
        dest.writeString(this.thumbUrl);
        dest.writeString(this.photoPath);
        dest.writeString(this.photoTag);
        dest.writeString(this.photoTagtxt);
        dest.writeString(this.photoFloor);
        dest.writeString(this.photoLat);
        dest.writeString(this.photoLng);
        dest.writeString(this.photoType);
        dest.writeString(this.policyPhone);
        dest.writeString(this.policyUsername);
        dest.writeInt(this.positionAccuracy);
        dest.writeFloat(this.positionBearing);
        dest.writeInt(this.positionType);
        dest.writeString(this.remark);
        dest.writeInt(this.status);
        // relationId is written last. A new field must go at the same position here and in the
        // Parcel constructor.
        dest.writeLong(this.relationId);
    }
}
