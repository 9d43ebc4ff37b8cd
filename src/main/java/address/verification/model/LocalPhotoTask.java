/*
 * Holds one locally created photo task as both a greenDAO entity and a Parcelable. Coordinates are
 * kept as strings. getLatLng turns them into a LatLng only when both parse as doubles, and they
 * are copied unchanged into the NewAddressPhotoTask sent along with uploaded photos. The order of
 * fields written by writeToParcel must match the read order in CREATOR.
 */
package address.verification.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * A photo task the collector created on the spot (table LOCAL_PHOTO_TASK of local-task-db).
 */
public class LocalPhotoTask implements Parcelable {

    /**
     * Row key: null until the DAO inserts the task, after which updateKeyAfterInsert sets it to
     * the row id.
     */
    private Long id;

    public int taskType;

    public String taskTypeName;

    public String dotCode;

    public String name;

    public String address;

    /**
     * Stored as text rather than numbers; getLatLng parses them and yields null if either one is
     * null or not a number.
     */
    public String latitude;

    public String longitude;

    public String userId;

    /**
     * The argument order matches the column order used by the DAO's readEntity and by CREATOR.
     */
    public LocalPhotoTask(Long id, int taskType, String taskTypeName, String dotCode, String name,
                          String address, String latitude, String longitude, String userId) {
        this.id = id;
        this.taskType = taskType;
        this.taskTypeName = taskTypeName;
        this.dotCode = dotCode;
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.userId = userId;
    }

    /**
     * Leaves id null and taskType 0 until they are set.
     */
    public LocalPhotoTask() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public String getDotCode() {
        return dotCode;
    }

    public void setDotCode(String dotCode) {
        this.dotCode = dotCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The chosen point, or null when the coordinates are not numbers.
     */
    public LatLng getLatLng() {
        try {
            // parseDouble throws NullPointerException on a null string and NumberFormatException
            // on text that is not a number, so latitude "22.5" with a null longitude gives null.
            return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    /**
     * This task as it is sent to the server, with its uploaded photos.
     */
    public NewAddressPhotoTask getNewAddressPhotoTask(List<PhotoInfo> photos, int channel) {
        NewAddressPhotoTask task = new NewAddressPhotoTask();
        task.taskType = taskType;
        task.taskTypeName = taskTypeName;
        task.dotCode = dotCode;
        task.name = name;
        task.address = address;
        task.latitude = latitude;
        task.longitude = longitude;
        // The server names the owner workUser; it receives this task's userId.
        task.workUser = userId;
        // channel and photos are not stored on the entity, so the caller supplies them for each
        // upload.
        task.channel = channel;
        task.photos = photos;
        return task;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id as null, which writeLong could not do; the order here must
        // match createFromParcel.
        dest.writeValue(id);
        dest.writeInt(taskType);
        dest.writeString(taskTypeName);
        dest.writeString(dotCode);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(userId);
    }

    public static final Creator<LocalPhotoTask> CREATOR = new Creator<LocalPhotoTask>() {
        @Override
        public LocalPhotoTask createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, so each read lines up with the matching
            // write; the class loader lets readValue restore the Long or null.
            return new LocalPhotoTask((Long) in.readValue(Long.class.getClassLoader()), in.readInt(),
                    in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString());
        }

        @Override
        public LocalPhotoTask[] newArray(int size) {
            return new LocalPhotoTask[size];
        }
    };
}
