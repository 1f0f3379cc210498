/*
 * Wraps the device-finder web console's HTTP endpoints: listing a user's devices, asking them all
 * to report a location, deleting one device, sending a command to one device, polling that
 * device's command results, verifying a login ticket and logging out. Each public method lazily
 * creates the shared OkHttpClient, builds a request with device headers from
 * Utilities.addDeviceHeaders, runs it synchronously, parses the JSON reply into a Result with
 * fastjson and maps its code onto flags of a fresh DeviceCommandResult or onto a boolean. Every
 * method except requestToVerifyLoginTicket sends Utilities.token as the token cookie.
 * requestToVerifyLoginTicket stores the server's data in Utilities.availableMap, which the
 * location requests later send as their content field, so login verification is expected to run
 * before them.
 */
package com.coloros.findphone.client.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.coloros.findphone.client.DeviceCommandService;
import com.coloros.findphone.client.device.DeviceInfo;
import com.coloros.findphone.client.lockmode.KeyValue;
import com.coloros.findphone.client.util.ErrorHelper;
import com.coloros.findphone.client.util.ImeiUtils;
import com.coloros.findphone.client.util.Logger;
import com.coloros.findphone.client.util.Utilities;
import com.oppo.findphone.codes.CommandType;
import com.oppo.findphone.codes.FindStatus;
import com.oppo.findphone.codes.SendState;
import com.oppo.findphone.dto.NotificationResult;
import com.oppo.findphone.dto.Result;
import com.oppo.findphone.dto.ResultCode;
import com.oppo.findphone.dto.UserDevice;

