/*
 * Carries one building unit's coordinates, name, number and door, elevator and floor counts. Gson
 * fills it from snake_case keys, and it is passed between Android components as a Parcelable.
 * writeToParcel and the protected Parcel constructor form a pair that writes and reads nine values
 * in one fixed, keyless order. CREATOR is how Android rebuilds an instance from a Parcel.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BuildunitRetryBean implements Parcelable {

    @SerializedName("need_retry_work")
    private int needRetryWork;
    @SerializedName("buildunit_lat")
    private double buildunitLat;
    @SerializedName("buildunit_lng")
    private double buildunitLng;
    @SerializedName("unit_name")
    private String unitName;
    @SerializedName("unit_number")
    private int unitNumber;
    @SerializedName("door_system")
    private int doorSystem;
    @SerializedName("elevator_nums")
    private int elevatorNums;
    @SerializedName("floor_nums")
    private int floorNums;
    @SerializedName("door_nums")
    private int doorNums;


    public int getNeedRetryWork() {
        return needRetryWork;
    }

    public void setNeedRetryWork(int needRetryWork) {
        this.needRetryWork = needRetryWork;
    }

    public double getBuildunitLat() {
        return buildunitLat;
    }

    public void setBuildunitLat(double buildunitLat) {
        this.buildunitLat = buildunitLat;
    }

    public double getBuildunitLng() {
        return buildunitLng;
    }

    public void setBuildunitLng(double buildunitLng) {
        this.buildunitLng = buildunitLng;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getDoorSystem() {
        return doorSystem;
    }

    public void setDoorSystem(int doorSystem) {
        this.doorSystem = doorSystem;
    }

    public int getElevatorNums() {
        return elevatorNums;
    }

    public void setElevatorNums(int elevatorNums) {
        this.elevatorNums = elevatorNums;
    }

    public int getFloorNums() {
        return floorNums;
    }

    public void setFloorNums(int floorNums) {
        this.floorNums = floorNums;
    }

    public int getDoorNums() {
        return doorNums;
    }

    public void setDoorNums(int doorNums) {
        this.doorNums = doorNums;
    }

    public int getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(int unitNumber) {
        this.unitNumber = unitNumber;
    }

    /**
     * Gson uses this to create an instance before it fills the fields.
     */
    public BuildunitRetryBean() {
    }

    /**
     * Sets all nine fields at once, in the same order as the parcel layout.
     */
    public BuildunitRetryBean(int needRetryWork, double buildunitLat, double buildunitLng, String unitName, int unitNumber, int doorSystem, int elevatorNums, int floorNums, int doorNums) {
        this.needRetryWork = needRetryWork;
        this.buildunitLat = buildunitLat;
        this.buildunitLng = buildunitLng;
        this.unitName = unitName;
        this.unitNumber = unitNumber;
        this.doorSystem = doorSystem;
        this.elevatorNums = elevatorNums;
        this.floorNums = floorNums;
        this.doorNums = doorNums;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes an int, two doubles, a string, then five ints. For example, needRetryWork 1, lat 31.2
     * and lng 121.5 go out as writeInt(1), writeDouble(31.2), writeDouble(121.5). Swapping two
     * writes without swapping the matching reads puts one field's value into another.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.needRetryWork);
        dest.writeDouble(this.buildunitLat);
        dest.writeDouble(this.buildunitLng);
        // writeString accepts null and readString gives it back as null, so a missing unit name
        // survives the round trip.
        dest.writeString(this.unitName);
        dest.writeInt(this.unitNumber);
        dest.writeInt(this.doorSystem);
        dest.writeInt(this.elevatorNums);
        dest.writeInt(this.floorNums);
        dest.writeInt(this.doorNums);
    }

    /**
     * Must mirror writeToParcel exactly. One read of the wrong type, or one missing read, shifts
     * every later field.
     */
    protected BuildunitRetryBean(Parcel in) {
        this.needRetryWork = in.readInt();
        this.buildunitLat = in.readDouble();
        this.buildunitLng = in.readDouble();
        this.unitName = in.readString();
        this.unitNumber = in.readInt();
        this.doorSystem = in.readInt();
        this.elevatorNums = in.readInt();
        this.floorNums = in.readInt();
        this.doorNums = in.readInt();
    }

    /**
     * Android requires this static field, named CREATOR, to unparcel the class. newArray returns
     * an array of nulls of the given size.
     */
    public static final Creator<BuildunitRetryBean> CREATOR = new Creator<BuildunitRetryBean>() {
        @Override
        public BuildunitRetryBean createFromParcel(Parcel source) {
            return new BuildunitRetryBean(source);
        }

        @Override
        public BuildunitRetryBean[] newArray(int size) {
            return new BuildunitRetryBean[size];
        }
    };
}
