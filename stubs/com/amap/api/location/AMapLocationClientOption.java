/*
 * Stand-in for the AMap location SDK (a location device that can't be had here): client settings;
 * only the interval changes what it reports.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    long interval = 2000;

    /**
     * The mode is ignored here. In the AMap SDK it decides whether GPS, network or both are used
     * for positioning.
     */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
