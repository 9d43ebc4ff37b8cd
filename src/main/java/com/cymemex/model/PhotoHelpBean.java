/*
 * Pairs one int with a list of ints, with no JSON or Parcel support.
 */
package com.cymemex.model;

import java.util.ArrayList;
import java.util.List;

public class PhotoHelpBean {
    private int photoUrl;
    private List<Integer> detailPhotoUrl;

    public PhotoHelpBean(int photoUrl, List<Integer> detailPhotoUrl) {
        this.photoUrl = photoUrl;
        this.detailPhotoUrl = detailPhotoUrl;
    }

    public PhotoHelpBean() {
    }

    /**
     * On the first call with no list set, this creates and stores an empty list, so it never
     * returns null, and items a caller adds to the returned list stay in this bean.
     */
    public List<Integer> getDetailPhotoUrl() {
        if (detailPhotoUrl == null) {
            detailPhotoUrl = new ArrayList<>();
        }
        return detailPhotoUrl;
    }

    public void setDetailPhotoUrl(List<Integer> detailPhotoUrl) {
        this.detailPhotoUrl = detailPhotoUrl;
    }

    public int getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(int photoUrl) {
        this.photoUrl = photoUrl;
    }
}
