/*
 * Holds one of the user's devices as listed: its id, name, status and location codes, and a
 * coordinate string. It has getters, setters and a toString for logging. Status and location are
 * boxed Integers, so values that are absent stay null instead of becoming 0.
 */
package com.oppo.findphone.dto;

/**
 * One device of the user as the console lists it; coordinate is "latitude,longitude".
 */
public class UserDevice {
    private String deviceId;
    private String mobileName;
    private Integer status;
    private Integer location;
    private String coordinate;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMobileName() {
        return mobileName;
    }

    public void setMobileName(String mobileName) {
        this.mobileName = mobileName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getLocation() {
        return location;
    }

    public void setLocation(Integer location) {
        this.location = location;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    @Override
    public String toString() {
        // Puts all five fields into one log line; fields that are null print as "null".
        return "UserDevice:deviceId = " + deviceId + ", mobileName = " + mobileName + ", status = " + status
                + ", location = " + location + ", coordinate = " + coordinate;
    }
}
