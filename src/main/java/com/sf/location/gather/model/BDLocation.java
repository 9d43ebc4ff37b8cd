/*
 * Holds a location fix in a plain, parcelable form that can be passed between Android components,
 * built from a Baidu SDK result by transform. transform picks a location type and provider code
 * from the SDK's result code, then copies coordinates, radius, direction, area code and GPS
 * accuracy status. isSuccess later reads the type back, and the parcel write and read methods must
 * keep one field order.
 */
package com.sf.location.gather.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BDLocation implements Parcelable {

    private double latitude;
    private double longitude;
    private double accuracy;
    private int locationType;
    private float bearing;
    private String adCode;
    private int provider;
    private int typeGps;

    /**
     * Returns null for null input; otherwise always returns an object, even when the SDK reports a
     * failure.
     */
    public static BDLocation transform(com.baidu.location.BDLocation location) {
        BDLocation location1 = new BDLocation();
        if (location == null) {
            return null;
        }
        // Provider 3 stays unless the result code is 61, which sets 5, or 161, which sets 4.
        location1.setProvider(3);
        if (location == null) {
            location1.setLocationType(BDLocation.TYPE_FAILED_BD);
        } else {
            switch (location.getLocType()) {
                case 61:
                    // GPS定位成功
                    location1.setLocationType(BDLocation.TYPE_GPS_BD);
                    location1.setProvider(5);
                    break;

                case 161:
                    // 网络定位成功
                    location1.setLocationType(BDLocation.TYPE_WIFI_BD);
                    location1.setProvider(4);
                    break;

                // Codes 65 and 66 both map to offline, and neither changes the provider from 3.
                case 65:
                    location1.setLocationType(BDLocation.TYPE_OFFLINE_BD);
                    break;

                case 66:
                    // 离线定位
                    location1.setLocationType(BDLocation.TYPE_OFFLINE_BD);
                    break;

                // Example: any other code, such as 167, gives TYPE_FAILED_BD with provider 3.
                default:
                    location1.setLocationType(BDLocation.TYPE_FAILED_BD);
                    break;
            }

            // Copied whatever the type, so a failed result still carries the SDK's values;
            // isSuccess tells the two apart.
            location1.setLatitude(location.getLatitude());
            location1.setLongitude(location.getLongitude());
            location1.setAccuracy(location.getRadius());
            location1.setBearing(location.getDirection());
            location1.setAdCode(location.getAdCode());
            location1.setTypeGps(location.getGpsAccuracyStatus());
        }
        return location1;
    }


    /**
     * transform only sets FAILED, GPS, WIFI or OFFLINE; the other types can arrive only through
     * setLocationType or a parcel.
     */
    public static final int TYPE_FAILED_BD = 0;
    public static final int TYPE_GPS_BD = 1;
    public static final int TYPE_LAST_BD = 2;
    public static final int TYPE_WIFI_BD = 5;
    public static final int TYPE_BASE_STATION_BD = 6;
    public static final int TYPE_OFFLINE_BD = 8;
    public static final int TYPE_CACHE_BD = 4;

    public static final int GPS_ACCURACY_UNKNOWN = 0;
    public static final int GPS_ACCURACY_GOOD = 1;
    public static final int GPS_ACCURACY_MID = 2;
    public static final int GPS_ACCURACY_BAD = 3;


    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    /**
     * Every type except TYPE_FAILED_BD counts as success, offline results included.
     */
    public boolean isSuccess() {
        return locationType != TYPE_FAILED_BD;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public int getProvider() {
        return provider;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public int getTypeGps() {
        return typeGps;
    }

    public void setTypeGps(int typeGps) {
        this.typeGps = typeGps;
    }

    @Override
    public String toString() {
        return "BDLocation{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", accuracy=" + accuracy +
                ", locationType=" + locationType +
                ", bearing=" + bearing +
                ", adCode='" + adCode + '\'' +
                ", provider=" + provider +
                ", typeGps=" + typeGps +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel values are read back by position, so this order must match the Parcel constructor
     * exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.accuracy);
        dest.writeInt(this.locationType);
        dest.writeFloat(this.bearing);
        dest.writeString(this.adCode);
        dest.writeInt(this.provider);
        dest.writeInt(this.typeGps);
    }

    public BDLocation() {
    }

    protected BDLocation(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.accuracy = in.readDouble();
        this.locationType = in.readInt();
        this.bearing = in.readFloat();
        this.adCode = in.readString();
        this.provider = in.readInt();
        this.typeGps = in.readInt();
    }

    /**
     * Android reads this static CREATOR field to rebuild instances and arrays when unparceling.
     */
    public static final Parcelable.Creator<BDLocation> CREATOR = new Parcelable.Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel source) {
            return new BDLocation(source);
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