import java.net.HttpURLConnection;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpEngine {
    private static final String TAG = "HttpEngine";

    /**
     * Single client shared by every method in this class; it is created on first use by
     * initHttpClient, and because the field is public and static, a client assigned from outside
     * before that first call is kept and used instead.
     */
    public static OkHttpClient httpClient;

    /**
     * Builds a client with default builder settings only while the field is still null, so all
     * later requests reuse one instance and its connection pool rather than creating a client per
     * call.
     */
    private static void initHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder().build();
        }
    }

    // tokens and tickets are credentials, only log whether they are present
    private static String mask(String secret) {
        // A null secret logs as "null", an empty one as an empty string, and any other value as
        // "***", so the log shows whether a credential exists without revealing it.
        return TextUtils.isEmpty(secret) ? String.valueOf(secret) : "***";
    }

    /**
     * Fetches the stored device list with a GET and turns each usable entry into a DeviceInfo;
     * locateAll records that the server answered 200, resultSuccess that at least one non-erased
     * device came with a coordinate pair, and the logout and failure flags come from the result
     * code.
     */
    public static DeviceCommandService.DeviceCommandResult getAllDeviceList(Context context) {
        DeviceCommandService.DeviceCommandResult deviceCommandResult = new DeviceCommandService.DeviceCommandResult();

        // Every request method starts with this lazy init followed by a null guard; on the guard
        // path the caller gets a default result with no flags set and no request is made.
        initHttpClient();
        if (httpClient == null) {
            Logger.e(TAG, "getAllDeviceList okHttpClient is null.");
            return deviceCommandResult;
        }

        // Utilities.token is the value sent as the token cookie below, so it is masked here
        // like the other credentials.
        Logger.d(TAG, "getAllDeviceList mToken = " + mask(Utilities.token));
        Request.Builder builder = new Request.Builder();

        // The same URL is used with GET here and with POST in requestAllDeviceLocation; the HTTP
        // method alone selects listing versus asking for new locations.
        builder.addHeader("Cookie", "token=" + Utilities.token)
            .url("https://service.example/console/userdevices")
            .get();
        // Device headers are added to the same builder after the cookie, URL and method are set,
        // so they travel with this request alongside the token cookie.
        Utilities.addDeviceHeaders(builder, context);

        Request request = builder.build();
        try {
            Call call = httpClient.newCall(request);
            // execute() blocks the calling thread until the reply arrives or the call fails, so
            // this method must be called off the main thread.
            Response response = call.execute();
            Logger.d(TAG, "getAllDeviceList response = " + response);
            // Only a 200 reply is parsed; any other status leaves every flag at its default, so
            // the caller sees neither success nor a logout.
            if ((response != null) && (HttpURLConnection.HTTP_OK == response.code())) {
                // Set before the body is parsed, so it is true for any 200 reply even when the
                // body has no usable result code.
                deviceCommandResult.locateAll = true;
                // string() reads the whole body and closes it, which is why only the non-200
                // branch below needs an explicit close.
                String body = response.body().string();
                // The anonymous TypeReference subclass keeps the generic type at run time, so
                // fastjson builds UserDevice elements instead of plain JSON objects.
                Result<List<UserDevice>> result = JSON.parseObject(body,
                        new TypeReference<Result<List<UserDevice>>>() {});

                Logger.d(TAG, "getAllDeviceList resultCode = " + ((result != null) ? result.getCode() : "is null"));
                // A null result or an empty code sets no further flag, leaving only locateAll
                // true.
                if ((result != null) && !TextUtils.isEmpty(result.getCode())) {
                    String resultCode = result.getCode();
                    if (resultCode.equals(ResultCode.OK.getCode())) {
                        List<UserDevice> userDeviceList = result.getData();
                        if (userDeviceList != null) {
                            int listSize = userDeviceList.size();
                            Logger.d(TAG, "getAllDeviceList userDeviceList.size() = " + listSize);

                            // Entries that are null or lack a device id are skipped with a
                            // warning, so deviceList can be shorter than the server's list.
                            for (int i = 0; i < listSize; i++) {
                                UserDevice userDevice = userDeviceList.get(i);
                                if (userDevice != null) {
                                    Logger.d(TAG, "getAllDeviceList userDevice = " + userDevice);
                                    String imei = userDevice.getDeviceId();

                                    if (TextUtils.isEmpty(imei)) {
                                        Logger.w(TAG, "getAllDeviceList imei isEmpty");
                                    } else {
                                        String selfImei = ImeiUtils.getImei(context);
                                        Logger.d(TAG, "getAllDeviceList current imei = " + selfImei
                                            + ", imei = " + imei);

                                        DeviceInfo deviceInfo = new DeviceInfo();
                                        // The timestamp is taken on the client when the reply is
                                        // parsed, not read from the server.
                                        deviceInfo.locateTime = Utilities.formatCurrentTime(context);
                                        deviceInfo.userDeviceStatus = Utilities.nullToMinusOne(userDevice.getStatus());
                                        deviceInfo.locationStatus = Utilities.nullToMinusOne(userDevice.getLocation());

                                        // TextUtils.equals treats two nulls as equal, but imei is
                                        // non-empty here, so a null local IMEI always yields
                                        // false.
                                        deviceInfo.isCurrentDevice = TextUtils.equals(imei, ImeiUtils.getImei(context));
                                        deviceInfo.imei = imei;
                                        deviceInfo.deviceName = userDevice.getMobileName();

                                        // Erased devices skip the coordinate step yet are still
                                        // added below, keeping the coordinates a new DeviceInfo
                                        // starts with and leaving resultSuccess untouched.
                                        if (deviceInfo.userDeviceStatus != FindStatus.ERASE.getCode()) {
                                            // get the geographical coordinate of the device
                                            String[] latLongs = Utilities.splitPair(userDevice.getCoordinate());
                                            // When splitPair returns null the device is listed
                                            // without coordinates and locatingSuccess stays false.
                                            if (latLongs != null) {
                                                // Index 0 is the latitude and index 1 the longitude;
                                                // for example a pair of "31.2" and "121.4" gives
                                                // latitude 31.2 and longitude 121.4.
                                                deviceInfo.latitude = Double.parseDouble(latLongs[0]);
                                                deviceInfo.longitude = Double.parseDouble(latLongs[1]);
                                                // The first device with coordinates sets this, and
                                                // nothing in this method clears it again.
                                                deviceCommandResult.resultSuccess = true;

                                                // locatingSuccess needs both a coordinate pair and a
                                                // location status equal to SEND_CLIENT_SUCCESS;
                                                // coordinates reported with any other status are
                                                // stored but not flagged.
                                                if (deviceInfo.locationStatus == SendState.SEND_CLIENT_SUCCESS.getCode()) {
                                                    deviceInfo.locatingSuccess = true;
                                                }
                                            }
                                        }
                                        // set the device info to the whole DeviceInfo list
                                        deviceCommandResult.deviceList.add(deviceInfo);
                                    }
                                } else {
                                    Logger.w(TAG, "getAllDeviceList userDevice = null");
                                }
                            }
                        }
                    } else if (resultCode.equals(ResultCode.LogoutByNewToken.getCode())) {
                        deviceCommandResult.logoutByNewToken = true;
                    } else if (resultCode.equals(ResultCode.SessionTimeoutLogout.getCode())
                        || resultCode.equals(ResultCode.TokenFail.getCode())) {
                        // Session timeout and token failure are treated alike as an abnormal
                        // logout.
                        Logger.w(TAG, "getAllDeviceList resultCode = " + resultCode);
                        deviceCommandResult.abnormalLogout = true;
                    } else {
                        // Any other non-empty code counts as a server failure; the device list
                        // stays empty.
                        deviceCommandResult.failedToExit = true;
                    }
                }
            } else if (response != null) {
                // A non-200 reply is never read, so it is closed here to release its connection.
                response.close();
            }
        } catch (Exception e) {
            Logger.e(TAG, "getAllDeviceList call.execute e = " + e);
            // The error code is derived from the context alone, not from the exception, so every
            // exception thrown in the try is reported the same way.
            deviceCommandResult.networkErrorCode = ErrorHelper.getNetworkErrorCode(context);
        }

        Logger.d(TAG, "getAllDeviceList return deviceCommandResult = " + deviceCommandResult);
        return deviceCommandResult;
    }

    /**
     * to request locating all devices of the user
     *
     * @param context
     *          Context
     * @return DeviceCommandResult
     */
    public static DeviceCommandService.DeviceCommandResult requestAllDeviceLocation(Context context) {
        // Differs from getAllDeviceList in being a POST with a content form, in setting
        // requestSuccess on OK, in mapping SentCountLimit to completed, and in never setting
        // resultSuccess.
        DeviceCommandService.DeviceCommandResult deviceCommandResult = new DeviceCommandService.DeviceCommandResult();

        initHttpClient();
        if (httpClient == null) {
            Logger.e(TAG, "requestAllDeviceLocation okHttpClient is null.");
            return deviceCommandResult;
        }

        Logger.d(TAG, "requestAllDeviceLocation mToken = " + mask(Utilities.token)
                + ",  mAvailableMap = " + Utilities.availableMap);

        // The location request sends Utilities.availableMap as "content". That field is filled from
        // the login reply in requestToVerifyLoginTicket.
        FormBody formBody = new FormBody.Builder().add("content", Utilities.availableMap)
            .build();
        Request.Builder builder = new Request.Builder();
        // Same endpoint as the device list, but POST asks the devices for fresh locations; the
        // reply still carries the device list parsed below.
        builder.addHeader("Cookie", "token=" + Utilities.token)
            .url("https://service.example/console/userdevices")
            .post(formBody);
        Utilities.addDeviceHeaders(builder, context);

        Request request = builder.build();
        try {
            Call call = httpClient.newCall(request);
            Response response = call.execute();
            Logger.d(TAG, "requestAllDeviceLocation response = " + response);
            if ((response != null)
                && (HttpURLConnection.HTTP_OK == response.code())) {
                // Marks that the server answered 200, before the body is parsed.
                deviceCommandResult.locateAll = true;
                String body = response.body().string();
                Result<List<UserDevice>> result = JSON.parseObject(body,
                        new TypeReference<Result<List<UserDevice>>>() {});

                Logger.d(TAG, "requestAllDeviceLocation resultCode = " + ((result != null) ? result.getCode() : "is null"));
                if ((result != null) && !TextUtils.isEmpty(result.getCode())) {
                    String resultCode = result.getCode();
                    if (resultCode.equals(ResultCode.OK.getCode())) {
                        // Set for an OK code even when the data list is null or empty, so it
                        // confirms only that the request was accepted.
                        deviceCommandResult.requestSuccess = true;

                        List<UserDevice> userDeviceList = result.getData();
                        if (userDeviceList != null) {
                            int listSize = userDeviceList.size();
                            Logger.d(TAG, "requestAllDeviceLocation userDeviceList.size() = " + listSize);

                            for (int i = 0; i < listSize; i++) {
                                UserDevice userDevice = userDeviceList.get(i);
                                if (userDevice != null) {
                                    Logger.d(TAG, "requestAllDeviceLocation userDevice = " + userDevice);
                                    String imei = userDevice.getDeviceId();

                                    if (TextUtils.isEmpty(imei)) {
                                        Logger.w(TAG, "requestAllDeviceLocation imei isEmpty");
                                    } else {
                                        String selfImei = ImeiUtils.getImei(context);
                                        Logger.d(TAG, "requestAllDeviceLocation current imei = " + selfImei
                                            + ", imei = " + imei);

                                        DeviceInfo deviceInfo = new DeviceInfo();
                                        deviceInfo.locateTime = Utilities.formatCurrentTime(context);
                                        deviceInfo.userDeviceStatus = Utilities.nullToMinusOne(userDevice.getStatus());
                                        deviceInfo.locationStatus = Utilities.nullToMinusOne(userDevice.getLocation());

                                        deviceInfo.isCurrentDevice = TextUtils.equals(imei, ImeiUtils.getImei(context));
                                        deviceInfo.imei = imei;
                                        deviceInfo.deviceName = userDevice.getMobileName();

                                        // Erased devices are listed without coordinates, as in
                                        // getAllDeviceList.
                                        if (deviceInfo.userDeviceStatus != FindStatus.ERASE.getCode()) {
                                            // get the geographical coordinate of the device
                                            String[] latLongs = Utilities.splitPair(userDevice.getCoordinate());
                                            if (latLongs != null) {
                                                deviceInfo.latitude = Double.parseDouble(latLongs[0]);
                                                deviceInfo.longitude = Double.parseDouble(latLongs[1]);

                                                // Only a location status equal to
                                                // SEND_CLIENT_SUCCESS marks the coordinates as a
                                                // successful locate.
                                                if (deviceInfo.locationStatus == SendState.SEND_CLIENT_SUCCESS.getCode()) {
                                                    deviceInfo.locatingSuccess = true;
                                                }
                                            }
                                        }
                                        // set the device info to the whole DeviceInfo list
                                        deviceCommandResult.deviceList.add(deviceInfo);
                                    }
                                } else {
                                    Logger.w(TAG, "requestAllDeviceLocation userDevice = null");
                                }
                            }
                        }
                    } else if (resultCode.equals(ResultCode.LogoutByNewToken.getCode())) {
                        deviceCommandResult.logoutByNewToken = true;
                    } else if (resultCode.equals(ResultCode.SessionTimeoutLogout.getCode())
                        || resultCode.equals(ResultCode.TokenFail.getCode())) {
                        Logger.w(TAG, "requestAllDeviceLocation resultCode = " + resultCode);
                        deviceCommandResult.abnormalLogout = true;
                    } else if (resultCode.equals(ResultCode.SentCountLimit.getCode())) {
                        // Reaching the send-count limit sets completed rather than a failure flag,
                        // so the caller can tell it apart from server errors.
                        Logger.w(TAG, "requestAllDeviceLocation resultCode = " + resultCode);
                        deviceCommandResult.completed = true;
                    } else {
                        // other server errors
                        deviceCommandResult.failedToExit = true;
                    }
                }
            } else if (response != null) {
                // Closes an unread non-200 reply so its connection is released.
                response.close();
            }
        } catch (Exception e) {
            Logger.e(TAG, "requestAllDeviceLocation call.execute e = " + e);
            // The same network error code path as the other request methods.
            deviceCommandResult.networkErrorCode = ErrorHelper.getNetworkErrorCode(context);
        }
        return deviceCommandResult;
    }

    /**
     * to request deleting a device
     *
     * @param context
     *          Context
     * @param deviceId
     *          String, device ID
     * @return DeviceCommandResult
     */
    public static DeviceCommandService.DeviceCommandResult requestDeviceDelete(Context context, String deviceId) {
        // Deletes one device by posting to its path; only the result-code flags are set and
        // deviceList stays empty.
        DeviceCommandService.DeviceCommandResult deviceCommandResult = new DeviceCommandService.DeviceCommandResult();

        Logger.d(TAG, "requestDeviceDelete deviceId = " + deviceId);
        // An empty or null id returns the default result without touching the network.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e(TAG, "requestDeviceDelete deviceId is null.");
            return deviceCommandResult;
        }

        initHttpClient();
        if (httpClient == null) {
            Logger.e(TAG, "requestDeviceDelete okHttpClient is null.");
            return deviceCommandResult;
        }

        Logger.d(TAG, "requestDeviceDelete mToken = " + mask(Utilities.token));

        // post() takes a body, so an empty form is sent; the target device is named only in the
        // URL.
        FormBody formBody = new FormBody.Builder().build();
        // The id is appended to the path as given, for example "abc" gives ".../userdevices/abc".
        String path = "https://service.example/console/userdevices/" + deviceId;
        Request.Builder builder = new Request.Builder();
        builder.addHeader("Cookie", "token=" + Utilities.token)
            .url(path)
            .post(formBody);
        Utilities.addDeviceHeaders(builder, context);

        Request request = builder.build();
        try {
            Call call = httpClient.newCall(request);
            Response response = call.execute();
            Logger.d(TAG, "requestDeviceDelete response = " + response);
            if ((response != null)
                && (HttpURLConnection.HTTP_OK == response.code())) {
                String body = response.body().string();
                // Only the code of this Result is used; its data is ignored.
                Result<String> result = JSON.parseObject(body,
                        new TypeReference<Result<String>>() {});

                Logger.d(TAG, "requestDeviceDelete resultCode = " + ((result != null) ? result.getCode() : "is null"));
                if (result != null) {
                    String resultCode = result.getCode();
                    // A null result or empty code returns the default result with no flag set.
                    if (!TextUtils.isEmpty(resultCode)) {
                        if (resultCode.equals(ResultCode.OK.getCode())) {
                            // OK is the only code counted as a successful delete.
                            deviceCommandResult.requestSuccess = true;
                        } else if (resultCode.equals(ResultCode.LogoutByNewToken.getCode())) {
                            deviceCommandResult.logoutByNewToken = true;
                        } else if (resultCode.equals(ResultCode.SessionTimeoutLogout.getCode())
                            || resultCode.equals(ResultCode.TokenFail.getCode())) {
                            Logger.w(TAG, "requestDeviceDelete resultCode = " + resultCode);
                            deviceCommandResult.abnormalLogout = true;
                        } else {
                            deviceCommandResult.failedToExit = true;
                        }
                    }
                }
            } else if (response != null) {
                response.close();
            }
        } catch (Exception e) {
            Logger.e(TAG, "requestDeviceDelete call.execute e = " + e);
            deviceCommandResult.networkErrorCode = ErrorHelper.getNetworkErrorCode(context);
        }
        return deviceCommandResult;
    }

    /**
     * to request the various commands for devices
     *
     * @param context
     *          Context
     * @param instructionType
     *          CommandType
     * @param deviceInfo
     *          DeviceInfo
     * @param lockInfo
     *          KeyValue, may be null
     * @param ticket
     *          verification ticket, may be null
     * @return DeviceCommandResult
     */
    public static DeviceCommandService.DeviceCommandResult requestDeviceCommand(Context context, CommandType instructionType,
            DeviceInfo deviceInfo, KeyValue lockInfo, String ticket) {
        // Posts one command to the device named by deviceInfo.imei and reports whether the server
        // accepted it; deviceInfo is appended to deviceList for most non-empty codes.
        DeviceCommandService.DeviceCommandResult deviceCommandResult = new DeviceCommandService.DeviceCommandResult();

        // context, deviceInfo, its imei and the command type are required; lockInfo and ticket may
        // be null.
        if ((context == null) || (deviceInfo == null) || (deviceInfo.imei == null)
            || (instructionType == null)) {
            Logger.e(TAG, "requestDeviceCommand instructionType = " + instructionType
                + ", deviceInfo = " + deviceInfo
                + ", context = " + context);
            return deviceCommandResult;
        }

        initHttpClient();
        if (httpClient == null) {
            Logger.e(TAG, "requestDeviceCommand okHttpClient is null.");
            return deviceCommandResult;
        }

        Logger.d(TAG, "requestDeviceCommand instructionType = " + instructionType
            + ", mToken = " + mask(Utilities.token)
            + ", mAvailableMap = " + Utilities.availableMap
            + ", ticket = " + mask(ticket));

        Logger.d(TAG, "requestDeviceCommand deviceInfo = " + deviceInfo + ", lockInfo = " + lockInfo);

        // Fields are added in this order: optional content, optional verificationTicket, then
        // notificationType last.
        FormBody.Builder builder = new FormBody.Builder();

        if (lockInfo != null) {
            // Lock data is sent as value, '#', key; for example key "k" and value "v" give "v#k".
            // lockInfo wins over the LOCATION rule, so a LOCATION command with lockInfo sends this
            // string instead of availableMap.
            builder.add("content", lockInfo.getValue() + "#" + lockInfo.getKey());
        } else {
            if (instructionType == CommandType.LOCATION) {
                // request to locate device, so add content param
                Logger.d(TAG, "requestDeviceCommand InstructionType.LOCATION, mAvailableMap = " + Utilities.availableMap);
                // Only LOCATION without lockInfo sends the map stored by
                // requestToVerifyLoginTicket; other commands send no content.
                builder.add("content", Utilities.availableMap);
            }
        }

        // The ticket is added whenever it is non-null, so an empty string is still sent.
        if (ticket != null) {
            builder.add("verificationTicket", ticket);
        }

        // The command is identified by its numeric code written as decimal text.
        FormBody formBody = builder.add("notificationType", String.valueOf(instructionType.getCode()))
            .build();

        // Same path that getDeviceCommandResult reads with GET, so the result of this command is
        // polled from there.
        String path = "https://service.example/console/notifications/" + deviceInfo.imei;
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("Cookie", "token=" + Utilities.token)
            .url(path)
            .post(formBody);
        Utilities.addDeviceHeaders(requestBuilder, context);

        Request request = requestBuilder.build();
        try {
            Call call = httpClient.newCall(request);
            Response response = call.execute();
            Logger.d(TAG, "requestDeviceCommand response = " + response);
            if ((response != null)
                && (HttpURLConnection.HTTP_OK == response.code())) {
                String body = response.body().string();
                Result<String> result = JSON.parseObject(body,
                        new TypeReference<Result<String>>() {});

                Logger.d(TAG, "requestDeviceCommand resultCode = " + ((result != null) ? result.getCode() : "is null"));
                if (result != null) {
                    String resultCode = result.getCode();
                    if (!TextUtils.isEmpty(resultCode)) {
                        // A command already in progress counts as accepted, so resending while one
                        // is pending reports success.
                        if (resultCode.equals(ResultCode.OK.getCode())
                            || resultCode.equals(ResultCode.NotificationInProgress.getCode())) {
                            deviceCommandResult.requestSuccess = true;
                        } else if (resultCode.equals(ResultCode.LogoutByNewToken.getCode())) {
                            deviceCommandResult.logoutByNewToken = true;
                        } else if (resultCode.equals(ResultCode.SessionTimeoutLogout.getCode())
                            || resultCode.equals(ResultCode.TokenFail.getCode())) {
                            deviceCommandResult.abnormalLogout = true;
                        } else if (resultCode.equals(ResultCode.SentCountLimit.getCode())) {
                            // The send-count limit sets completed, as in requestAllDeviceLocation.
                            deviceCommandResult.completed = true;
                        } else {
                            // other server errors
                            deviceCommandResult.failedToExit = true;
                        }

                        // deviceInfo is appended for every non-empty code except NotFound,
                        // including logout and failure codes, so a non-empty deviceList alone does
                        // not mean the command succeeded.
                        if (!resultCode.equals(ResultCode.NotFound.getCode())) {
                            deviceCommandResult.deviceList.add(deviceInfo);
                        }
                    }
                }
            } else if (response != null) {
                response.close();
            }
        } catch (Exception e) {
            Logger.e(TAG, "requestDeviceCommand call.execute e = " + e);
            deviceCommandResult.networkErrorCode = ErrorHelper.getNetworkErrorCode(context);
        }

        return deviceCommandResult;
    }

    /**
     * to query the results of the commands sent to a device
     *
     * @param context
     *          Context
     * @param deviceInfo
     *          DeviceInfo, device info
     * @param type
     *          CommandType
     * @return DeviceCommandResult
     */
    public static DeviceCommandService.DeviceCommandResult getDeviceCommandResult(Context context,
            DeviceInfo deviceInfo, CommandType type) {
        // Polls the command results for one device with a GET on its notifications path and, on
        // OK, lets parseNotificationResult update deviceInfo in place and append it.
        DeviceCommandService.DeviceCommandResult deviceCommandResult = new DeviceCommandService.DeviceCommandResult();

        // type is not checked here; it is passed on and compared per entry in
        // parseNotificationResult.
        if ((context == null) || (deviceInfo == null) || (deviceInfo.imei == null)) {
            Logger.e(TAG, "getDeviceCommandResult deviceInfo = " + deviceInfo + ", context = " + context);
            return deviceCommandResult;
        }

        initHttpClient();
        if (httpClient == null) {
            Logger.e(TAG, "getDeviceCommandResult okHttpClient is null.");
            return deviceCommandResult;
        }

        Logger.d(TAG, "getDeviceCommandResult mToken = " + mask(Utilities.token)
                + ", type = " + type + ", deviceInfo = " + deviceInfo);

        String path = "https://service.example/console/notifications/" + deviceInfo.imei;
        Request.Builder builder = new Request.Builder();

        builder.addHeader("Cookie", "token=" + Utilities.token)
            .url(path)
            .get();
        Utilities.addDeviceHeaders(builder, context);

        Request request = builder.build();
        try {
            Call call = httpClient.newCall(request);
            Response response = call.execute();
            Logger.d(TAG, "getDeviceCommandResult response = " + response);
            if ((response != null)
                && (HttpURLConnection.HTTP_OK == response.code())) {
                String body = response.body().string();
                Result<List<NotificationResult>> result = JSON.parseObject(body,
                        new TypeReference<Result<List<NotificationResult>>>() {});

                Logger.d(TAG, "getDeviceCommandResult resultCode = " + ((result != null) ? result.getCode() : "is null"));
                if ((result != null) && !TextUtils.isEmpty(result.getCode())) {
                    String resultCode = result.getCode();
                    // The data list may be null; parseNotificationResult then returns without
                    // appending the device or setting a flag.
                    if (resultCode.equals(ResultCode.OK.getCode())) {
                        List<NotificationResult> resultList = result.getData();
                        parseNotificationResult(context, resultList, deviceCommandResult, deviceInfo, type);
                    } else if (resultCode.equals(ResultCode.LogoutByNewToken.getCode())) {
                        deviceCommandResult.logoutByNewToken = true;
                    } else if (resultCode.equals(ResultCode.SessionTimeoutLogout.getCode())
                        || resultCode.equals(ResultCode.TokenFail.getCode())) {
                        deviceCommandResult.abnormalLogout = true;
                    } else if (!resultCode.equals(ResultCode.NotificationInProgress.getCode())) {
                        Logger.w(TAG, "getDeviceCommandResult mFailedToExit");
                        deviceCommandResult.failedToExit = true;
                    }
                }
            } else if (response != null) {
                // Closes an unread non-200 reply so its connection is released.
                response.close();
            }
        } catch (Exception e) {
            Logger.e(TAG, "getDeviceCommandResult call.execute e = " + e);
            deviceCommandResult.networkErrorCode = ErrorHelper.getNetworkErrorCode(context);
        }

        return deviceCommandResult;
    }

    /**
     * @param context
     *          Context
     * @param resultList
     *          List<NotificationResult>
     * @param commandResult
     *          DeviceCommandResult
     * @param deviceInfo
     *          DeviceInfo
     * @param commandType
     *          CommandType
     */
    private static void parseNotificationResult(Context context, List<NotificationResult> resultList,
            DeviceCommandService.DeviceCommandResult commandResult, DeviceInfo deviceInfo, CommandType commandType) {
        // With no list the device is not appended and no flag is set, so the caller gets an empty
        // deviceList.
        if (resultList == null) {
            Logger.w(TAG, "parseNotificationResult commandResult = " + commandResult
                + ", deviceInfo = " + deviceInfo);
            return;
        }

        // An empty list skips the loop, yet deviceInfo is still appended unchanged at the end.
        int listSize = resultList.size();
        Logger.d(TAG, "parseNotificationResult listSize= " + listSize + ", resultList= " + resultList);

        // Every entry updates the same deviceInfo, so a later entry of the same command type
        // overwrites an earlier one.
        for (int i = 0; i < listSize; i++) {
            NotificationResult notificationResult = resultList.get(i);
            // Entries that are null or lack a device id are skipped with a warning and change
            // nothing.
            if ((notificationResult == null) || TextUtils.isEmpty(notificationResult.getDeviceId())) {
                Logger.w(TAG, "parseNotificationResult notificationResult = null or getDeviceId is empty.");
                continue;
            }

            Logger.d(TAG, "parseNotificationResult notificationResult = " + notificationResult);
            // Each command type writes its own status field, and only LOCATION also reads
            // coordinates from the entry's data.
            switch (CommandType.fromCode(notificationResult.getNotificationType())) {
                case LOCATION:
                    Logger.d(TAG, "parseNotificationResult:LOCATION");
                    // The status is stored even when the data holds no pair, in which case the
                    // coordinates from earlier entries or from the caller stay in place.
                    deviceInfo.locationStatus = notificationResult.getNotificationStatus();

                    String[] latLongs = Utilities.splitPair(notificationResult.getData());
                    if (latLongs != null) {
                        deviceInfo.latitude = Double.parseDouble(latLongs[0]);
                        deviceInfo.longitude = Double.parseDouble(latLongs[1]);

                        // As in the list methods, locatingSuccess needs coordinates and a status
                        // equal to SEND_CLIENT_SUCCESS.
                        if (deviceInfo.locationStatus == SendState.SEND_CLIENT_SUCCESS.getCode()) {
                            deviceInfo.locatingSuccess = true;
                        }
                    }
                    break;
                case RING:
                    Logger.d(TAG, "parseNotificationResult:RING");
                    deviceInfo.ringStatus = notificationResult.getNotificationStatus();
                    break;
                case LOCK:
                    Logger.d(TAG, "parseNotificationResult:LOCK");
                    deviceInfo.lockStatus = notificationResult.getNotificationStatus();
                    break;
                case ERASE_DATA:
                    Logger.d(TAG, "parseNotificationResult:ERASE_DATA");
                    deviceInfo.formatStatus = notificationResult.getNotificationStatus();
                    break;
                // Other command types update only the device status and time below.
                default:
                    break;
            }

            // Updated for every valid entry whatever its type, so the last valid entry decides the
            // device status and time.
            deviceInfo.userDeviceStatus = Utilities.nullToMinusOne(notificationResult.getStatus());
            deviceInfo.locateTime = Utilities.formatCurrentTime(context);

            // Runs after the switch, so an erased status overrides any coordinates a LOCATION
            // entry set in the same pass, clears distance and drops locatingSuccess.
            if (deviceInfo.userDeviceStatus == FindStatus.ERASE.getCode()) {
                deviceInfo.latitude = DeviceInfo.defaultLatitude;
                deviceInfo.longitude = DeviceInfo.defaultLongitude;

                deviceInfo.distance = null;
                deviceInfo.locatingSuccess = false;
            }

            // the requested command has progressed past SEND_SUCCESS
            if (CommandType.fromCode(notificationResult.getNotificationType()) == commandType
                    && notificationResult.getNotificationStatus() > SendState.SEND_SUCCESS
                        .getCode()) {
                // Only entries of the polled command type count, and only with a status strictly
                // above SEND_SUCCESS; if that code were n, a status of n leaves the flag false and
                // n+1 sets it.
                commandResult.resultSuccess = true;
            }
        }
        // Appended once after the loop, so deviceList holds this single device however many
        // entries were read.
        commandResult.deviceList.add(deviceInfo);

        Logger.d(TAG, "parseNotificationResult commandResult = " + commandResult);
    }

    /**
     * to verify the login ticket with the server
     *
     * @param context
     *          Context
     * @param token
     *          String, token
     * @param ticket
     *          String, ticket
     * @return boolean, true if success
     */
    public static boolean requestToVerifyLoginTicket(Context context, String token, String ticket) {
        // Returns a plain boolean; no DeviceCommandResult or network error code is produced here.
        boolean loginSuccess = false;
        // A missing context, token or ticket returns false without making a request.
        if ((context == null) || TextUtils.isEmpty(token) || TextUtils.isEmpty(ticket)) {
            Logger.w(TAG, "requestToVerifyLoginTicket context = " + context + ", token = " + mask(token)
                + ", ticket = " + mask(ticket));
            return loginSuccess;
        }

        initHttpClient();
        if (httpClient == null) {
            Logger.e(TAG, "requestToVerifyLoginTicket okHttpClient is null.");
            return loginSuccess;
        }

        Logger.d(TAG, "requestToVerifyLoginTicket token = " + mask(token) + ", ticket = " + mask(ticket));
        // The token goes in the form body together with the ticket, and this is the only request
        // here without a Cookie header.
        FormBody formBody = new FormBody.Builder().add("token", token)
            .add("verificationTicket", ticket)
            .build();
        Request.Builder builder = new Request.Builder();

        builder.url("https://service.example/console/user/login")
            .post(formBody);
        Utilities.addDeviceHeaders(builder, context);

        Request request = builder.build();
        try {
            Call call = httpClient.newCall(request);
            Response response = call.execute();
            Logger.d(TAG, "requestToVerifyLoginTicket response = " + response);
            if ((response != null)
                && (HttpURLConnection.HTTP_OK == response.code())) {
                String body = response.body().string();
                Result<String> result = JSON.parseObject(body,
                        new TypeReference<Result<String>>() {});
                if (result != null) {
                    // The data replaces Utilities.availableMap whenever it is non-empty, even if
                    // the code below is not OK; empty data keeps the earlier map, which later
                    // location requests send as content.
                    String map = result.getData();
                    if (!TextUtils.isEmpty(map)) {
                        Utilities.availableMap = map;
                    } else {
                        Logger.e(TAG, "requestToVerifyLoginTicket map = " + map);
                    }

                    String resultCode = result.getCode();
                    Logger.d(TAG, "requestToVerifyLoginTicket resultCode = " + resultCode);

                    // True only for the OK code; any other code, an empty one or a null result
                    // gives false.
                    if (!TextUtils.isEmpty(resultCode) && resultCode.equals(ResultCode.OK.getCode())) {
                        loginSuccess = true;
                    }
                } else {
                    Logger.d(TAG, "requestToVerifyLoginTicket result == null!!");
                }
            } else if (response != null) {
                response.close();
            }
        } catch (Exception e) {
            // Exceptions only log and return false; no network error code is recorded here.
            Logger.e(TAG, "requestToVerifyLoginTicket call.execute e = " + e);
        }
        return loginSuccess;
    }

    /**
     * to logout FindPhone from web server
     *
     * @param context
     *          Context
     * @param token
     *          String, token
     *
     * @return boolean, true if success
     */
    public static boolean logoutFromServer(Context context, String token) {
        // Sends Utilities.token as the cookie. The token parameter is only checked for
        // emptiness and is never sent.
        boolean result = false;

        if ((context == null) || TextUtils.isEmpty(token)) {
            Logger.w(TAG, "logoutFindphone context = " + context + ", token = " + mask(token));
            return result;
        }

        initHttpClient();
        if (httpClient == null) {
            Logger.e(TAG, "logoutFindphone okHttpClient is null.");
            return result;
        }

        // post() takes a body, so an empty form is sent and the session is identified by the
        // cookie alone.
        FormBody formBody = new FormBody.Builder().build();
        Request.Builder builder = new Request.Builder();

        builder.addHeader("Cookie", "token=" + Utilities.token)
            .url("https://service.example/console/user/logout")
            .post(formBody);
        Utilities.addDeviceHeaders(builder, context);

        Request request = builder.build();
        try {
            Call call = httpClient.newCall(request);
            Response response = call.execute();
            // A non-200 reply logs only the status code, is closed and returns false.
            if ((response != null)
                && (HttpURLConnection.HTTP_OK == response.code())) {
                // string() reads and closes the body, so this branch needs no explicit close.
                String body = response.body().string();
                Result<String> returnResult = JSON.parseObject(body,
                        new TypeReference<Result<String>>() {});
                Logger.d(TAG, "logoutFindphone result = " + returnResult);

                if (returnResult != null) {
                    String resultCode = returnResult.getCode();

                    // Only the OK code counts as a successful logout.
                    if (!TextUtils.isEmpty(resultCode) && resultCode.equals(ResultCode.OK.getCode())) {
                        result = true;
                    }
                }
            } else {
                Logger.d(TAG, "logoutFindphone response = " + ((response == null) ? "null" : response.code()));
                if (response != null) {
                    response.close();
                }
            }
        } catch (Exception e) {
            // Exceptions are logged and the method returns false, as for any non-OK reply.
            Logger.e(TAG, "logoutFindphone call.execute e = " + e);
        }
        return result;
    }
}
