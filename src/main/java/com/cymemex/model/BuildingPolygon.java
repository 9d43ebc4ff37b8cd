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

    public String getName() {
        return name;
    }

    public String getPolygon() {
        return polygon;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
