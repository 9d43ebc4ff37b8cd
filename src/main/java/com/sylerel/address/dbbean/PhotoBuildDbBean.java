/*
 * Holds the description of one building photo (task link, building and company details, file
 * locations, coordinates and upload state) as a mutable bean that Android can pass between
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the fields in
 * exactly the same order and with matching types, because a Parcel carries no field names. CREATOR
 * is the static hook Android uses to rebuild an instance from a Parcel. Most fields are reached
 * through getters and setters, several under snake_case names that differ from the camelCase
 * fields, and tId and positionBearing each have more than one setter.
 */
package com.sylerel.address.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 建筑照相描述实体类
 */
public class PhotoBuildDbBean implements Parcelable {

    /**
     * Nullable key, written with writeValue and read back with readValue so that null survives a
     * Parcel round trip, which writeLong could not represent.
     */
    private Long id;
    /**
     * Primitive, so an unset task id reads as 0; gettId returns it as a long and getTId returns it
     * boxed.
     */
    private long tId;   //建筑任务ID
    private String photoId; //照片id
    private String houseName; //楼栋名称
    private String houseNumber; //	幢号
    private String branchTag; //	营业点
    private String companyClassify; //	公司业态分类
    private String companyPosition;     //公司点位情况
    private String companyScale; //	公司规模
    private String photoUrl; //	照片路径url
    private String thumbUrl; //	照片缩略图路径url
    private String photoPath; //	照片在本地路径
    private String photoTag; //	照片类型
    private String photoTagtxt;  //照片类型名称
    private String photoFloor; //	楼层
    /**
     * Latitude and longitude are kept as strings, so no numeric range is checked here; any parsing
     * is left to the code that reads them.
     */
    private String photoLat; //	纬度
    private String photoLng; //	经度
    private String photoType; //	照片归属
    private String policyPhone; //	建筑联系电话
    private String policyUsername; //	建筑联系人
    private int positionAccuracy; //	定位精确度
    /**
     * Primitive float; it can be set through either the Float or the float overload of
     * setPosition_bearing.
     */
    private float positionBearing; //方向
    private int positionType; //定位方式
    private String remark; //	描述
    private int status; //	上传状态
    /**
     * Unlike the other fields this one is protected, and it is the last value read from and
     * written to the Parcel.
     */
    protected long taskDbId; //所属任务的dbId
    private String companyRemark;  //公司描述

    /**
     * Reads the fields in the same order writeToParcel wrote them; adding, removing or reordering
     * a field on only one side shifts every later read onto the wrong slot. For example, reading
     * companyRemark before status would hand status the bytes of a string and misalign everything
     * after it.
     */
    protected PhotoBuildDbBean(Parcel in) {
        // The cast is needed because readValue returns Object; a null id written by writeValue
        // comes back as null.
        id = (Long) in.readValue(Long.class.getClassLoader());
        tId = in.readLong();
        photoId = in.readString();
        houseName = in.readString();
        houseNumber = in.readString();
        branchTag = in.readString();
        companyClassify = in.readString();
        companyPosition = in.readString();
        companyScale = in.readString();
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
        positionAccuracy = in.readInt();
        positionBearing = in.readFloat();
        positionType = in.readInt();
        remark = in.readString();
        status = in.readInt();
        companyRemark = in.readString();
        taskDbId = in.readLong();
    }

    /**
     * Leaves object fields null and numeric fields 0, so status starts at 0 and tId and taskDbId
     * at 0.
     */
    public PhotoBuildDbBean() {
    }

    /**
     * Parameter order follows neither the field order nor the Parcel order (companyRemark comes
     * right after houseNumber), so callers must match this signature and not the Parcel layout.
     */
    public PhotoBuildDbBean(Long id, long tId, String photoId, String houseName, String houseNumber, String companyRemark, String branchTag, String companyClassify, String companyPosition, String companyScale, String photoUrl, String thumbUrl, String photoPath, String photoTag, String photoTagtxt, String photoFloor, String photoLat, String photoLng, String photoType, String policyPhone, String policyUsername, int positionAccuracy, float positionBearing, int positionType, String remark, int status, long taskDbId) {
        this.id = id;
        this.tId = tId;
        this.photoId = photoId;
        this.houseName = houseName;
        this.houseNumber = houseNumber;
        this.companyRemark = companyRemark;
        this.branchTag = branchTag;
        this.companyClassify = companyClassify;
        this.companyPosition = companyPosition;
        this.companyScale = companyScale;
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
        this.taskDbId = taskDbId;
    }

    /**
     * Android reads this static field to rebuild instances; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<PhotoBuildDbBean> CREATOR = new Creator<PhotoBuildDbBean>() {
        @Override
        public PhotoBuildDbBean createFromParcel(Parcel in) {
            return new PhotoBuildDbBean(in);
        }

        @Override
        public PhotoBuildDbBean[] newArray(int size) {
            return new PhotoBuildDbBean[size];
        }
    };

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long gettId() {
        return this.tId;
    }

    public void settId(long tId) {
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
     * The snake_case accessor names map onto camelCase fields, so a search for uses of a field
     * must include both spellings.
     */
    public String getBranch_tag() {
        return this.branchTag;
    }

