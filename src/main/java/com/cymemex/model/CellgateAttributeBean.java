/*
 * Carries a gate's attributes as four nested groups (door system, ladder ratio, entry restriction,
 * unit gate), each filled by Gson from the JSON key in its @SerializedName. The outer class and
 * every nested class implement Parcelable, so the whole tree can pass between Android components.
 * The outer writeToParcel hands each nested bean to writeParcelable, which calls that bean's own
 * writeToParcel. The Parcel constructor reads them back through the nested CREATOR fields. Reads
 * must follow the exact write order at every level, or fields receive another field's data.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CellgateAttributeBean implements Parcelable {

    /**
     * Gson builds this from the "door_sys" JSON object; if the key is absent the field stays null,
     * and callers of the getter must allow for that.
     */
    @SerializedName("door_sys")
    private DoorSystemBean doorSystemBean;

    @SerializedName("ladder_ratio")
    private LadderRatioBean ladderRatioBean;

    @SerializedName("ungetin")
    private UngetinBean ungetinBean;

    @SerializedName("unit_gate")
    private UnitGateBean unitGateBean;

    /**
     * Leaves all four nested beans null; Gson or the setters fill them afterwards.
     */
    public CellgateAttributeBean() {

    }

    /**
     * Reads door system, ladder ratio, entry restriction and unit gate in the same order
     * writeToParcel wrote them. Each call gets the nested class's loader so the class name stored
     * in the parcel can be resolved. Swapping two reads would hand one bean's bytes to another
     * type.
     */
    protected CellgateAttributeBean(Parcel in) {
        doorSystemBean = in.readParcelable(DoorSystemBean.class.getClassLoader());
        ladderRatioBean = in.readParcelable(LadderRatioBean.class.getClassLoader());
        ungetinBean = in.readParcelable(UngetinBean.class.getClassLoader());
        unitGateBean = in.readParcelable(UnitGateBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel; newArray only allocates an empty typed array of the requested size.
     */
    public static final Creator<CellgateAttributeBean> CREATOR = new Creator<CellgateAttributeBean>() {
        @Override
        public CellgateAttributeBean createFromParcel(Parcel in) {
            return new CellgateAttributeBean(in);
        }

        @Override
        public CellgateAttributeBean[] newArray(int size) {
            return new CellgateAttributeBean[size];
        }
    };

    public DoorSystemBean getDoorSystemBean() {
        return doorSystemBean;
    }

    public void setDoorSystemBean(DoorSystemBean doorSystemBean) {
        this.doorSystemBean = doorSystemBean;
    }

    public LadderRatioBean getLadderRatioBean() {
        return ladderRatioBean;
    }

    public void setLadderRatioBean(LadderRatioBean ladderRatioBean) {
        this.ladderRatioBean = ladderRatioBean;
    }

    public UngetinBean getUngetinBean() {
        return ungetinBean;
    }

    public void setUngetinBean(UngetinBean ungetinBean) {
        this.ungetinBean = ungetinBean;
    }

    public UnitGateBean getUnitGateBean() {
        return unitGateBean;
    }

    public void setUnitGateBean(UnitGateBean unitGateBean) {
        this.unitGateBean = unitGateBean;
    }

    @Override
    public String toString() {
        return "CellgateAttributeBean{" +
                "doorSystemBean=" + doorSystemBean +
                ", ladderRatioBean=" + ladderRatioBean +
                ", ungetinBean=" + ungetinBean +
                ", unitGateBean=" + unitGateBean +
                '}';
    }

    /**
     * Zero means no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each bean's class name before its contents, so a null bean is
        // written as null and read back as null; keep this order matched with the Parcel
        // constructor.
        dest.writeParcelable(doorSystemBean, flags);
        dest.writeParcelable(ladderRatioBean, flags);
        dest.writeParcelable(ungetinBean, flags);
        dest.writeParcelable(unitGateBean, flags);
    }

    //房屋信息
    public static class LadderRatioBean implements Parcelable {

        /**
         * The three counts are plain ints, so a missing JSON key leaves them at 0 rather than
         * null.
         */
        @SerializedName("floor_nums")
        private int floorNums;

        @SerializedName("elevator_nums")
        private int elevatorNums;

        @SerializedName("door_nums")
        private int doorNums;

        /**
         * Filled from the JSON key "floor_door_rate_remark", which differs from the field name.
         */
        @SerializedName("floor_door_rate_remark")
        private String ladderRatioRemark;

        @SerializedName("elevator_enter")
        private String elevatorEnter;

        @SerializedName("elevator_type")
        private String elevatorType;

        public String getElevatorEnter() {
            return elevatorEnter;
        }

        public void setElevatorEnter(String elevatorEnter) {
            this.elevatorEnter = elevatorEnter;
        }

        public String getElevatorType() {
            return elevatorType;
        }

        public void setElevatorType(String elevatorType) {
            this.elevatorType = elevatorType;
        }

        public LadderRatioBean() {

        }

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

        public String getLadderRatioRemark() {
            return ladderRatioRemark;
        }

        public void setLadderRatioRemark(String ladderRatioRemark) {
            this.ladderRatioRemark = ladderRatioRemark;
        }

        /**
         * Prints the three counts and the remark only; elevatorEnter and elevatorType are not
         * included in the output.
         */
        @Override
        public String toString() {
            return "LadderRatioBean{" +
                    "doorNums=" + doorNums +
                    ", elevatorNums=" + elevatorNums +
                    ", floorNums=" + floorNums +
                    ", ladderRatioRemark='" + ladderRatioRemark + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes doorNums, elevatorNums, floorNums, then the three strings, an order that
            // differs from the field declarations but matches the Parcel constructor below. A new
            // field must go in at the same position in both places.
            dest.writeInt(doorNums);
            dest.writeInt(elevatorNums);
            dest.writeInt(floorNums);
            dest.writeString(ladderRatioRemark);
            dest.writeString(elevatorEnter);
            dest.writeString(elevatorType);
        }


        /**
         * Mirrors writeToParcel step by step: three ints, then remark, elevatorEnter,
         * elevatorType. For example, reading floorNums first would put the door count into the
         * floor field.
         */
        protected LadderRatioBean(Parcel in) {
            doorNums = in.readInt();
            elevatorNums = in.readInt();
            floorNums = in.readInt();
            ladderRatioRemark = in.readString();
            elevatorEnter = in.readString();
            elevatorType = in.readString();
        }

        public static final Creator<LadderRatioBean> CREATOR = new Creator<LadderRatioBean>() {
            @Override
            public LadderRatioBean createFromParcel(Parcel in) {
                return new LadderRatioBean(in);
            }

            @Override
            public LadderRatioBean[] newArray(int size) {
                return new LadderRatioBean[size];
            }
        };
    }

    //是否限制进入
    public static class UngetinBean implements Parcelable {

        /**
         * Holds the JSON value of "cannot_in_cause"; it is the only field of this bean.
         */
        @SerializedName("cannot_in_cause")
        private String ungetinRemark;

        public UngetinBean() {

        }

        /**
         * Reads the single string that writeToParcel writes; a null remark round-trips as null.
         */
        protected UngetinBean(Parcel in) {
            ungetinRemark = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ungetinRemark);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<UngetinBean> CREATOR = new Creator<UngetinBean>() {
            @Override
            public UngetinBean createFromParcel(Parcel in) {
                return new UngetinBean(in);
            }

            @Override
            public UngetinBean[] newArray(int size) {
                return new UngetinBean[size];
            }
        };

        public String getUngetinRemark() {
            return ungetinRemark;
        }

        public void setUngetinRemark(String ungetinRemark) {
            this.ungetinRemark = ungetinRemark;
        }

        @Override
        public String toString() {
            return "UngetinBean{" +
                    "ungetinRemark='" + ungetinRemark + '\'' +
                    '}';
        }
    }

    //单元门
    public static class UnitGateBean implements Parcelable {

        /**
         * Holds the JSON value of "unit_name".
         */
        @SerializedName("unit_name")
        private String unitName;

        /**
         * Reads back the one string written by writeToParcel below.
         */
        protected UnitGateBean(Parcel in) {
            unitName = in.readString();
        }

        public UnitGateBean() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(unitName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<UnitGateBean> CREATOR = new Creator<UnitGateBean>() {
            @Override
            public UnitGateBean createFromParcel(Parcel in) {
                return new UnitGateBean(in);
            }

            @Override
            public UnitGateBean[] newArray(int size) {
                return new UnitGateBean[size];
            }
        };

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        @Override
        public String toString() {
            return "UnitGateBean{" +
                    "unitName='" + unitName + '\'' +
                    '}';
        }
    }

    //按键系统
    public static class DoorSystemBean implements Parcelable {

        /**
         * The three door-system strings come from the keys "door_system", "door_system_pwd" and
         * "door_system_txt".
         */
        @SerializedName("door_system")
        private String doorSystem;

        @SerializedName("door_system_pwd")
        private String doorSystemPwd;

        @SerializedName("door_system_txt")
        private String doorSystemTxt;

        public DoorSystemBean() {

        }

        /**
         * Reads the three strings in write order: doorSystem, then doorSystemPwd, then
         * doorSystemTxt.
         */
        protected DoorSystemBean(Parcel in) {
            doorSystem = in.readString();
            doorSystemPwd = in.readString();
            doorSystemTxt = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(doorSystem);
            dest.writeString(doorSystemPwd);
            dest.writeString(doorSystemTxt);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DoorSystemBean> CREATOR = new Creator<DoorSystemBean>() {
            @Override
            public DoorSystemBean createFromParcel(Parcel in) {
                return new DoorSystemBean(in);
            }

            @Override
            public DoorSystemBean[] newArray(int size) {
                return new DoorSystemBean[size];
            }
        };

        public String getDoorSystem() {
            return doorSystem;
        }

        public void setDoorSystem(String doorSystem) {
            this.doorSystem = doorSystem;
        }

        public String getDoorSystemPwd() {
            return doorSystemPwd;
        }

        public void setDoorSystemPwd(String doorSystemPwd) {
            this.doorSystemPwd = doorSystemPwd;
        }

        public String getDoorSystemTxt() {
            return doorSystemTxt;
        }

        public void setDoorSystemTxt(String doorSystemTxt) {
            this.doorSystemTxt = doorSystemTxt;
        }

        @Override
        public String toString() {
            return "DoorSystemBean{" +
                    "doorSystem='" + doorSystem + '\'' +
                    ", doorSystemPwd='" + doorSystemPwd + '\'' +
                    ", doorSystemTxt='" + doorSystemTxt + '\'' +
                    '}';
        }
    }
}
