/*
 * Stand-in for the Baidu location SDK (a location device that can't be had here): client settings;
 * only GPS and the scan span change what it reports.
 */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    boolean openGps = false;
    int scanSpan = 0;

    public void setLocationMode(LocationMode mode) {
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /**
     * Ignored: fixes keep the platform's coordinates and are not converted to this type, as the
     * Baidu SDK would do.
     */
    public void setCoorType(String coorType) {
    }

    /** Milliseconds between reports; below 1000 one report only. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
