/*
 * Holds one image upload with its local path, remote URL, thumbnail, uid and a status code. The
 * string getters return an empty string in place of null, while toString prints the raw fields.
 */
package com.sylerel.address.dbbean;

public class ImageUpload {
    private Long id;
    private String path;
    private String url;
    private int status;
    private String thumb;
    private String uid;

    /**
     * In this getter and in getUid, getPath and getUrl, a null field reads back as "", so callers
     * need no null check but cannot tell an unset value from an empty one.
     */
    public String getThumb() {
        return thumb == null ? "" : thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public ImageUpload(Long id, String path, String url, String thumb,
            String uid, int status) {
        this.id = id;
        this.path = path;
        this.url = url;
        this.thumb = thumb;
        this.uid = uid;
        this.status = status;
    }


    public ImageUpload() {
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path == null ? "" : path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Uses the raw fields, so a null path, url or uid prints as null rather than as empty; thumb
     * and id are left out.
     */
    @Override
    public String toString() {
        return "==::" + path + "," + url+","+status+","+uid;
    }
}
