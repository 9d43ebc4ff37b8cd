// Stand-in for the Baidu location SDK (com.baidu.location.BDLocation): one location result with Baidu's
// result code (61: a GPS fix; 62: no fix could be made), filled in by the stand-in LocationClient.
package com.baidu.location;

public class BDLocation {
    static final int TypeGpsLocation = 61;
    static final int TypeCriteriaException = 62;

    static final int GPS_ACCURACY_UNKNOWN = 0;
    static final int GPS_ACCURACY_GOOD = 1;
    static final int GPS_ACCURACY_MID = 2;
    static final int GPS_ACCURACY_BAD = 3;

    int locType = TypeCriteriaException;
    double latitude;
    double longitude;
    float radius;
    float direction;
    String adCode = "";
    int gpsAccuracyStatus = GPS_ACCURACY_UNKNOWN;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The accuracy radius in meters. */
    public float getRadius() {
        return radius;
    }

    /** The heading in degrees. */
    public float getDirection() {
        return direction;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getGpsAccuracyStatus() {
        return gpsAccuracyStatus;
    }
}
