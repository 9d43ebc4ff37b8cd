/*
 * Carries two ints, imageUrl and videoImage, and two strings, goStr and videoUrl, through plain
 * accessors. As a Serializable it can be placed in an Intent extra or Bundle as it stands.
 */
package com.cymemex.model;

import java.io.Serializable;

public class ImageAnimateBean implements Serializable {
    private int imageUrl;
    private String goStr;
    private int videoImage;
    private String videoUrl;

    public int getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getGoStr() {
        return goStr;
    }

    public void setGoStr(String goStr) {
        this.goStr = goStr;
    }

    public int getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(int videoImage) {
        this.videoImage = videoImage;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
