/*
 * Holds one company photo record: server ids and URLs, tag text and tag ids, floor, coordinates
 * and position details, company name and house, a mark, a parent key and a status. It is a plain
 * holder with no database session of its own. Values come in through the full constructor or the
 * setters and go out through getters with snake_case names over camelCase fields.
 */
package com.sylerel.address.dbbean;

public class CompanyPhotoDbBean {
    /**
     * id, fId and the Integer photo-type and position fields are boxed, so they can be null, while
     * status is a primitive that defaults to 0.
     */
    private Long id;
    private String photoId;
    /**
     * Latitude and longitude are kept as strings, so any numeric parsing or formatting is left to
     * callers.
     */
    private String lat;
    private String lon;
    private String photoTag;
    private Integer photoType;
    private String photoUrl;
    private String thumbUrl;
    private String companyName;
    private String companyHouse;
    private String mark;
    private String photoFloor;
    private String photoTagIds;
    private Integer positionAccuracy;
    private Integer positionBearing;
    private Integer positionType;

    private Long fId;
    private int status;

    /**
     * The parameters follow a different order from the field declarations: URLs and tags come
     * before the coordinates, and the company fields come after the position fields. Positional
     * callers must use this order, because many neighbouring parameters share a type and a swap
     * would still compile.
     */
    public CompanyPhotoDbBean(Long id, String photoId, String photoUrl,
            String thumbUrl, String photoTag, String photoTagIds, String photoFloor, String lat,
            String lon, Integer photoType, Integer positionAccuracy,
            Integer positionBearing, Integer positionType, String companyName,
            String companyHouse, String mark, Long fId, int status) {
        this.id = id;
        this.photoId = photoId;
        this.photoUrl = photoUrl;
        this.thumbUrl = thumbUrl;
        this.photoTag = photoTag;
        this.photoTagIds = photoTagIds;
        this.photoFloor = photoFloor;
        this.lat = lat;
        this.lon = lon;
        this.photoType = photoType;
        this.positionAccuracy = positionAccuracy;
        this.positionBearing = positionBearing;
        this.positionType = positionType;
        this.companyName = companyName;
        this.companyHouse = companyHouse;
        this.mark = mark;
        this.fId = fId;
        this.status = status;
    }

    public CompanyPhotoDbBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    /**
     * From here through getPosition_type the accessors use snake_case names while the fields are
     * camelCase; for example getPhoto_url returns photoUrl.
     */
    public String getPhoto_url() {
        return photoUrl;
    }

    public void setPhoto_url(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getThumb_url() {
        return thumbUrl;
    }

    public void setThumb_url(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getPhoto_tag() {
        return photoTag;
    }

    public void setPhoto_tag(String photoTag) {
        this.photoTag = photoTag;
    }

    public String getPhoto_tag_ids() {
        return photoTagIds;
    }

    /**
     * The tag ids are held as a single string, so the code that builds the string decides how
     * several ids are joined.
     */
    public void setPhoto_tag_ids(String photoTagIds) {
        this.photoTagIds=photoTagIds;
    }

    public String getPhoto_floor() {
        return photoFloor;
    }

    public void setPhoto_floor(String photoFloor) {
        this.photoFloor= photoFloor;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public Integer getPhoto_type() {
        return photoType;
    }

    public void setPhoto_type(Integer photoType) {
        this.photoType = photoType;
    }

    public Integer getPosition_accuracy() {
        return positionAccuracy;
    }

    public void setPosition_accuracy(Integer positionAccuracy) {
        this.positionAccuracy = positionAccuracy;
    }

    public Integer getPosition_bearing() {
        return positionBearing;
    }

    public void setPosition_bearing(Integer positionBearing) {
        this.positionBearing = positionBearing;
    }

    public Integer getPosition_type() {
        return positionType;
    }

    public void setPosition_type(Integer positionType) {
        this.positionType = positionType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyHouse() {
        return companyHouse;
    }

    public void setCompanyHouse(String companyHouse) {
        this.companyHouse = companyHouse;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public Long getFId() {
        return fId;
    }

    public void setFId(Long fId) {
        this.fId = fId;
    }

    /**
     * status is a plain int stored as given, and its value is not checked here.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
