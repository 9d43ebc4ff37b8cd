// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocation): one location result, the
// device's fix with AMap's error code (0 for a fix) and location type.
package com.amap.api.location;

import android.location.Location;
import android.os.Parcel;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** No fix: no satellite position and no other source. */
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;
    /** The app lacks the location permission. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    public static final int LOCATION_TYPE_GPS = 1;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private int locationType;
    private String adCode = "";
    private String address = "";
    private String city = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(errorCode);
        dest.writeString(errorInfo);
        dest.writeInt(locationType);
        dest.writeString(adCode);
        dest.writeString(address);
        dest.writeString(city);
    }

    public static final Creator<AMapLocation> CREATOR = new Creator<AMapLocation>() {
        @Override
        public AMapLocation createFromParcel(Parcel in) {
            AMapLocation location = new AMapLocation(Location.CREATOR.createFromParcel(in));
            location.errorCode = in.readInt();
            location.errorInfo = in.readString();
            location.locationType = in.readInt();
            location.adCode = in.readString();
            location.address = in.readString();
            location.city = in.readString();
            return location;
        }

        @Override
        public AMapLocation[] newArray(int size) {
            return new AMapLocation[size];
        }
    };
}
