// Stand-in for the Baidu location SDK (com.baidu.location.LocationClientOption): how the client locates.
// The stand-in client uses the scan span and whether the address is wanted; the other settings change
// nothing here (there is one source: the device's GPS fix).
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    private int scanSpan;
    private boolean needAddress;

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    /** The time between results in milliseconds; below 1000, one result per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    int getScanSpan() {
        return scanSpan;
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }

    /** With the address, a result carries the area code of the place. */
    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    boolean isNeedAddress() {
        return needAddress;
    }

    public void setNeedDeviceDirect(boolean need) {
    }

    public void disableCache(boolean disable) {
    }
}
