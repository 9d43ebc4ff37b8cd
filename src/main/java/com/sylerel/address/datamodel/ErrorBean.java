/*
 * Holds two lists of id and name pairs: tags for photos and reasons for error reports. Only the
 * tag entries can be written to a Parcel and rebuilt from one. The report entries are plain
 * objects with setters. Neither list is created here, so both getters return null until something
 * fills the fields.
 */
package com.sylerel.address.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of collectApp/getSubjectInfo.do: the photo tags and the error reasons a task offers.
 */
public class ErrorBean {

    private ArrayList<PhotoTagListBean> photo_tag_list;
    private List<ReportErrorListBean> report_error_list;

    public ErrorBean() {
    }

    public ArrayList<PhotoTagListBean> getPhoto_tag_list() {
        return photo_tag_list;
    }

    public List<ReportErrorListBean> getReport_error_list() {
        return report_error_list;
    }

    public static class PhotoTagListBean implements Parcelable {
        private int id;
        private String name;

        public PhotoTagListBean() {
        }

        /**
         * Reads in the same order that writeToParcel writes, id then name. Changing one order
         * without the other swaps data between fields.
         */
        protected PhotoTagListBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
        }

        /**
         * CREATOR is the public static field that the platform looks up to rebuild instances from
         * a Parcel.
         */
        public static final Creator<PhotoTagListBean> CREATOR = new Creator<PhotoTagListBean>() {
            @Override
            public PhotoTagListBean createFromParcel(Parcel in) {
                return new PhotoTagListBean(in);
            }

            @Override
            public PhotoTagListBean[] newArray(int size) {
                // Returns an array of nulls of the requested size, for the caller to fill.
                return new PhotoTagListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Has setters, unlike the tag entries, so its id and name can also be set in code.
     */
    public static class ReportErrorListBean {
        private int id;
        private String name;

        public ReportErrorListBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
