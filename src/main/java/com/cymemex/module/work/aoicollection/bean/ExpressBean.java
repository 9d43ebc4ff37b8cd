/*
 * Holds one express entry for AOI collection work: a photo list, the work task it belongs to, a
 * type string, free text and a number string, each reached through a plain getter and setter.
 * Equality and hashing both cover all five fields, so two beans are equal only when every field
 * matches.
 */
package com.cymemex.module.work.aoicollection.bean;

import com.cymemex.model.PhotosBean;
import com.cymemex.model.WorkTask;

import java.util.ArrayList;
import java.util.Objects;

public class ExpressBean {
    /**
     * Starts as an empty list, so getPhotosBeans returns non-null unless setPhotosBeans is given
     * null.
     */
    private ArrayList<PhotosBean> photosBeans=new ArrayList<>();
    private WorkTask task;
    private String type;
    private String expressTxt;
    private String expressNums;
    @Override
    public String toString() {
        return "ExpressBean{" +
                "photosBeans=" + photosBeans +
                ", task=" + task +
                ", type='" + type + '\'' +
                ", expressTxt='" + expressTxt + '\'' +
                ", expressNums='" + expressNums + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExpressBean)) return false;
        ExpressBean that = (ExpressBean) o;
        // Objects.equals lets any field be null on both sides; the list compares element by
        // element through PhotosBean.equals.
        return Objects.equals(photosBeans, that.photosBeans) &&
                Objects.equals(task, that.task) &&
                Objects.equals(type, that.type) &&
                Objects.equals(expressTxt, that.expressTxt) &&
                Objects.equals(expressNums, that.expressNums);
    }

    @Override
    public int hashCode() {

        // Hashes the same five fields that equals compares, so changing any of them while the bean
        // is in a hash-based collection leaves it filed under its old hash.
        return Objects.hash(photosBeans, task, type, expressTxt, expressNums);
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this bean.
     */
    public ArrayList<PhotosBean> getPhotosBeans() {
        return photosBeans;
    }

    public void setPhotosBeans(ArrayList<PhotosBean> photosBeans) {
        this.photosBeans = photosBeans;
    }

    public String getExpressNums() {
        return expressNums;
    }

    public void setExpressNums(String expressNums) {
        this.expressNums = expressNums;
    }



    public WorkTask getTask() {
        return task;
    }

    public void setTask(WorkTask task) {
        this.task = task;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExpressTxt() {
        return expressTxt;
    }

    public void setExpressTxt(String expressTxt) {
        this.expressTxt = expressTxt;
    }


}
