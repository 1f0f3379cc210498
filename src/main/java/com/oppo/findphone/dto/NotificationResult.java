package com.oppo.findphone.dto;

/**
 * State of one command sent to a device: its CommandType code, its SendState code, the data the
 * device answered with ("latitude,longitude" for a location) and the device's FindStatus code.
 */
public class NotificationResult {
    private String deviceId;
    private int notificationType;
    private int notificationStatus;
    /**
     * Null until the device has answered.
     */
    private String data;
    /**
     * Boxed, so it can be null, while the int codes default to 0.
     */
    private Integer status;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public int getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(int notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Leaves out data, so the answered location never appears in this text.
        return "NotificationResult:deviceId = " + deviceId + ", notificationType = " + notificationType
                + ", notificationStatus = " + notificationStatus + ", status = " + status;
    }
}