    public void setBranch_tag(String branch_tag) {
        this.branchTag = branch_tag;
    }

    public String getCompany_classify() {
        return this.companyClassify;
    }

    public void setCompany_classify(String company_classify) {
        this.companyClassify = company_classify;
    }

    public String getCompany_position() {
        return companyPosition;
    }

    public void setCompany_position(String company_position) {
        this.companyPosition = company_position;
    }

    public String getCompany_scale() {
        return this.companyScale;
    }

    public void setCompany_scale(String company_scale) {
        this.companyScale = company_scale;
    }

    public String getPhoto_url() {
        return this.photoUrl;
    }

    public void setPhoto_url(String photo_url) {
        this.photoUrl = photo_url;
    }

    public String getThumb_url() {
        return this.thumbUrl;
    }

    public void setThumb_url(String thumb_url) {
        this.thumbUrl = thumb_url;
    }

    public String getPhoto_path() {
        return this.photoPath;
    }

    public void setPhoto_path(String photo_path) {
        this.photoPath = photo_path;
    }

    public String getPhoto_tag() {
        return this.photoTag;
    }

    public void setPhoto_tag(String photo_tag) {
        this.photoTag = photo_tag;
    }

    public String getPhoto_tagtxt() {
        return photoTagtxt;
    }

    public void setPhoto_tagtxt(String photo_tagtxt) {
        this.photoTagtxt = photo_tagtxt;
    }

    public String getPhoto_floor() {
        return this.photoFloor;
    }

    public void setPhoto_floor(String photo_floor) {
        this.photoFloor = photo_floor;
    }

    public String getPhoto_lat() {
        return this.photoLat;
    }

    public void setPhoto_lat(String photo_lat) {
        this.photoLat = photo_lat;
    }

    public String getPhoto_lng() {
        return this.photoLng;
    }

    public void setPhoto_lng(String photo_lng) {
        this.photoLng = photo_lng;
    }

    public String getPhoto_type() {
        return this.photoType;
    }

    public void setPhoto_type(String photo_type) {
        this.photoType = photo_type;
    }

    public String getPolicy_phone() {
        return this.policyPhone;
    }

    public void setPolicy_phone(String policy_phone) {
        this.policyPhone = policy_phone;
    }

    public String getPolicy_username() {
        return this.policyUsername;
    }

    public void setPolicy_username(String policy_username) {
        this.policyUsername = policy_username;
    }

    public int getPosition_accuracy() {
        return this.positionAccuracy;
    }

    public void setPosition_accuracy(int position_accuracy) {
        this.positionAccuracy = position_accuracy;
    }

    public float getPosition_bearing() {
        return this.positionBearing;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException; the float overload
     * further down takes a primitive instead.
     */
    public void setPosition_bearing(Float position_bearing) {
        this.positionBearing = position_bearing;
    }

    public int getPosition_type() {
        return this.positionType;
    }

    public void setPosition_type(int position_type) {
        this.positionType = position_type;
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

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, which lets a null id through; every other field
        // uses a typed write that the Parcel constructor must mirror one for one.
        dest.writeValue(this.id);
        dest.writeLong(this.tId);
        dest.writeString(this.photoId);
        dest.writeString(this.houseName);
        dest.writeString(this.houseNumber);
        dest.writeString(this.branchTag);
        dest.writeString(this.companyClassify);
        dest.writeString(this.companyPosition);
        dest.writeString(this.companyScale);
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
        // companyRemark and taskDbId are written last, matching the last two reads in the Parcel
        // constructor.
        dest.writeString(this.companyRemark);
        dest.writeLong(this.taskDbId);
    }

    /**
     * Boxes the primitive tId, so it never returns null; an unset tId comes back as 0.
     */
    public Long getTId() {
        return this.tId;
    }

    /**
     * Unboxes the argument, so a null Long throws NullPointerException instead of clearing the
     * field.
     */
    public void setTId(Long tId) {
        this.tId = tId;
    }

    /**
     * Overload for primitive arguments; a call with a long value picks this one over the Long
     * version.
     */
    public void setTId(long tId) {
        this.tId = tId;
    }

    /**
     * Overload for primitive arguments; a call with a float value picks this one over the Float
     * version.
     */
    public void setPosition_bearing(float position_bearing) {
        this.positionBearing = position_bearing;
    }

    public long getTaskDbId() {
        return this.taskDbId;
    }

    public void setTaskDbId(long taskDbId) {
        this.taskDbId = taskDbId;
    }

    public String getCompanyRemark() {
        return this.companyRemark;
    }

    public void setCompanyRemark(String companyRemark) {
        this.companyRemark = companyRemark;
    }
}
