/*
 * Carries the outcome of a second verification step for an account check as a Parcelable, so it
 * can travel between components. writeToParcel and the Parcel constructor must handle the six
 * fields in the same order. The platform rebuilds objects through CREATOR. toString gives a log
 * form that reports only whether a ticket is present.
 */
package com.oppo.usercenter.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 帐号验活操作二次验证结果
 */
public class UCVerifyResultEntity implements Parcelable {

    /**
     * 调用方传入的校验码
     */
    public String requestCode;

    /**
     * 调用方传入的操作key
     */
    public String operateKey;

    /**
     * Whether the second verification passed.
     */
    public boolean isSuccess;

    public String resultMessage;

    /**
     * 验证通过后的票据
     */
    public String ticketNo;

    /**
     * UCSafeVerificationConstant.VERIFY_RESULT_CODE_*
     */
    public String errorCode;

    public UCVerifyResultEntity() {
    }

    public UCVerifyResultEntity(String requestCode, String operateKey, boolean isSuccess, String resultMessage,
                                String ticketNo, String errorCode) {
        this.requestCode = requestCode;
        this.operateKey = operateKey;
        this.isSuccess = isSuccess;
        this.resultMessage = resultMessage;
        this.ticketNo = ticketNo;
        this.errorCode = errorCode;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.requestCode);
        dest.writeString(this.operateKey);
        // Stored as one byte, 1 for true and 0 for false. The reader treats any non-zero byte as
        // true.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
        dest.writeString(this.resultMessage);
        dest.writeString(this.ticketNo);
        dest.writeString(this.errorCode);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Swapping two string fields on only one side
     * would silently exchange their values.
     */
    protected UCVerifyResultEntity(Parcel in) {
        this.requestCode = in.readString();
        this.operateKey = in.readString();
        this.isSuccess = in.readByte() != 0;
        this.resultMessage = in.readString();
        this.ticketNo = in.readString();
        this.errorCode = in.readString();
    }

    /**
     * Parcelable requires a static field with this exact name, and the platform looks it up by
     * name.
     */
    public static final Creator<UCVerifyResultEntity> CREATOR = new Creator<UCVerifyResultEntity>() {
        @Override
        public UCVerifyResultEntity createFromParcel(Parcel source) {
            return new UCVerifyResultEntity(source);
        }

        @Override
        public UCVerifyResultEntity[] newArray(int size) {
            // Returns an array of nulls for the platform to fill.
            return new UCVerifyResultEntity[size];
        }
    };

    @Override
    public String toString() {
        // The ticket itself is not logged, only whether there is one.
        return "UCVerifyResultEntity{requestCode=" + requestCode + ", operateKey=" + operateKey
                + ", isSuccess=" + isSuccess + ", resultMessage=" + resultMessage
                + ", hasTicket=" + (ticketNo != null && !ticketNo.isEmpty()) + ", errorCode=" + errorCode + "}";
    }
}
