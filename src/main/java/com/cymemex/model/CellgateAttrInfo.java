/*
 * Holds door, elevator and floor counts with door-system strings, read by Gson and passed between
 * Android components as a Parcelable. The string getters return null as stored. Parceling writes
 * and reads six values in one fixed order.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CellgateAttrInfo implements Parcelable {

    public CellgateAttrInfo() {
    }

    @SerializedName("door_nums")
    private int doorNums;

    @SerializedName("elevator_nums")
    private int elevatorNums;

    @SerializedName("floor_nums")
    private int floorNums;

    @SerializedName("door_system")
    private String doorSystem;

    @SerializedName("door_system_txt")
    private String doorSystemTxt;

    private int pos;

    public int getDoorNums() {
        return doorNums;
    }

    public void setDoorNums(int doorNums) {
        this.doorNums = doorNums;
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

    public String getDoorSystem() {
        return doorSystem;
    }

    public void setDoorSystem(String doorSystem) {
        this.doorSystem = doorSystem;
    }

    public String getDoorSystemTxt() {
        return doorSystemTxt;
    }

    public void setDoorSystemTxt(String doorSystemTxt) {
        this.doorSystemTxt = doorSystemTxt;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * Returns 0 because nothing written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes three ints, two strings, then pos as an int. The constructor below reads the same six
     * values in the same order, so any change to one side must be made to the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.doorNums);
        dest.writeInt(this.elevatorNums);
        dest.writeInt(this.floorNums);
        dest.writeString(this.doorSystem);
        dest.writeString(this.doorSystemTxt);
        dest.writeInt(this.pos);
    }

    /**
     * Reading an int where a string was written, or skipping a read, misaligns every field after
     * it.
     */
    protected CellgateAttrInfo(Parcel in) {
        this.doorNums = in.readInt();
        this.elevatorNums = in.readInt();
        this.floorNums = in.readInt();
        this.doorSystem = in.readString();
        this.doorSystemTxt = in.readString();
        this.pos = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances. newArray returns an array filled
     * with nulls.
     */
    public static final Creator<CellgateAttrInfo> CREATOR = new Creator<CellgateAttrInfo>() {
        @Override
        public CellgateAttrInfo createFromParcel(Parcel source) {
            return new CellgateAttrInfo(source);
        }

        @Override
        public CellgateAttrInfo[] newArray(int size) {
            return new CellgateAttrInfo[size];
        }
    };
}
