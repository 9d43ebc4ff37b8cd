/*
 * Records a pending photo deletion as a database id, a local path, a server photo id and a user
 * name, with a toString for logging.
 */
package com.sylerel.address.dbbean;

/**
 * 删除照片需要上传的接口
 */
public class DelPhotoUpload {
    private Long id;
    private String path;
    private String photoId;
    private String userName;
    /**
     * Stores all four values as given; the no-argument form leaves them null.
     */
    public DelPhotoUpload(Long id, String path, String photoId, String userName) {
        this.id = id;
        this.path = path;
        this.photoId = photoId;
        this.userName = userName;
    }
    public DelPhotoUpload() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getPath() {
        return this.path;
    }
    public void setPath(String path) {
        this.path = path;
    }
    public String getPhotoId() {
        return this.photoId;
    }
    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }
    public String getUserName() {
        return this.userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Prints the id bare and the three strings inside single quotes, so a null string shows as
     * 'null' with quotes and a null id shows as null.
     */
    @Override
    public String toString() {
        return "DelPhotoUpload{" +
                "id=" + id +
                ", path='" + path + '\'' +
                ", photoId='" + photoId + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
