// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocation): one location result, the
// device's fix with AMap's error code (0 for a fix) and location type, and its address, city and area
// code when the client's option asks for the address.
package com.amap.api.location;

import android.location.Location;
import android.os.Parcel;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** No fix: no satellite position and no other source. */
    static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;
    /** The app lacks the location permission. */
    static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    static final int LOCATION_TYPE_GPS = 1;

    int errorCode = LOCATION_SUCCESS;
    String errorInfo = "success";
    int locationType;
    String adCode = "";
    String address = "";
    String city = "";

    AMapLocation(String provider) {
        super(provider);
    }

    AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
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
