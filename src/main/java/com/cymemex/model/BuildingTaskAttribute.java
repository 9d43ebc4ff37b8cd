/*
 * Holds door, elevator and floor counts with door-system strings, mapped to JSON by
 * @SerializedName. The three door-system getters replace null with an empty string, so callers
 * need no null checks, and the int fields stay 0 when their keys are absent.
 */
package com.cymemex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuildingTaskAttribute {

    @Expose
    @SerializedName("door_nums")
    private int doorNums;

    @Expose
    @SerializedName("elevator_nums")
    private int elevatorNums;

    @SerializedName("floor_nums")
    @Expose
    private int floorNums;

    @SerializedName("door_system")
    @Expose
    private String doorSystem;

    @SerializedName("door_system_txt")
    @Expose
    private String doorSystemTxt;

    @SerializedName("door_system_pwd")
    @Expose
    private String doorSystemPwd;

    /**
     * Has no annotations, so default Gson binds it by its own name. Unlike the door-system
     * strings, its getter can return null.
     */
    private String remark;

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
        return (doorSystem == null ? "" : doorSystem);
    }

    public void setDoorSystem(String doorSystem) {
        this.doorSystem = doorSystem;
    }

    public String getDoorSystemTxt() {
        return (doorSystemTxt == null ? "" : doorSystemTxt);
    }

    public void setDoorSystemTxt(String doorSystemTxt) {
        this.doorSystemTxt = doorSystemTxt;
    }

    public String getDoorSystemPwd() {
        return (doorSystemPwd == null ? "" : doorSystemPwd);
    }

    public void setDoorSystemPwd(String doorSystemPwd) {
        this.doorSystemPwd = doorSystemPwd;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
