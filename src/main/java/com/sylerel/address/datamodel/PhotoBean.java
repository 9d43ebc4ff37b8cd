/*
 * Mutable, Parcelable description of one photo. It holds ids, URLs, coordinates kept as strings,
 * tags, a floor, three integer position values, a house number and name, a mark, a uid and an
 * integer status. Getters and setters store and return values without checks. writeToParcel and
 * the protected Parcel constructor form a matched pair. CREATOR lets Android rebuild instances
 * from that parcel, for example when one is passed between components in an Intent.
 */
package com.sylerel.address.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoBean implements Parcelable {

    private String id;
    private String photo_url;
    /**
     * Latitude and longitude are strings, so parsing and format checks fall to whoever reads them.
     */
    private String lat;
    private String lon;
    private String thumb_url;
    private String photo_tag;
    private String photo_tag_ids;
    private String pic_type;
    private String floor;
    /**
     * The three position values are primitive ints and default to 0 when never set, so a parcel
     * cannot tell unset from zero.
     */
    private int position_accuracy;
    private int position_bearing;
    private int position_type;
    private String mark;
    private String houseNumber;
    private String houseName;

    private String uid;

    /**
     * Primitive int like the position values, always written and read as a plain int.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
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

    public String getPhoto_tag_ids() {
        return photo_tag_ids;
    }

    public void setPhoto_tag_ids(String photo_tag_ids) {
        this.photo_tag_ids = photo_tag_ids;
    }

    public String getPic_type() {
        return pic_type;
    }

    public void setPic_type(String pic_type) {
        this.pic_type = pic_type;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public int getPosition_accuracy() {
        return position_accuracy;
    }

    public void setPosition_accuracy(int position_accuracy) {
        this.position_accuracy = position_accuracy;
    }

    public int getPosition_bearing() {
        return position_bearing;
    }

    public void setPosition_bearing(int position_bearing) {
        this.position_bearing = position_bearing;
    }

    public int getPosition_type() {
        return position_type;
    }

    public void setPosition_type(int position_type) {
        this.position_type = position_type;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The public no-argument constructor leaves every string null and every int 0.
     */
    public PhotoBean() {
    }


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order differs from declaration order: after the three ints come houseNumber and
     * houseName, and only then mark, followed by uid and status. Parcel data is read back by
     * position, so the reading constructor must mirror this exact sequence; reordering either side
     * shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.photo_url);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
        dest.writeString(this.thumb_url);
        dest.writeString(this.photo_tag);
        dest.writeString(this.photo_tag_ids);
        dest.writeString(this.pic_type);
        dest.writeString(this.floor);
        dest.writeInt(this.position_accuracy);
        dest.writeInt(this.position_bearing);
        dest.writeInt(this.position_type);
        dest.writeString(this.houseNumber);
        dest.writeString(this.houseName);
        dest.writeString(this.mark);
        dest.writeString(this.uid);
        dest.writeInt(this.status);
    }

    /**
     * Reads fields in the same sequence writeToParcel wrote them, and a string slot written as
     * null is read back as null.
     */
    protected PhotoBean(Parcel in) {
        this.id = in.readString();
        this.photo_url = in.readString();
        this.lat = in.readString();
        this.lon = in.readString();
        this.thumb_url = in.readString();
        this.photo_tag = in.readString();
        this.photo_tag_ids = in.readString();
        this.pic_type = in.readString();
        this.floor = in.readString();
        this.position_accuracy = in.readInt();
        this.position_bearing = in.readInt();
        this.position_type = in.readInt();
        this.houseNumber = in.readString();
        this.houseName = in.readString();
        this.mark = in.readString();
        this.uid = in.readString();
        this.status = in.readInt();
    }

    /**
     * Required static Creator; newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<PhotoBean> CREATOR = new Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel source) {
            return new PhotoBean(source);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };
}
