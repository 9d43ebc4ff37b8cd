package com.cymemex.model;

/**
 * Where the recommended task packages are (task/findPackages.do); the map moves there.
 */
public class RecommendTaskBean {
    private String lat;
    private String lng;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
