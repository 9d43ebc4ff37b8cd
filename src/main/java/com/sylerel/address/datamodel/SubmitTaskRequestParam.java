/*
 * Builds the request body for submitting a task: top-level location, project and report fields
 * plus a list of PhotoParam entries. Gson serializes it under the keys in @SerializedName, with
 * the photos nested under photo_list. Both the outer class and PhotoParam implement Parcelable.
 * The outer writeToParcel hands the list to writeTypedList, which delegates each element to
 * PhotoParam.writeToParcel, and the outer Parcel constructor rebuilds the list through
 * PhotoParam.CREATOR. Nullable boxed numbers travel in a parcel as a presence byte followed by the
 * value, and in each class the reader mirrors the writer field for field. The -1 defaults on id
 * and relationId apply only to objects made with the no-arg constructors.
 */
package com.sylerel.address.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubmitTaskRequestParam implements Parcelable {

    /**
     * Starts at -1 for objects built with the no-arg constructor, including ones Gson creates from
     * JSON with no id key. The Parcel constructor always overwrites it with the stored value.
     */
    @SerializedName("id")
    private long id = -1L;
    @SerializedName("address")
    private String address;
    @SerializedName("app_version")
    private int app_version;
    @SerializedName("lat")
    private String lat;
    @SerializedName("lng")
    private String lng;
    @SerializedName("move_lat")
    private String move_lat;
    @SerializedName("move_lng")
    private String move_lng;
    /**
     * Serialized under photo_list. In a parcel a null list is written as a count of -1 and read
     * back as null, while an empty list comes back as an empty ArrayList.
     */
    @SerializedName("photo_list")
    private List<PhotoParam> photoBeanList;
    /**
     * Boxed so it can hold null, unlike the primitive bearing and type next to it; the parcel
     * carries that null as a lone 0 presence byte.
     */
    @SerializedName("position_accuracy")
    private Integer position_accuracy;//经纬度精度
    @SerializedName("position_bearing")
    private float position_bearing;//移动方向
    /**
     * Primitive here, while PhotoParam keeps its own position_type boxed. The request therefore
     * always sends a number for it, 0 when never set.
     */
    @SerializedName("position_type")
    private int position_type;//定位类型
    @SerializedName("project_id")
    private int project_id;
    @SerializedName("task_type")
    private int task_type;
    @SerializedName("title")
    private String title;
    @SerializedName("work_lat")
    private String work_lat;//working_position
    @SerializedName("work_lng")
    private String work_lng;
    @SerializedName("work_remark")
    private String work_remark;
    @SerializedName("work_report_error")
    private int work_report_error;
    @SerializedName("work_report_error_remark")
    private String work_report_error_remark;
    @SerializedName("work_user")
    private String work_user;

    /**
     * Used by Gson and by callers that fill the request through setters; id stays -1 until set.
     */
    public SubmitTaskRequestParam() {
    }


    /**
     * Mirrors writeToParcel step for step, including reading id after app_version rather than
     * first; a mismatch silently shifts all later values. A 0 byte before position_accuracy means
     * null, and any other byte means an int follows.
     */
    protected SubmitTaskRequestParam(Parcel in) {
        address = in.readString();
        app_version = in.readInt();
        id = in.readLong();
        lat = in.readString();
        lng = in.readString();
        move_lat = in.readString();
        move_lng = in.readString();
        // Each element is rebuilt by PhotoParam.CREATOR, so PhotoParam's own read and write orders
        // must also agree for this list to decode.
        photoBeanList = in.createTypedArrayList(PhotoParam.CREATOR);
        if (in.readByte() == 0) {
            position_accuracy = null;
        } else {
            position_accuracy = in.readInt();
        }
        position_bearing = in.readFloat();
        position_type = in.readInt();
        project_id = in.readInt();
        task_type = in.readInt();
        title = in.readString();
        work_lat = in.readString();
        work_lng = in.readString();
        work_remark = in.readString();
        work_report_error = in.readInt();
        work_report_error_remark = in.readString();
        work_user = in.readString();
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getApp_version() {
        return app_version;
    }

    public void setApp_version(int app_version) {
        this.app_version = app_version;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getMove_lat() {
        return move_lat;
    }

    public void setMove_lat(String move_lat) {
        this.move_lat = move_lat;
    }

    public String getMove_lng() {
        return move_lng;
    }

    public void setMove_lng(String move_lng) {
        this.move_lng = move_lng;
    }

    public List<PhotoParam> getPhotoBeanList() {
        return photoBeanList;
    }

    public void setPhotoBeanList(List<PhotoParam> photoBeanList) {
        this.photoBeanList = photoBeanList;
    }

    public Integer getPosition_accuracy() {
        return position_accuracy;
    }

    public void setPosition_accuracy(Integer position_accuracy) {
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

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public int getTask_type() {
        return task_type;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWork_lat() {
        return work_lat;
    }

    public void setWork_lat(String work_lat) {
        this.work_lat = work_lat;
    }

    public String getWork_lng() {
        return work_lng;
    }

    public void setWork_lng(String work_lng) {
        this.work_lng = work_lng;
    }

    public String getWork_remark() {
        return work_remark;
    }

    public void setWork_remark(String work_remark) {
        this.work_remark = work_remark;
    }

    public int getWork_report_error() {
        return work_report_error;
    }

    public void setWork_report_error(int work_report_error) {
        this.work_report_error = work_report_error;
    }

    public String getWork_report_error_remark() {
        return work_report_error_remark;
    }

    public void setWork_report_error_remark(String work_report_error_remark) {
        this.work_report_error_remark = work_report_error_remark;
    }

    public String getWork_user() {
        return work_user;
    }

    public void setWork_user(String work_user) {
        this.work_user = work_user;
    }

    /**
     * Writes in the order the Parcel constructor reads, starting with address rather than id.
     * writeTypedList writes the list size, then each element through PhotoParam.writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(address);
        parcel.writeInt(app_version);
        parcel.writeLong(id);
        parcel.writeString(lat);
        parcel.writeString(lng);
        parcel.writeString(move_lat);
        parcel.writeString(move_lng);
        parcel.writeTypedList(photoBeanList);
        // A flag byte of 1 is followed by the int, and null writes a lone 0. For example, accuracy
        // 15 writes byte 1 then int 15, while null writes just 0 and the reader skips the int.
        if (position_accuracy == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(position_accuracy);
        }
        parcel.writeFloat(position_bearing);
        parcel.writeInt(position_type);
        parcel.writeInt(project_id);
        parcel.writeInt(task_type);
        parcel.writeString(title);
        parcel.writeString(work_lat);
        parcel.writeString(work_lng);
        parcel.writeString(work_remark);
        parcel.writeInt(work_report_error);
        parcel.writeString(work_report_error_remark);
        parcel.writeString(work_user);
    }

    /**
     * Returns 0 because nothing written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Android finds this by the name CREATOR to rebuild requests from a Parcel.
     */
    public static final Creator<SubmitTaskRequestParam> CREATOR = new Creator<SubmitTaskRequestParam>() {
        @Override
        public SubmitTaskRequestParam createFromParcel(Parcel in) {
            return new SubmitTaskRequestParam(in);
        }

        @Override
        public SubmitTaskRequestParam[] newArray(int size) {
            return new SubmitTaskRequestParam[size];
        }
    };

    public static class PhotoParam implements Parcelable {
        private String company_classify;
        private String company_position;
        private String company_house;
        private String branch_tag;
        private String photo_url;
        private String thumb_url;
        private String photo_tag;
        private String photo_floor;
        private String photo_lat;
        private String photo_lng;
        private String photo_type;
        private String id;
        private int status;
        private String company_scale;
        private String company_name;
        private String remark;
        /**
         * Defaults to -1 only through the no-arg constructor. The full constructor and the parcel
         * reader can leave it null, and the parcel carries that null with a presence byte.
         */
        private Long relationId = -1L;
        private String policy_phone;
        private String policy_username;
        /**
         * Boxed like position_type and relationId, so each of the three gets a presence byte in
         * the parcel; position_bearing stays a primitive float and is written raw.
         */
        private Integer position_accuracy;//经纬度精度
        private float position_bearing;//移动方向
        private Integer position_type;//定位类型
        private String company_remark;

        public PhotoParam() {
        }


        /**
         * Reads in writeToParcel order, which differs from declaration order: id and company_name
         * come first, company_remark sits between company_position and company_scale, and the
         * policy fields precede the positioning values. Each of the three boxed numbers reads a
         * flag byte first, and 0 restores null.
         */
        protected PhotoParam(Parcel in) {
            id = in.readString();
            company_name = in.readString();
            company_house = in.readString();
            branch_tag = in.readString();
            company_classify = in.readString();
            company_position = in.readString();

            company_remark = in.readString();
            company_scale = in.readString();
            photo_url = in.readString();
            thumb_url = in.readString();
            photo_tag = in.readString();
            photo_floor = in.readString();
            photo_lat = in.readString();
            photo_lng = in.readString();
            photo_type = in.readString();

            policy_phone = in.readString();
            policy_username = in.readString();
            if (in.readByte() == 0) {
                position_accuracy = null;
            } else {
                position_accuracy = in.readInt();
            }
            position_bearing = in.readFloat();
            if (in.readByte() == 0) {
                position_type = null;
            } else {
                position_type = in.readInt();
            }
            remark = in.readString();
            status = in.readInt();
            if (in.readByte() == 0) {
                relationId = null;
            } else {
                relationId = in.readLong();
            }
        }

        /**
         * Strings go first, in a fixed order, through writeString, which keeps null per string;
         * the numeric tail follows. Any new field needs the same slot in PhotoParam(Parcel). The
         * flags argument is not used.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(company_name);
            parcel.writeString(company_house);
            parcel.writeString(branch_tag);
            parcel.writeString(company_classify);
            parcel.writeString(company_position);
            parcel.writeString(company_remark);

            parcel.writeString(company_scale);
            parcel.writeString(photo_url);
            parcel.writeString(thumb_url);
            parcel.writeString(photo_tag);
            parcel.writeString(photo_floor);
            parcel.writeString(photo_lat);
            parcel.writeString(photo_lng);
            parcel.writeString(photo_type);

            parcel.writeString(policy_phone);
            parcel.writeString(policy_username);
            // nullable values are preceded by a presence flag, as the parcel constructor expects
            if (position_accuracy == null) {
                parcel.writeByte((byte) 0);
            } else {
                parcel.writeByte((byte) 1);
                parcel.writeInt(position_accuracy);
            }
            // Bearing has no flag: a float always fills its slot, so 0.0 and never-set look the
            // same after a round trip.
            parcel.writeFloat(position_bearing);
            if (position_type == null) {
                parcel.writeByte((byte) 0);
            } else {
                parcel.writeByte((byte) 1);
                parcel.writeInt(position_type);
            }
            parcel.writeString(remark);
            parcel.writeInt(status);
            // A null relationId writes only 0, and the reader then leaves it null rather than
            // restoring the -1 default.
            if (relationId == null) {
                parcel.writeByte((byte) 0);
            } else {
                parcel.writeByte((byte) 1);
                parcel.writeLong(relationId);
            }

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the outer Parcel constructor's createTypedArrayList as well as directly by
         * Android.
         */
        public static final Creator<PhotoParam> CREATOR = new Creator<PhotoParam>() {
            @Override
            public PhotoParam createFromParcel(Parcel in) {
                return new PhotoParam(in);
            }

            @Override
            public PhotoParam[] newArray(int size) {
                return new PhotoParam[size];
            }
        };

        /**
         * Takes every field positionally, in the same sequence the parcel uses. With seventeen
         * String parameters in a row the compiler cannot catch a swapped pair, so callers must
         * match this order exactly. position_bearing is unboxed into the primitive field, so it
         * must be non-null or the assignment throws NullPointerException; the other boxed
         * arguments may be null and are kept as given.
         */
        public PhotoParam(String id, String company_name, String company_house, String branch_tag,
                          String company_classify, String company_position, String company_remark, String company_scale,
                          String photo_url, String thumb_url, String photo_tag, String photo_floor,
                          String photo_lat, String photo_lng, String photo_type, String policy_phone,
                          String policy_username,Integer position_accuracy,Float position_bearing,Integer position_type,
                          String remark,int status,Long relationId) {

            this.id = id;
            this.company_name = company_name;
            this.company_house = company_house;
            this.branch_tag = branch_tag;
            this.company_classify = company_classify;
            this.company_position = company_position;
            this.company_remark = company_remark;

            this.company_scale = company_scale;
            this.photo_url = photo_url;
            this.thumb_url = thumb_url;
            this.photo_tag = photo_tag;
            this.photo_floor = photo_floor;
            this.photo_lat = photo_lat;
            this.photo_lng = photo_lng;
            this.photo_type = photo_type;

            this.policy_phone = policy_phone;
            this.policy_username = policy_username;
            this.position_accuracy = position_accuracy;
            this.position_bearing = position_bearing;
            this.position_type = position_type;
            this.remark = remark;
            this.status = status;
            this.relationId = relationId;
        }
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCompany_house() {
            return company_house;
        }

        public void setCompany_house(String company_house) {
            this.company_house = company_house;
        }

        public String getBranch_tag() {
            return branch_tag;
        }

        public void setBranch_tag(String branch_tag) {
            this.branch_tag = branch_tag;
        }

        public String getCompany_classify() {
            return company_classify;
        }

        public void setCompany_classify(String company_classify) {
            this.company_classify = company_classify;
        }

        public String getCompany_position() {
            return company_position;
        }

        public void setCompany_position(String company_position) {
            this.company_position = company_position;
        }

        public String getCompany_remark() {
            return company_remark;
        }

        public void setCompany_remark(String company_remark) {
            this.company_remark = company_remark;
        }

        public String getCompany_scale() {
            return company_scale;
        }

        public void setCompany_scale(String company_scale) {
            this.company_scale = company_scale;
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

        public String getPolicy_phone() {
            return policy_phone;
        }

        public void setPolicy_phone(String policy_phone) {
            this.policy_phone = policy_phone;
        }

        public String getPolicy_username() {
            return policy_username;
        }

        public void setPolicy_username(String policy_username) {
            this.policy_username = policy_username;
        }

        /**
         * Two overloads exist. A primitive float argument picks this one, while a Float object
         * picks the one taking Float, which unboxes and throws NullPointerException on null.
         */
        public void setPosition_bearing(float position_bearing) {
            this.position_bearing = position_bearing;
        }

        public Integer getPosition_accuracy() {
            return position_accuracy;
        }

        public void setPosition_accuracy(Integer position_accuracy) {
            this.position_accuracy = position_accuracy;
        }

        public float getPosition_bearing() {
            return position_bearing;
        }

        public void setPosition_bearing(Float position_bearing) {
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

        /**
         * May return null when the object was built from a parcel or through the full constructor
         * without a relation id, so callers that unbox to long must check first.
         */
        public Long getRelationId() {
            return relationId;
        }

        public void setRelationId(Long relationId) {
            this.relationId = relationId;
        }

    }
}
