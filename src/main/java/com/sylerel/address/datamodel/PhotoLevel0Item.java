/*
 * Top-level row for an expandable, multi-type list from the com.chad adapter library. It reports
 * level 0 and item type 0, and its expandable children are PhotoLevel1Item rows, which report item
 * type 1. Each row also carries a Long id, an int required flag, a tag text and a separate list of
 * PhotoTagBean objects.
 */
package com.sylerel.address.datamodel;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhotoLevel0Item extends AbstractExpandableItem<PhotoLevel1Item> implements MultiItemEntity {
    private Long taskcollectId;
    @SerializedName("is_required")
    @Expose
    private int is_required;
    @SerializedName("tag_txt")
    @Expose
    private String tag_txt;

    /**
     * Separate from the expandable children held by the superclass; setting it does not add
     * sub-items.
     */
    private List<PhotoTagBean> tagPhotoList;

    public PhotoLevel0Item(Long taskcollectId, int is_required, String tag_txt, List<PhotoTagBean> tagPhotoList) {
        this.taskcollectId = taskcollectId;
        this.is_required = is_required;
        this.tag_txt = tag_txt;
        this.tagPhotoList = tagPhotoList;
    }

    public PhotoLevel0Item() {
    }

    public Long getTaskcollectId() {
        return taskcollectId;
    }

    public void setTaskcollectId(Long taskcollectId) {
        this.taskcollectId = taskcollectId;
    }

    public int getIs_required() {
        return is_required;
    }

    public void setIs_required(int is_required) {
        this.is_required = is_required;
    }

    public String getTag_txt() {
        return tag_txt;
    }

    public void setTag_txt(String tag_txt) {
        this.tag_txt = tag_txt;
    }

    public List<PhotoTagBean> getTagPhotoList() {
        return tagPhotoList;
    }

    public void setTagPhotoList(List<PhotoTagBean> tagPhotoList) {
        this.tagPhotoList = tagPhotoList;
    }

    /**
     * Level and item type are both fixed at 0, so every instance is treated as a top, expandable
     * row.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
