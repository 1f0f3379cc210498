/*
 * Carries the phone channel's Messenger with the operation key, request code and app id as a
 * Parcelable, so it can travel in a Bundle or Intent. CREATOR rebuilds instances through the
 * Parcel constructor, which reads fields back by position.
 */
package com.oppo.usercenter.sdk;

import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

public class UCVerifyRequestEntity implements Parcelable {

    /**
     * phone通道消息处理对象
     */
    public Messenger messenger;

    /**
     * phone通道，安全校验方法
     */
    public String operateKey;

    /**
     * 校验码
     */
    public String requestCode;

    /**
     * 应用id
     */
    public String appId;

    public UCVerifyRequestEntity(
            Messenger messenger,
            String operateKey,
            String requestCode,
            String appId
    ) {
        this.messenger = messenger;
        this.operateKey = operateKey;
        this.requestCode = requestCode;
        this.appId = appId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order messenger, operateKey, requestCode, appId. The Parcel constructor
        // reads in exactly this order, so any change on one side needs the same change on the
        // other.
        dest.writeParcelable(this.messenger, flags);
        dest.writeString(this.operateKey);
        dest.writeString(this.requestCode);
        dest.writeString(this.appId);
    }

    protected UCVerifyRequestEntity(Parcel in) {
        // Messenger's class loader is passed so the parcelled Messenger can be instantiated while
        // reading.
        this.messenger = in.readParcelable(Messenger.class.getClassLoader());
        this.operateKey = in.readString();
        this.requestCode = in.readString();
        this.appId = in.readString();
    }

    public static final Creator<UCVerifyRequestEntity> CREATOR = new Creator<UCVerifyRequestEntity>() {
        @Override
        public UCVerifyRequestEntity createFromParcel(Parcel source) {
            return new UCVerifyRequestEntity(source);
        }

        @Override
        public UCVerifyRequestEntity[] newArray(int size) {
            return new UCVerifyRequestEntity[size];
        }
    };
}
