/*
 * Carries one photo tag for a collection task: its required flag, its display text and the photos
 * filed under it. It moves between Android components as a Parcelable. Gson annotations mark which
 * fields take part in JSON.
 */
package com.sylerel.address.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskPhotoTagBean implements Parcelable {
    /**
     * When the no-argument constructor is used, each of the three long ids stays at -1 until a
     * setter assigns it; the full constructor replaces all three.
     */
    private long dbId=-1;
    @Expose
    @SerializedName("taskCollectId")
    private long taskCollectId=-1;

    private long relationId=-1;

    @Expose
    @SerializedName("is_required")
    private int is_required;
    @Expose
    @SerializedName("tag_txt")
    private String tag_txt;
    @Expose
    @SerializedName("tag")
    private String tag;

    private List<PhotoTagBean> tagPhotoList;

    public TaskPhotoTagBean() {
    }

    /**
     * relationId comes last in this parameter list even though it is declared third, and the photo
     * list is stored as the same reference that was passed in.
     */
    public TaskPhotoTagBean(long dbId, long taskCollectId, int is_required, String tag_txt, String tag, List<PhotoTagBean> tagPhotoList, long relationId) {
        this.dbId = dbId;
        this.taskCollectId = taskCollectId;
        this.is_required = is_required;
        this.tag_txt = tag_txt;
        this.tag = tag;
        this.tagPhotoList = tagPhotoList;
        this.relationId = relationId;
    }


    public long getDbId() {
        return dbId;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
    }

    public long getTaskCollectId() {
        return taskCollectId;
    }

    public void setTaskCollectId(long taskCollectId) {
        this.taskCollectId = taskCollectId;
    }

    public int getIs_required() {
        return is_required;
    }

    public void setIs_required(int is_required) {
        this.is_required = is_required;
    }

    public String getTag_txt() {
        return tag_txt;
    }

    public void setTag_txt(String tag_txt) {
        this.tag_txt = tag_txt;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<PhotoTagBean> getTagPhotoList() {
        return tagPhotoList;
    }

    public void setTagPhotoList(List<PhotoTagBean> tagPhotoList) {
        this.tagPhotoList = tagPhotoList;
    }

    public long getRelationId() {
        return relationId;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor must read back the same way:
     * dbId, taskCollectId, is_required, tag_txt, tag, tagPhotoList, relationId. A new field must
     * be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.dbId);
        dest.writeLong(this.taskCollectId);
        dest.writeInt(this.is_required);
        dest.writeString(this.tag_txt);
        dest.writeString(this.tag);
        dest.writeTypedList(this.tagPhotoList);
        dest.writeLong(this.relationId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected TaskPhotoTagBean(Parcel in) {
        this.dbId = in.readLong();
        this.taskCollectId = in.readLong();
        this.is_required = in.readInt();
        this.tag_txt = in.readString();
        this.tag = in.readString();
        // Rebuilds the list with PhotoTagBean's CREATOR; a list that was written as null comes
        // back as null.
        this.tagPhotoList = in.createTypedArrayList(PhotoTagBean.CREATOR);
        this.relationId = in.readLong();
    }

    public static final Creator<TaskPhotoTagBean> CREATOR = new Creator<TaskPhotoTagBean>() {
        @Override
        public TaskPhotoTagBean createFromParcel(Parcel source) {
            return new TaskPhotoTagBean(source);
        }

        @Override
        public TaskPhotoTagBean[] newArray(int size) {
            return new TaskPhotoTagBean[size];
        }
    };
}
