/*
 * Carries a map area as two corners, north-east and south-west, each held as latitude and
 * longitude strings, along with a classify string. Gson writes the corners under snake_case keys,
 * while classify keeps its own name. Parcelable lets the request pass between Android components;
 * the Parcel constructor and writeToParcel must read and write the five strings in the same order.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MapTaskErrorRequest implements Parcelable {

    @SerializedName("ne_lat")
    private String neLat;
    @SerializedName("ne_lng")
    private String neLng;
    @SerializedName("sw_lat")
    private String swLat;
    @SerializedName("sw_lng")
    private String swLng;

    private String classify;

    /**
     * Reads the fields in the order writeToParcel wrote them: neLat, neLng, swLat, swLng,
     * classify. Moving a line on only one side would put values into the wrong fields.
     */
    protected MapTaskErrorRequest(Parcel in) {
        neLat = in.readString();
        neLng = in.readString();
        swLat = in.readString();
        swLng = in.readString();
        classify = in.readString();
    }

    public String getNeLat() {
        return neLat;
    }

    public void setNeLat(String neLat) {
        this.neLat = neLat;
    }

    public String getNeLng() {
        return neLng;
    }

    public void setNeLng(String neLng) {
        this.neLng = neLng;
    }

    public String getSwLat() {
        return swLat;
    }

    public void setSwLat(String swLat) {
        this.swLat = swLat;
    }

    public String getSwLng() {
        return swLng;
    }

    public void setSwLng(String swLng) {
        this.swLng = swLng;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public MapTaskErrorRequest() {
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel desc, int flags) {
        // This order fixes the layout that the Parcel constructor reads back.
        desc.writeString(neLat);
        desc.writeString(neLng);
        desc.writeString(swLat);
        desc.writeString(swLng);
        desc.writeString(classify);
    }

    /**
     * Android finds this static field by name to rebuild the object; it delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<MapTaskErrorRequest> CREATOR = new Creator<MapTaskErrorRequest>() {
        @Override
        public MapTaskErrorRequest createFromParcel(Parcel in) {
            return new MapTaskErrorRequest(in);
        }

        @Override
        public MapTaskErrorRequest[] newArray(int size) {
            // The array comes back with every slot null.
            return new MapTaskErrorRequest[size];
        }
    };

}
