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

    public String getLng() {
        return lng;
    }
}
