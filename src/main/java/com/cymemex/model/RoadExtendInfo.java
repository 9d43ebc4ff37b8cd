/*
 * Models the extra attributes of a road as a set of checklist items, each a nested bean with a
 * boolean check flag. EntranceGateBean adds three lists of integer codes, and SpecialDotOtherBean
 * adds a free-text remark. Nested objects missing from the data stay null, so callers of the outer
 * getters must check for null. The list getters in EntranceGateBean, by contrast, never return
 * null. These classes are not Parcelable.
 */
package com.cymemex.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RoadExtendInfo {

    private BarricadeBean barricade;

    @SerializedName("entrance_gate")
    private EntranceGateBean entranceGate;

    @SerializedName("innerroad_name")
    private InnerRoadNameBean innerRoadName;

    @SerializedName("no_signs")
    private NoSignsBean noSigns;

    @SerializedName("park_entrance")
    private ParkEntranceBean parkEntrance;

    @SerializedName("special_dot_other")
    private SpecialDotOtherBean specialDotOther;
    /**
     * Mapped from the key steps by its field name.
     */
    private StepsBean steps;

    /**
     * Mapped from cross_road. Its accessors are named getCrossRoadBean and setCrossRoadBean,
     * unlike the others.
     */
    @SerializedName("cross_road")
    private CrossRoadBean crossRoadBean;


    /**
     * Returns null when the item was never set. The same holds for every getter of a nested bean
     * in this class.
     */
    public BarricadeBean getBarricade() {
        return barricade;
    }

    public void setBarricade(BarricadeBean barricade) {
        this.barricade = barricade;
    }

    public EntranceGateBean getEntranceGate() {
        return entranceGate;
    }

    public void setEntranceGate(EntranceGateBean entranceGate) {
        this.entranceGate = entranceGate;
    }

    public InnerRoadNameBean getInnerRoadName() {
        return innerRoadName;
    }

    public void setInnerRoadName(InnerRoadNameBean innerRoadName) {
        this.innerRoadName = innerRoadName;
    }

    public NoSignsBean getNoSigns() {
        return noSigns;
    }

    public void setNoSigns(NoSignsBean noSigns) {
        this.noSigns = noSigns;
    }

    public ParkEntranceBean getParkEntrance() {
        return parkEntrance;
    }

    public void setParkEntrance(ParkEntranceBean parkEntrance) {
        this.parkEntrance = parkEntrance;
    }

    public SpecialDotOtherBean getSpecialDotOther() {
        return specialDotOther;
    }

    public void setSpecialDotOther(SpecialDotOtherBean specialDotOther) {
        this.specialDotOther = specialDotOther;
    }

    public StepsBean getSteps() {
        return steps;
    }

    public void setSteps(StepsBean steps) {
        this.steps = steps;
    }

    public CrossRoadBean getCrossRoadBean() {
        return crossRoadBean;
    }

    public void setCrossRoadBean(CrossRoadBean crossRoadBean) {
        this.crossRoadBean = crossRoadBean;
    }

    /**
     * A single yes/no item. It defaults to false when check is absent.
     */
    public static class BarricadeBean {
        private boolean check;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * The entrance gate item: a check flag plus three lists of integer codes. This class does not
     * define what the codes mean.
     */
    public static class EntranceGateBean {
        private boolean check;
        private List<Integer> direction;
        @SerializedName("door_system")
        private List<Integer> doorSystem;
        private List<Integer> type;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * Creates and stores an empty list when none was supplied. For example, with direction
         * missing from the data, getDirection().add(1) changes the stored list, and the next call
         * returns [1].
         */
        public List<Integer> getDirection() {
            if (direction == null) {
                direction = new ArrayList<>();
            }
            return direction;
        }

        /**
         * Null may be passed, and the next getDirection call will replace it with a fresh empty
         * list.
         */
        public void setDirection(List<Integer> direction) {
            this.direction = direction;
        }

        /**
         * Same lazy empty-list rule as getDirection, applied to doorSystem.
         */
        public List<Integer> getDoorSystem() {
            if (doorSystem == null) {
                doorSystem = new ArrayList<>();
            }
            return doorSystem;
        }

        public void setDoorSystem(List<Integer> doorSystem) {
            this.doorSystem = doorSystem;
        }

        /**
         * Same lazy empty-list rule, applied to type. Here type is a list of codes, not the single
         * int used in other beans.
         */
        public List<Integer> getType() {
            if (type == null) {
                type = new ArrayList<>();
            }
            return type;
        }

        public void setType(List<Integer> type) {
            this.type = type;
        }
    }

    /**
     * A yes/no item for the inner road name.
     */
    public static class InnerRoadNameBean {
        private boolean check;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * A yes/no item with no extra data.
     */
    public static class NoSignsBean {
        private boolean check;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * A yes/no item with no extra data.
     */
    public static class ParkEntranceBean {
        private boolean check;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * The only item besides the entrance gate that carries extra data: a remark string.
     */
    public static class SpecialDotOtherBean {
        private boolean check;
        private String remark;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * Unlike the entrance gate lists, this getter supplies no default and may return null.
         */
        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * A yes/no item mapped from steps.
     */
    public static class StepsBean {
        private boolean check;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * A yes/no item mapped from cross_road.
     */
    public static class CrossRoadBean {
        private boolean check;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
