/*
 * Child row for the expandable photo list, reporting item type 1 beside PhotoLevel0Item's 0. It is
 * Parcelable so it can be passed between Android components. It holds a photo's ids, house name
 * and number, URLs, tag, floor, string coordinates, type, three optional position integers, a
 * remark, a status and an optional tag id. The all-arguments constructor and the setters fill
 * fields directly. writeToParcel and the protected Parcel constructor must stay in the same order,
 * with nullable boxed values framed by a presence byte.
 */
package com.sylerel.address.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PhotoLevel1Item implements Parcelable, MultiItemEntity{

    private Long tId;
    private String photoId;
    private String houseName;
    private String houseNumber;
    private String photo_url;
    private String thumb_url;
    private String photo_tag;
    private String photo_floor;
    private String photo_lat;
    private String photo_lng;
    private String photo_type;
    /**
     * Boxed Integers, so a missing value can be null, unlike PhotoBean's primitive ints; each one
     * needs the presence byte when parcelled.
     */
    private Integer position_accuracy;
    private Integer position_bearing;
    private Integer position_type;
    /**
     * status shares this line with remark and is a primitive int, always written and read as a
     * plain int with no presence byte.
     */
    private String remark;    private int status;
    private Long tagId;
    /**
     * Takes all seventeen fields by position. Many neighbouring parameters share a type (runs of
     * Strings, three Integers), so swapped arguments still compile. The class declares no
     * no-argument constructor.
     */
    public PhotoLevel1Item(Long tId, String photoId, String houseName, String houseNumber, String photo_url, String thumb_url, String photo_tag, String photo_floor, String photo_lat, String photo_lng, String photo_type, Integer position_accuracy, Integer position_bearing, Integer position_type, String remark, int status, Long tagId) {
        this.tId = tId;
        this.photoId = photoId;
        this.houseName = houseName;
        this.houseNumber = houseNumber;
        this.photo_url = photo_url;
        this.thumb_url = thumb_url;
        this.photo_tag = photo_tag;
        this.photo_floor = photo_floor;
        this.photo_lat = photo_lat;
        this.photo_lng = photo_lng;
        this.photo_type = photo_type;
        this.position_accuracy = position_accuracy;
        this.position_bearing = position_bearing;
        this.position_type = position_type;
        this.remark = remark;
        this.status = status;
        this.tagId = tagId;
    }
    public Long gettId() {
        return tId;
    }

    public void settId(Long tId) {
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

    public String getPhoto_tag() {
        return photo_tag;
    }

    public void setPhoto_tag(String photo_tag) {
        this.photo_tag = photo_tag;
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

    public Integer getPosition_accuracy() {
        return position_accuracy;
    }

    public void setPosition_accuracy(Integer position_accuracy) {
        this.position_accuracy = position_accuracy;
    }

    public Integer getPosition_bearing() {
        return position_bearing;
    }

    public void setPosition_bearing(Integer position_bearing) {
        this.position_bearing = position_bearing;
    }

    public Integer getPosition_type() {
        return position_type;
    }

    public void setPosition_type(Integer position_type) {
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

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }
    /**
     * Fixed at 1 so the multi-type adapter renders this as a child row, distinct from
     * PhotoLevel0Item's 0.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes tId first as a long, then the ten strings in declaration order. It then writes the
     * three framed integers, remark and status, and finally the framed tagId.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(tId);
        dest.writeString(this.photoId);
        dest.writeString(this.houseName);
        dest.writeString(this.houseNumber);
        dest.writeString(this.photo_url);
        dest.writeString(this.thumb_url);
        dest.writeString(this.photo_tag);
        dest.writeString(this.photo_floor);
        dest.writeString(this.photo_lat);
        dest.writeString(this.photo_lng);
        dest.writeString(this.photo_type);
        // nullable values carry a presence byte, matching the reading constructor
        if (this.position_accuracy == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.position_accuracy);
        }
        if (this.position_bearing == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.position_bearing);
        }
        if (this.position_type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.position_type);
        }
        dest.writeString(this.remark);
        dest.writeInt(this.status);
        // tagId uses the same framing with a long payload, so a null tag id survives the round
        // trip.
        if (this.tagId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.tagId);
        }
    }

    /**
     * Mirrors writeToParcel step for step. A presence byte of 0 skips the payload, so adding or
     * moving a field on one side but not the other misaligns every following read.
     */
    protected PhotoLevel1Item(Parcel in) {
        // Read as a primitive long, so tId is never null after unparcelling.
        this.tId = in.readLong();
        this.photoId = in.readString();
        this.houseName = in.readString();
        this.houseNumber = in.readString();
        this.photo_url = in.readString();
        this.thumb_url = in.readString();
        this.photo_tag = in.readString();
        this.photo_floor = in.readString();
        this.photo_lat = in.readString();
        this.photo_lng = in.readString();
        this.photo_type = in.readString();
        if (in.readByte() == 0) {
            this.position_accuracy = null;
        } else {
            this.position_accuracy = in.readInt();
        }
        if (in.readByte() == 0) {
            this.position_bearing = null;
        } else {
            this.position_bearing = in.readInt();
        }
        if (in.readByte() == 0) {
            this.position_type = null;
        } else {
            this.position_type = in.readInt();
        }
        // remark and status come after the three framed integers, matching their write position.
        this.remark = in.readString();
        this.status = in.readInt();
        if (in.readByte() == 0) {
            this.tagId = null;
        } else {
            this.tagId = in.readLong();
        }
    }

    /**
     * The Creator Android calls to rebuild items from a Parcel; newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<PhotoLevel1Item> CREATOR = new Creator<PhotoLevel1Item>() {
        @Override
        public PhotoLevel1Item createFromParcel(Parcel source) {
            return new PhotoLevel1Item(source);
        }

        @Override
        public PhotoLevel1Item[] newArray(int size) {
            return new PhotoLevel1Item[size];
        }
    };
}
