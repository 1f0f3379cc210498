/* Stand-in for the Baidu location SDK (a location device that can't be had here): one fix. */
package com.baidu.location;

import android.location.Location;

public class BDLocation {
    /**
     * These values differ from the Baidu SDK's loc types, so compare only against these constants.
     */
    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;
    public static final int TypeCacheLocation = 3;
    public static final int TypeOffLineLocation = 4;

    private final Location fix;
    private final int locType;

    BDLocation(Location fix, int locType) {
        this.fix = fix;
        this.locType = locType;
    }

    public int getLocType() {
        return locType;
    }

    public float getRadius() {
        return fix.getAccuracy();
    }

    public float getDirection() {
        return fix.getBearing();
    }

    public double getLatitude() {
        return fix.getLatitude();
    }

    public double getLongitude() {
        return fix.getLongitude();
    }
}
