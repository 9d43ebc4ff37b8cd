/*
 * Holds an int attribute and a list of integers, keyed collect_single_unit_attr and need_work in
 * JSON. objectFromData builds it from a JSON string, and Parcelable carries it between components.
 * The int is written and read before the list in both parcel methods.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NeedWorkBean implements Parcelable {


    /**
     * Writes the int and then the list; the Parcel constructor must read them in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.collectSingleUnitAttr);
        dest.writeList(this.needWork);
    }

    @SerializedName("collect_single_unit_attr")
    private int collectSingleUnitAttr;
    @SerializedName("need_work")
    private List<Integer> needWork;

    public static NeedWorkBean objectFromData(String str) {

        // Builds a new Gson on each call. Malformed JSON makes Gson throw, and a null string
        // returns null.
        return new Gson().fromJson(str, NeedWorkBean.class);
    }


    public int getCollectSingleUnitAttr() {
        return collectSingleUnitAttr;
    }

    public void setCollectSingleUnitAttr(int collectSingleUnitAttr) {
        this.collectSingleUnitAttr = collectSingleUnitAttr;
    }

    public List<Integer> getNeedWork() {
        return needWork;
    }

    public void setNeedWork(List<Integer> needWork) {
        this.needWork = needWork;
    }

    public NeedWorkBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected NeedWorkBean(Parcel in) {
        this.collectSingleUnitAttr = in.readInt();
        // A new list is created here and filled by readList, so the result never shares the
        // writer's list object.
        this.needWork = new ArrayList<Integer>();
        // Integer comes from the boot class loader, which is enough to read boxed Integer values.
        in.readList(this.needWork, Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<NeedWorkBean> CREATOR = new Parcelable.Creator<NeedWorkBean>() {
        @Override
        public NeedWorkBean createFromParcel(Parcel source) {
            return new NeedWorkBean(source);
        }

        @Override
        public NeedWorkBean[] newArray(int size) {
            return new NeedWorkBean[size];
        }
    };
}
