/*
 * Holds one task photo record (identifiers, URLs, tag data, floor, coordinates, position metadata,
 * owning task and upload state) as a plain mutable bean with no persistence or Parcel logic of its
 * own. Values come in through the all-argument constructor or the setters and go out through the
 * getters, several of which use snake_case names for camelCase fields.
 */
package com.sylerel.address.dbbean;

/**
 * 照片信息实体类
 */
public class PhotoDbBean {
    private Long id;
    private String photoId;
    private String photoUrl;
    private String thumbUrl;
    private String photoTag;    //图片归属
    private String photoTagIds;
    private String photoFloor;  //楼层信息
    /**
     * Coordinates are stored as strings, so no numeric range is checked here.
     */
    private String lat; //纬度
    private String lon; //经度
    /**
     * Boxed Integer, like the position fields below, so null means no value was set; the primitive
     * status field instead defaults to 0.
     */
    private Integer picCompanyOrCommon; //是否公司照
    private Integer positionAccuracy;   //精度
    /**
     * Declared as Integer, so a bearing held here has no fractional part, unlike the float bearing
     * in the building photo bean.
     */
    private Integer positionBearing;    //方向
    private Integer positionType;   //定位方式
    private String mark;    //公司描述
    /**
     * Boxed task id, reached through both gettId/settId and getTId/setTId, which read and write
     * this same field.
     */
    private Long tId; //任务id
    private String houseName;   //所属楼栋名
    private String houseNumber; //所属幢号
    /**
     * Primitive, so an instance created with the no-argument constructor starts with status 0.
     */
    private int status; //	上传状态
    private Long tagId; //任务照片类型id

    /**
     * Assigns each argument to the field of the same name in declaration order; because many
     * parameters are adjacent Strings or Integers, swapping two of them in a call still compiles.
     */
    public PhotoDbBean(Long id, String photoId, String photoUrl, String thumbUrl, String photoTag,
            String photoTagIds, String photoFloor, String lat, String lon,
            Integer picCompanyOrCommon, Integer positionAccuracy, Integer positionBearing,
            Integer positionType, String mark, Long tId, String houseName, String houseNumber,
            int status, Long tagId) {
        this.id = id;
        this.photoId = photoId;
        this.photoUrl = photoUrl;
        this.thumbUrl = thumbUrl;
        this.photoTag = photoTag;
        this.photoTagIds = photoTagIds;
        this.photoFloor = photoFloor;
        this.lat = lat;
        this.lon = lon;
        this.picCompanyOrCommon = picCompanyOrCommon;
        this.positionAccuracy = positionAccuracy;
        this.positionBearing = positionBearing;
        this.positionType = positionType;
        this.mark = mark;
        this.tId = tId;
        this.houseName = houseName;
        this.houseNumber = houseNumber;
        this.status = status;
        this.tagId = tagId;
    }

    /**
     * Leaves every boxed and String field null and status at 0.
     */
    public PhotoDbBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhotoId() {
        return this.photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getPhoto_url() {
        return this.photoUrl;
    }

    public void setPhoto_url(String photo_url) {
        this.photoUrl = photo_url;
    }

    public String getThumb_url() {
        return this.thumbUrl;
    }

    public void setThumb_url(String thumb_url) {
        this.thumbUrl = thumb_url;
    }

    public String getPhoto_tag() {
        return this.photoTag;
    }

    public void setPhoto_tag(String photo_tag) {
        this.photoTag = photo_tag;
    }

    public String getPhoto_tag_ids() {
        return this.photoTagIds;
    }

    public void setPhoto_tag_ids(String photo_tag_ids) {
        this.photoTagIds = photo_tag_ids;
    }

    public String getPhoto_floor() {
        return this.photoFloor;
    }

    public void setPhoto_floor(String photo_floor) {
        this.photoFloor = photo_floor;
    }

    public String getLat() {
        return this.lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return this.lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public Integer getPic_company_or_common() {
        return this.picCompanyOrCommon;
    }

    public void setPic_company_or_common(Integer pic_company_or_common) {
        this.picCompanyOrCommon = pic_company_or_common;
    }

    public Integer getPosition_accuracy() {
        return this.positionAccuracy;
    }

    public void setPosition_accuracy(Integer position_accuracy) {
        this.positionAccuracy = position_accuracy;
    }

    public Integer getPosition_bearing() {
        return this.positionBearing;
    }

    public void setPosition_bearing(Integer position_bearing) {
        this.positionBearing = position_bearing;
    }

    public Integer getPosition_type() {
        return this.positionType;
    }

    public void setPosition_type(Integer position_type) {
        this.positionType = position_type;
    }

    public String getMark() {
        return this.mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * Returns the boxed field as is, so it may be null; getTId below returns the same value.
     */
    public Long gettId() {
        return this.tId;
    }

    public void settId(Long tId) {
        this.tId = tId;
    }

    public String getHouseName() {
        return this.houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getHouseNumber() {
        return this.houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    /**
     * Same field as gettId under a different capitalization; both accessor pairs stay in step
     * because they share one field.
     */
    public Long getTId() {
        return this.tId;
    }

    public void setTId(Long tId) {
        this.tId = tId;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getTagId() {
        return this.tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }
}
