/*
 * Holds one tagged photo record (house and company details, capture position and upload status)
 * and maps it to JSON keys through Gson's @SerializedName. It also passes between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor move all 26 fields in one
 * fixed sequence, which is not the declaration order: companyRemark travels right after
 * companyScale, and the two policy fields travel last. The other methods are plain accessors plus
 * two derived checks, hasCompanyDetail and isUploading, which read the stored strings and status
 * without changing them.
 */
package com.sylerel.address.datamodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class PhotoTagBean implements Parcelable {

    @SerializedName("tId")
    private long tId;
    @SerializedName("photoId")
    private String photoId;
    @SerializedName("houseName")
    private String houseName;
    @SerializedName("houseNumber")
    private String houseNumber;
    @SerializedName("branch_tag")
    private String branch_tag;
    /**
     * The JSON key is company_classify while the field is camel-cased, so renaming the Java field
     * keeps the wire format but editing the annotation string changes it; the same holds for
     * companyPosition, companyScale, companyRemark and the two policy fields.
     */
    @SerializedName("company_classify")
    private String companyClassify;
    @SerializedName("company_position")
    private String companyPosition;
    @SerializedName("company_scale")
    private String companyScale;
    @SerializedName("photo_url")
    private String photo_url;
    @SerializedName("thumb_url")
    private String thumb_url;
    @SerializedName("photo_path")
    private String photo_path;
    @SerializedName("photo_tag")
    private String photo_tag;
    @SerializedName("photo_tagtxt")
    private String photo_tagtxt;
    @SerializedName("photo_floor")
    private String photo_floor;
    /**
     * Coordinates are kept as the strings received, and nothing in this class parses or
     * range-checks them.
     */
    @SerializedName("photo_lat")
    private String photo_lat;
    @SerializedName("photo_lng")
    private String photo_lng;
    @SerializedName("photo_type")
    private String photo_type;
    @SerializedName("position_accuracy")
    private int position_accuracy;
    @SerializedName("position_bearing")
    private float position_bearing;
    @SerializedName("position_type")
    private int position_type;
    @SerializedName("remark")
    private String remark;
    /**
     * Read by isUploading. As an int it starts at 0 when neither Gson nor a parcel supplies it, so
     * a freshly built bean counts as uploading.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("relationId")
    private long relationId;

    /**
     * The JSON key policy_username maps to this differently named field; in the parcel it is
     * written after relationId rather than in declaration order.
     */
    @SerializedName("policy_username")
    private String policyMakerName;
    @SerializedName("policy_phone")
    private String policyMakerPhone;
    @SerializedName("company_remark")
    private String companyRemark;

    public long gettId() {
        return tId;
    }

    public void settId(long tId) {
        this.tId = tId;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getBranch_tag() {
        return branch_tag;
    }

    public void setBranch_tag(String branch_tag) {
        this.branch_tag = branch_tag;
    }

    public String getCompanyClassify() {
        return companyClassify;
    }

    public void setCompanyClassify(String companyClassify) {
        this.companyClassify = companyClassify;
    }

    public String getCompanyPosition() {
        return companyPosition;
    }

    public void setCompanyPosition(String companyPosition) {
        this.companyPosition = companyPosition;
    }

    public String getCompanyScale() {
        return companyScale;
    }

    public void setCompanyScale(String companyScale) {
        this.companyScale = companyScale;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public void setPhoto_path(String photo_path) {
        this.photo_path = photo_path;
    }

    public String getPhoto_tag() {
        return photo_tag;
    }

    public void setPhoto_tag(String photo_tag) {
        this.photo_tag = photo_tag;
    }

    public String getPhoto_tagtxt() {
        return photo_tagtxt;
    }

    public void setPhoto_tagtxt(String photo_tagtxt) {
        this.photo_tagtxt = photo_tagtxt;
    }

    public String getPhoto_floor() {
        return photo_floor;
    }

    public void setPhoto_floor(String photo_floor) {
        this.photo_floor = photo_floor;
    }

    public String getPhoto_lat() {
        return photo_lat;
    }

    public void setPhoto_lat(String photo_lat) {
        this.photo_lat = photo_lat;
    }

    public String getPhoto_lng() {
        return photo_lng;
    }

    public void setPhoto_lng(String photo_lng) {
        this.photo_lng = photo_lng;
    }

    public String getPhoto_type() {
        return photo_type;
    }

    public void setPhoto_type(String photo_type) {
        this.photo_type = photo_type;
    }

    public int getPosition_accuracy() {
        return position_accuracy;
    }

    public void setPosition_accuracy(int position_accuracy) {
        this.position_accuracy = position_accuracy;
    }

    public float getPosition_bearing() {
        return position_bearing;
    }

    public void setPosition_bearing(float position_bearing) {
        this.position_bearing = position_bearing;
    }

    public int getPosition_type() {
        return position_type;
    }

    public void setPosition_type(int position_type) {
        this.position_type = position_type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getRelationId() {
        return relationId;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    /**
     * Gson and setter-based callers rely on this; every field keeps its Java default (null, 0 or
     * 0.0) until assigned.
     */
    public PhotoTagBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A parcel carries no field
     * names, so adding, removing or reordering a read without the matching write shifts every
     * later value into the wrong field. Strings written as null come back as null.
     */
    protected PhotoTagBean(Parcel in) {
        tId = in.readLong();
        photoId = in.readString();
        houseName = in.readString();
        houseNumber = in.readString();
        branch_tag = in.readString();
        companyClassify = in.readString();
        companyPosition = in.readString();
        companyScale = in.readString();
        companyRemark = in.readString();
        photo_url = in.readString();
        thumb_url = in.readString();
        photo_path = in.readString();
        photo_tag = in.readString();
        photo_tagtxt = in.readString();
        photo_floor = in.readString();
        photo_lat = in.readString();
        photo_lng = in.readString();
        photo_type = in.readString();
        position_accuracy = in.readInt();
        position_bearing = in.readFloat();
        position_type = in.readInt();
        remark = in.readString();
        status = in.readInt();
        relationId = in.readLong();

        policyMakerName = in.readString();
        policyMakerPhone = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild beans from a Parcel, both
     * singly and as arrays.
     */
    public static final Creator<PhotoTagBean> CREATOR = new Creator<PhotoTagBean>() {
        @Override
        public PhotoTagBean createFromParcel(Parcel in) {
            return new PhotoTagBean(in);
        }

        @Override
        public PhotoTagBean[] newArray(int size) {
            return new PhotoTagBean[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract with the Parcel constructor: companyRemark follows companyScale,
     * and the policy name and phone come after relationId. A new field must go into the same slot
     * on both sides. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(tId);
        parcel.writeString(photoId);
        parcel.writeString(houseName);
        parcel.writeString(houseNumber);
        parcel.writeString(branch_tag);
        parcel.writeString(companyClassify);
        parcel.writeString(companyPosition);
        parcel.writeString(companyScale);
        parcel.writeString(companyRemark);
        parcel.writeString(photo_url);
        parcel.writeString(thumb_url);
        parcel.writeString(photo_path);
        parcel.writeString(photo_tag);
        parcel.writeString(photo_tagtxt);
        parcel.writeString(photo_floor);
        parcel.writeString(photo_lat);
        parcel.writeString(photo_lng);
        parcel.writeString(photo_type);
        parcel.writeInt(position_accuracy);
        parcel.writeFloat(position_bearing);
        parcel.writeInt(position_type);
        parcel.writeString(remark);
        parcel.writeInt(status);
        parcel.writeLong(relationId);

        parcel.writeString(policyMakerName);
        parcel.writeString(policyMakerPhone);
    }

    public String getPolicyMakerName() {
        return policyMakerName;
    }

    public void setPolicyMakerName(String policyMakerName) {
        this.policyMakerName = policyMakerName;
    }

    public String getPolicyMakerPhone() {
        return policyMakerPhone;
    }

    public void setPolicyMakerPhone(String policyMakerPhone) {
        this.policyMakerPhone = policyMakerPhone;
    }

    public String getCompanyRemark() {
        return companyRemark;
    }

    public void setCompanyRemark(String companyRemark) {
        this.companyRemark = companyRemark;
    }

    /**
     * True only when both companyPosition and companyClassify hold at least one character.
     * TextUtils.isEmpty treats null and "" alike, so position "A" with classify null gives false.
     * companyScale and companyRemark play no part.
     */
    public boolean hasCompanyDetail(){
        return !TextUtils.isEmpty(companyPosition) && !TextUtils.isEmpty(companyClassify);
    }

    /**
     * True only for a status of exactly 0; 1, -1 or any other value gives false.
     */
    public boolean isUploading(){
        return status == 0;
    }

}
