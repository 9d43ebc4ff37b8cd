package com.cymemex.model;

/**
 * A building already drawn in an AOI (aoi/aoiBuildingPolygon.do): its outline, name, marker point
 * and the task it belongs to.
 */
public class BuildingPolygon {
    private String taskId;
    private String name;
    private String polygon;
    private double latitude;
    private double longitude;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPolygon() {
        return polygon;
    }

    public void setPolygon(String polygon) {
        this.polygon = polygon;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
