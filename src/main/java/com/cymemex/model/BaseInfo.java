/*
 * Holds numeric limits, rates and distances plus a few text values, filled by Gson from JSON whose
 * snake_case keys map to camelCase fields through @SerializedName. Callers read them through
 * getters, and every field except luckyDrawFlag also has a setter. The only derived value is
 * isLuckyDrawOpen, which turns the integer prize_flag into a boolean. Nothing is validated, so
 * zero or negative numbers pass through as received.
 */
package com.cymemex.model;

import com.google.gson.annotations.SerializedName;

public class BaseInfo {
    @SerializedName("innerroad_pic_distance")
    private int innerroadPicDistance;
    @SerializedName("innerroad_points_rate")
    private int innerroadPointsRate;
    @SerializedName("innerroad_pic_rate")
    private int innerroadPicRate;
    @SerializedName("innerroad_points_distance")
    private int innerroadPointsDistance;

    @SerializedName("app_work_accuracy")
    private int appWorkAccuracy;

    @SerializedName("location_refresh_rate")
    private int locationRefreshRate;
    @SerializedName("max_get_aoi_num")
    private int maxGetAoiNum;
    @SerializedName("user_track_points_distance")
    private int userTrackPointsDistance;
    //领取aoi过期时间 单位天
    @SerializedName("aoi_expire_day")
    private int aoiExpireDay;

    @SerializedName("door_nums_max")
    private int doorNumsMax;
    @SerializedName("elevator_nums_max")
    private int elevatorNumsMax;
    /**
     * Kept as the raw JSON string and never parsed here, so callers must split or convert it
     * themselves.
     */
    @SerializedName("floor_door_rate_range")
    private String floorDoorRateRange;
    @SerializedName("non_edifice_floor_max")
    private int nonEdificeFloorMax;

    /**
     * These two keys differ from their field names: help_video_build feeds surfaceCollectUrl and
     * help_video_innerroad feeds innerroadCollectUrl. Either field stays null when its key is
     * absent.
     */
    @SerializedName("help_video_build")
    private String surfaceCollectUrl;
    @SerializedName("help_video_innerroad")
    private String innerroadCollectUrl;

    @SerializedName("completed_layer_off")
    private int completedLayerOff;

    /**
     * Starts at -1, and Gson leaves that value when prize_flag is absent, because the implicit
     * no-arg constructor runs the initializer. With no setter, only deserialization or this
     * default sets it.
     */
    @SerializedName("prize_flag")
    private int luckyDrawFlag = -1;

    /**
     * True only for exactly 1: prize_flag 1 gives true, while 0, 2, -1 or a missing key all give
     * false.
     */
    public boolean isLuckyDrawOpen() {
        return luckyDrawFlag == 1;
    }

    public int getInnerroadPointsDistance() {
        return innerroadPointsDistance;
    }

    public void setInnerroadPointsDistance(int innerroadPointsDistance) {
        this.innerroadPointsDistance = innerroadPointsDistance;
    }

    public int getMaxGetAoiNum() {
        return maxGetAoiNum;
    }

    public void setMaxGetAoiNum(int maxGetAoiNum) {
        this.maxGetAoiNum = maxGetAoiNum;
    }

    public int getUserTrackPointsDistance() {
        return userTrackPointsDistance;
    }

    public void setUserTrackPointsDistance(int userTrackPointsDistance) {
        this.userTrackPointsDistance = userTrackPointsDistance;
    }

    public int getAoiExpireDay() {
        return aoiExpireDay;
    }

    public void setAoiExpireDay(int aoiExpireDay) {
        this.aoiExpireDay = aoiExpireDay;
    }

    public int getInnerroadPicRate() {
        return innerroadPicRate;
    }

    public void setInnerroadPicRate(int innerroadPicRate) {
        this.innerroadPicRate = innerroadPicRate;
    }

    public int getLocationRefreshRate() {
        return locationRefreshRate;
    }

    public void setLocationRefreshRate(int locationRefreshRate) {
        this.locationRefreshRate = locationRefreshRate;
    }

    public int getInnerroadPicDistance() {
        return innerroadPicDistance;
    }

    public int getInnerroadPointsRate() {
        return innerroadPointsRate;
    }

    public void setInnerroadPicDistance(int innerroadPicDistance) {
        this.innerroadPicDistance = innerroadPicDistance;
    }

    public void setInnerroadPointsRate(int innerroadPointsRate) {
        this.innerroadPointsRate = innerroadPointsRate;
    }

    public int getAppWorkAccuracy() {
        return appWorkAccuracy;
    }

    public void setAppWorkAccuracy(int appWorkAccuracy) {
        this.appWorkAccuracy = appWorkAccuracy;
    }

    public int getDoorNumsMax() {
        return doorNumsMax;
    }

    public void setDoorNumsMax(int doorNumsMax) {
        this.doorNumsMax = doorNumsMax;
    }

    public int getElevatorNumsMax() {
        return elevatorNumsMax;
    }

    public void setElevatorNumsMax(int elevatorNumsMax) {
        this.elevatorNumsMax = elevatorNumsMax;
    }

    public String getFloorDoorRateRange() {
        return floorDoorRateRange;
    }

    public void setFloorDoorRateRange(String floorDoorRateRange) {
        this.floorDoorRateRange = floorDoorRateRange;
    }

    public int getNonEdificeFloorMax() {
        return nonEdificeFloorMax;
    }

    public void setNonEdificeFloorMax(int nonEdificeFloorMax) {
        this.nonEdificeFloorMax = nonEdificeFloorMax;
    }

    public String getSurfaceCollectUrl() {
        return surfaceCollectUrl;
    }

    public void setSurfaceCollectUrl(String surfaceCollectUrl) {
        this.surfaceCollectUrl = surfaceCollectUrl;
    }

    public String getInnerroadCollectUrl() {
        return innerroadCollectUrl;
    }

    public void setInnerroadCollectUrl(String innerroadCollectUrl) {
        this.innerroadCollectUrl = innerroadCollectUrl;
    }

    public int getCompletedLayerOff() {
        return completedLayerOff;
    }

    public void setCompletedLayerOff(int completedLayerOff) {
        this.completedLayerOff = completedLayerOff;
    }
}
