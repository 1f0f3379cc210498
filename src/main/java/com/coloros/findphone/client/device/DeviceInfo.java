/*
 * Holds one device's identity, status codes, last-locate text and coordinates as a mutable record
 * with public fields, and lets it pass between components through Android's Parcel. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, so the two must
 * always be changed together. Equality and hashing rest on imei alone, so two records with the
 * same imei but different statuses or positions compare equal. The copy constructor copies every
 * field by assignment, so String fields are shared with the source.
 */
package com.coloros.findphone.client.device;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class DeviceInfo implements Parcelable {
    /**
     * Static and non-final, so reassigning it changes the starting latitude only of records
     * constructed afterwards, through the field initializer; existing records and records read
     * from a Parcel are not affected.
     */
    public static double defaultLatitude = -1000;
    public static double defaultLongitude = -1000;
    /**
     * Android's unmarshalling calls createFromParcel, which hands off to the protected Parcel
     * constructor; newArray only allocates an array of nulls.
     */
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };
    public String imei = null;
    public String deviceName = null;
    public boolean locatingSuccess = false;
    public boolean isCurrentDevice = false;
    public int userDeviceStatus = 0;
    /**
     * The four action statuses start at -1, unlike userDeviceStatus at 0, and keep these values
     * until a caller or the Parcel constructor sets them.
     */
    public int locationStatus = -1;
    public int ringStatus = -1;
    public int lockStatus = -1;
    public int formatStatus = -1;
    public String deviceState = null;
    public String locateTime = null;
    public String distance = null;
    public double latitude = defaultLatitude;
    public double longitude = defaultLongitude;

    public DeviceInfo() {
    }

    /**
     * A null argument does not throw; the new record then keeps every declared default, the same
     * field values new DeviceInfo() has.
     */
    public DeviceInfo(DeviceInfo deviceInfo) {
        if (deviceInfo != null) {
            this.imei = deviceInfo.imei;
            this.deviceName = deviceInfo.deviceName;
            this.locatingSuccess = deviceInfo.locatingSuccess;
            this.isCurrentDevice = deviceInfo.isCurrentDevice;
            this.userDeviceStatus = deviceInfo.userDeviceStatus;
            this.locationStatus = deviceInfo.locationStatus;
            this.ringStatus = deviceInfo.ringStatus;
            this.lockStatus = deviceInfo.lockStatus;
            this.formatStatus = deviceInfo.formatStatus;
            this.deviceState = deviceInfo.deviceState;
            this.locateTime = deviceInfo.locateTime;
            this.distance = deviceInfo.distance;
            this.latitude = deviceInfo.latitude;
            this.longitude = deviceInfo.longitude;
        }
    }
    /**
     * Must mirror writeToParcel: two strings, two booleans stored as bytes (any nonzero byte reads
     * as true), five ints, three strings, then latitude and longitude as doubles.
     */
    protected DeviceInfo(Parcel in) {
        imei = in.readString();
        deviceName = in.readString();
        locatingSuccess = in.readByte() != 0x00;
        isCurrentDevice = in.readByte() != 0x00;
        userDeviceStatus = in.readInt();
        locationStatus = in.readInt();
        ringStatus = in.readInt();
        lockStatus = in.readInt();
        formatStatus = in.readInt();
        deviceState = in.readString();
        locateTime = in.readString();
        distance = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DeviceInfo) {
            DeviceInfo another = (DeviceInfo) o;
            if (another.imei != null) {
                return another.imei.equals(this.imei);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes a one-element array holding imei, so it agrees with equals; a null imei gives
        // Arrays.hashCode's 31 * 1 + 0 = 31.
        return Arrays.hashCode(new Object[]{imei});
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("DeviceInfo:");
        buffer.append("mDeviceName").append(deviceName);
        buffer.append(", mImei = ").append(imei);
        buffer.append(", mIsCurrentDevice = ").append(isCurrentDevice);
        buffer.append(", mUserDeviceStatus = ").append(userDeviceStatus);
        buffer.append(", mLocationStatus = ").append(locationStatus);
        buffer.append(", mRingStatus = ").append(ringStatus);
        buffer.append(", mLockStatus = ").append(lockStatus);
        buffer.append(", mFormatStatus = ").append(formatStatus);
        buffer.append(", mDeviceState = ").append(deviceState);
        buffer.append(", locatingSuccess = ").append(locatingSuccess);
        buffer.append(", mLocateTime = ").append(locateTime);
        buffer.append(", mDistance = ").append(distance);
        buffer.append(", mLatitude = ").append(latitude);
        buffer.append(", mLongitude = ").append(longitude);
        return buffer.toString();
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as a single byte, 1 or 0; flags is not consulted, so the layout is the
        // same for every write.
        dest.writeString(imei);
        dest.writeString(deviceName);
        dest.writeByte((byte) (locatingSuccess ? 0x01 : 0x00));
        dest.writeByte((byte) (isCurrentDevice ? 0x01 : 0x00));
        dest.writeInt(userDeviceStatus);
        dest.writeInt(locationStatus);
        dest.writeInt(ringStatus);
        dest.writeInt(lockStatus);
        dest.writeInt(formatStatus);
        dest.writeString(deviceState);
        dest.writeString(locateTime);
        dest.writeString(distance);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
