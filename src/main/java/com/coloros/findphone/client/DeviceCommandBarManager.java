/*
 * Drives the bottom command bar on the map screen for the selected device. It looks up the bar's
 * views once, fills them from a DeviceInfo, and slides the bar in and out. Taps on ring, lock,
 * erase and remove are routed to account verification or to the command service. Verified ring,
 * lock and erase requests go back to the map activity through handleCommandRequest, while remove
 * and location requests go straight to the command service, which ensureService fetches lazily
 * from the activity. Each show-progress method starts one command's loading indicator and disables
 * the other two commands and the map refresh; the matching hide method undoes exactly that.
 */
package com.coloros.findphone.client;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import color.support.v7.app.AlertDialog;

import com.calvofen.support.dialog.app.ColorAlertDialog;
import com.coloros.findphone.client.util.Logger;
import com.coloros.findphone.client.util.Utilities;
import com.coloros.findphone.client.analytics.Analytics;
import com.coloros.findphone.client.device.DeviceInfo;
import com.coloros.findphone.client.lockmode.LockModeOpenActivity;
import com.coloros.findphone.client.map.MapActivity;
import com.oppo.findphone.codes.CommandType;
import com.oppo.findphone.codes.FindStatus;
import com.oppo.findphone.codes.SendState;
import com.oppo.usercenter.sdk.UCVerifyResultEntity;
import com.oppo.usercenter.sdk.UCWeakHandler;
import com.oppo.usercenter.sdk.verify.UCAccountVerifyAgent;

/**
 * 指令控制棒的管理类
 * Description: 管理指令控制棒的各种操作<p>
 */
public final class DeviceCommandBarManager implements View.OnClickListener {

    /**
     * Owning activity that supplies views, strings and the command service, and receives verified
     * command requests; when it is null, isOperable blocks every click action.
     */
    MapActivity mapActivity = null;
    /**
     * Stays null until a click or request path runs ensureService.
     */
    DeviceCommandService commandService = null;
    LinearLayout commandBar = null;

    /**
     * Current slide animation; it is cancelled before a new slide or an instant show/hide, so a
     * running animation cannot overwrite the position set afterwards.
     */
    private ValueAnimator animator = null;     // 动画

    /**
     * Flipped when an animation starts, not when it ends, so a show or hide call made
     * mid-animation already sees the target state.
     */
    private boolean barVisible = false;        // 控制棒是否可见, 不等同于是否已经彻底移除

    /**
     * Bar height in pixels, used both as the slide distance and as the downward offset of the
     * hidden bar.
     */
    private int commandBarHeight = 0;

    private TextView deviceNameText = null;     // 设备名称
    private TextView stateText = null;          // 设备所在的城市/是否被格式化
    private TextView distanceText = null;       // 设备距离

    private FrameLayout ringFrame = null;
    private LoadingView ringLoadingView = null;
    private TextView ringText = null;

    private FrameLayout lockFrame = null;
    private LoadingView lockLoadingView = null;
    private TextView lockText = null;

    private FrameLayout formatFrame = null;
    private LoadingView formatLoadingView = null;
    private TextView formatText = null;

    private TextView removeButton = null;

    public DeviceCommandBarManager(MapActivity activity) {
        mapActivity = activity;
    }

    /**
     * Asks the activity only while the field is null, so a null result is retried on the next
     * call.
     */
    private void ensureService() {
        if (mapActivity != null && commandService == null) {
            Logger.debug("DeviceCommandBarManager", "getService() mService = null");
            commandService = mapActivity.getCommandService();
        }
    }

    /**
     * 初始化设备控制栏的View
     */
    public void initViews() {
        // All view fields start null, so the bar methods only act on views after this has run with
        // a laid-out activity.
        if (mapActivity != null) {
            // init device command bar view
            Resources resources = mapActivity.getResources();
            if (resources != null) {
                commandBar = (LinearLayout) mapActivity.findViewById(R.id.device_command_bar);
                if (commandBar != null) {
                    deviceNameText = (TextView) commandBar.findViewById(R.id.command_bar_device_name);
                    stateText = (TextView) commandBar.findViewById(R.id.command_bar_state);
                    distanceText = (TextView) commandBar.findViewById(R.id.item_device_distance);

                    ringFrame = (FrameLayout) commandBar.findViewById(R.id.command_ring);
                    // Clicks are taken by the frames rather than the LoadingViews, so onClick
                    // switches on the frame ids.
                    ringFrame.setOnClickListener(this);
                    ringLoadingView = (LoadingView) commandBar.findViewById(R.id.command_ring_view);
                    ringLoadingView.setIcon(R.drawable.ic_tab_sound_normal);
                    ringText = (TextView) commandBar.findViewById(R.id.command_ring_text);

                    lockFrame = (FrameLayout) commandBar.findViewById(R.id.command_lock);
                    lockFrame.setOnClickListener(this);
                    lockLoadingView = (LoadingView) commandBar.findViewById(R.id.command_lock_view);
                    lockLoadingView.setIcon(R.drawable.ic_tab_lock_normal);
                    lockText = (TextView) commandBar.findViewById(R.id.command_lock_text);

                    formatFrame = (FrameLayout) commandBar.findViewById(R.id.command_format);
                    formatFrame.setOnClickListener(this);
                    formatLoadingView = (LoadingView) commandBar.findViewById(R.id.command_format_view);
                    formatLoadingView.setIcon(R.drawable.ic_tab_delete_normal);
                    formatText = (TextView) commandBar.findViewById(R.id.command_format_text);

                    // Unlike the command frames, the remove button is null-checked before it gets
                    // a listener.
                    removeButton = (TextView) commandBar.findViewById(R.id.device_remove);
                    if (removeButton != null) {
                        removeButton.setOnClickListener(this);
                    }
                }
                // Read even when the bar view is not found, so getCommandBarHeight still reports
                // the dimension.
                commandBarHeight = (int) resources.getDimension(R.dimen.device_command_bar_height);
            }
        }
    }

    /**
     * 刷新UI： 设置当前选中设备的信息到控制棒
     *
     * @param info 设备信息
     */
    public void bindDeviceInfo(DeviceInfo info) {
        Logger.debug("DeviceCommandBarManager", "setDeviceInfo info = " + info);
        // A null info is only logged; the bar keeps showing the previous device.
        if (info == null) {
            Logger.warn("DeviceCommandBarManager", "setDeviceInfo info = null");
        } else {
            // 设置设备名称及状态extra
            if (deviceNameText != null) {
                // The current-device label and the status or waiting label are joined with no
                // separator, so a locked current device gets both inside one pair of parentheses.
                String currentDeviceString = info.isCurrentDevice ? mapActivity.getString(R.string.current_device) : "";
                String extra = currentDeviceString + getDeviceNameExtra(info);
                Logger.debug("DeviceCommandBarManager", "setDeviceInfo extra = " + extra);
                // Parentheses are added only when some extra text exists; otherwise just the name
                // is shown.
                if (!TextUtils.isEmpty(extra)) {
                    deviceNameText.setText(info.deviceName + " (" + extra + ") ");
                } else {
                    deviceNameText.setText(info.deviceName);
                }
            }

            // 设置设备状态 + 时间
            if (stateText != null && !TextUtils.isEmpty(info.deviceState)) {
                stateText.setText(info.deviceState + "  " + info.locateTime);
            } else if (stateText != null) {
                stateText.setText(null);
            }

            // 设备与手机距离
            if (info.isCurrentDevice) {
                distanceText.setText(null);
            } else {
                distanceText.setText(info.distance);
            }

            // init commands
            int commandInitBit = 0;
            // Bit 0 marks an erased device: either the erase command reached the client or the
            // account status already says erased. For example, formatStatus equal to
            // SEND_CLIENT_SUCCESS sets the bit even while userDeviceStatus is LOCK.
            if (info.formatStatus == SendState.SEND_CLIENT_SUCCESS.getCode()
                    || info.userDeviceStatus == FindStatus.ERASE.getCode()) {
                commandInitBit = 0x00000001;
            }

            // 如果设备已经被格式化, 则隐藏响铃、锁定和格式化按钮, 显示移除按钮
            if (ringFrame != null) {
                // INVISIBLE rather than GONE keeps the command slots' space, so the bar layout
                // does not shift when the commands are hidden.
                ringFrame.setVisibility(((commandInitBit & 0x00000001) != 0) ? View.INVISIBLE : View.VISIBLE);
            }

            if (lockFrame != null) {
                lockFrame.setVisibility(((commandInitBit & 0x00000001) != 0) ? View.INVISIBLE : View.VISIBLE);
            }

            if (formatFrame != null) {
                formatFrame.setVisibility(((commandInitBit & 0x00000001) != 0) ? View.INVISIBLE : View.VISIBLE);
            }

            if (removeButton != null) {
                // The inverse of the three commands: shown only for an erased device, and GONE
                // otherwise.
                removeButton.setVisibility(((commandInitBit & 0x00000001) != 0) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Zero until initViews has read the dimension.
     */
    public int getCommandBarHeight() {
        return commandBarHeight;
    }

    /**
     * 显示控制条
     *
     * @param animation 是否需要使用动画效果
     */
    public void showCommandBar(boolean animation) {
        // No-op while barVisible is true, which includes the whole of a show animation.
        if (!barVisible) {
            if (animation) {
                animateCommandBar(true);
            } else {
                // Stops any slide in progress so it cannot move the bar after the final state
                // below is set.
                if (animator != null) {
                    animator.cancel();
                    animator = null;
                }
                if (commandBar != null) {
                    barVisible = true;
                    commandBar.setVisibility(View.VISIBLE);
                    // Alpha and translation are reset because a hide leaves the bar shifted down
                    // by commandBarHeight.
                    commandBar.setAlpha(1f);
                    commandBar.setTranslationY(0f);
                }
            }
        }
    }

    /**
     * 隐藏控制条
     *
     * @param animation 是否需要使用动画效果
     */
    public void hideCommandBar(boolean animation) {
        // Ignored when the bar is already hidden, so the progress indicators are left alone.
        if (!barVisible) {
            Logger.debug("DeviceCommandBarManager", "hideDeviceCommandBar mIsDeviceCommandBarVisible = false");
        } else {

            // Ends every command's progress with a false result; each hide re-enables the other
            // commands and refresh, so all controls end up enabled.
            hideAllProgress();

            if (animation) {
                animateCommandBar(false);
            } else {
                if (animator != null) {
                    animator.cancel();
                    animator = null;
                }

                if (commandBar != null) {
                    barVisible = false;
                    commandBar.setVisibility(View.INVISIBLE);
                    // Moves the bar one bar height down, the same end position that an animated
                    // hide reaches.
                    commandBar.setTranslationY(commandBarHeight);
                }
            }

        }
    }

    /**
     * 显示/隐藏控制条动画效果
     */
    private void animateCommandBar(final boolean show) {
        // With no activity or bar, nothing changes, including barVisible.
        if (mapActivity == null || commandBar == null) {
            Logger.warn("DeviceCommandBarManager", "startDeviceCommandBarAnimator mMapActivity = "
                    + mapActivity + ", mDeviceCommandBar = " + commandBar);
            return;
        }

        // Set before the animator runs, so the show and hide guards treat the bar as already in
        // its target state during the animation.
        barVisible = show;
        // Cancelling runs the old animator's end listener. A cancelled hide that is replaced by a
        // show then finds barVisible already true and leaves the bar visible.
        if (animator != null) {     // 取消原有的动画
            animator.cancel();
        }

        final int duration = mapActivity.getResources().getInteger(R.integer.config_DeviceControlBarAnimatorDuration);

        final float alpha = commandBar.getAlpha();

        // For a bar 200 px high, a show slides from 200 to 0 (travel 200) and a hide slides from 0
        // to 200 (travel -200).
        final int endOffset = show ? 0 : commandBarHeight;
        final int startOffset = show ? commandBarHeight : 0;
        final int travel = startOffset - endOffset;
        // Animates a 0..1 fraction; the update listener turns it into a translation.
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                Logger.debug("DeviceCommandBarManager", "onAnimationStart");
                // 在动画开始时, 先设置为可见
                commandBar.setVisibility(View.VISIBLE);
                if (show) {
                    commandBar.bringToFront();
                    // For a show, travel equals commandBarHeight, so the bar starts fully below
                    // its resting place.
                    commandBar.setTranslationY(travel);
                } else {
                    commandBar.setTranslationY(0f);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 将参与动画的View重新放到初始状态
                if (!show && commandBar != null && !barVisible) {
                    commandBar.setVisibility(View.INVISIBLE);
                    commandBar.setAlpha(1f);
                }
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float val = (Float) animation.getAnimatedValue();
                final float iv = 1f - val;
                // The frame at 0 is skipped because onAnimationStart has already placed the bar at
                // the start offset.
                if (val != 0f) {
                    // translation = endOffset + travel * (1 - val). For a hide with a 200 px bar
                    // at val 0.25, this is 200 + (-200 * 0.75) = 50.
                    float translation = endOffset + travel * iv;
                    if (commandBar != null) {
                        commandBar.setTranslationY(translation);
                    }
                }
            }
        });

        animator.setStartDelay(0);
        animator.start();
    }

    @Override
    public void onClick(View view) {
        // Every action first needs isOperable, so no new command can start while any LoadingView
        // is loading.
        if (view != null) {
            switch (view.getId()) {
                case R.id.command_ring:
                    if (isOperable()) {
                        ensureService();

                        Logger.info("DeviceCommandBarManager", "onCommandRing--->");

                        // Ring runs account verification first; the result arrives as a message on
                        // this handler and is passed to the activity as a RING request.
                        UCAccountVerifyAgent.startOperateVerifyInSDK(mapActivity, Utilities.token,
                                "RING_VERIFY_KEY_PLACEHOLDER", "1001",
                                "APP_KEY_PLACEHOLDER", new UCWeakHandler<Activity>(mapActivity) {

                                    @Override
                                    protected void handleMessages(Message msg) {
                                        if (mapActivity == null) {
                                            Logger.error("DeviceCommandBarManager",
                                                    "onClick command_ring mMapActivity = null");
                                        } else {
                                            Bundle bundle = msg.getData();
                                            // The result entity is read from the message bundle
                                            // under the verification result key and passed on as
                                            // is, even when it is absent.
                                            UCVerifyResultEntity resultEntity = bundle.getParcelable(
                                                    "KEY_REQUEST_INTENT_EXTRA_VERIFY_RESULT");

                                            mapActivity.handleCommandRequest(CommandType.RING, resultEntity);
                                        }
                                    }
                                });
                        // Logged when verification starts, whatever its outcome.
                        Analytics.onEvent(mapActivity, "click_ring_command");
                    }
                    break;

                // Lock does not verify here: it opens the lock-mode screen, and the verified LOCK
                // request is built in requestLockVerify.
                case R.id.command_lock:
                    if (isOperable()) {
                        if (mapActivity != null) {
                            DeviceInfo deviceInfo = mapActivity.getCurrentDeviceInfo();
                            if (deviceInfo != null) {
                                // 跳转到设置锁机信息界面
                                Intent lockModeIntent = new Intent(mapActivity, LockModeOpenActivity.class);
                                Bundle bundle = new Bundle();
                                lockModeIntent.putExtras(bundle);
                                // Started for a result with request code 0, and only when a device
                                // is selected.
                                mapActivity.startActivityForResult(lockModeIntent, 0);
                            }
                        }

                        Analytics.onEvent(mapActivity, "click_lock_command");
                    }
                    break;

                // Erase needs two confirmations; only the second dialog's button starts
                // verification for ERASE_DATA.
                case R.id.command_format:
                    if (isOperable()) {
                        ensureService();
                        if (commandService != null) {

                            new ColorAlertDialog.Builder(mapActivity)
                                    .useCustomLayout()
                                    .setDefaultNeutralButton(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Checked again on tap because a command may have
                                            // started loading while the first dialog was open; in
                                            // that case only the dialog closes.
                                            if (mapActivity != null && !LoadingView.isLoading()) {
                                                String title = mapActivity.getString(R.string.clear_all_data_confirm_hint);
                                                String erase = mapActivity.getString(R.string.command_format);
                                                new ColorAlertDialog.Builder(mapActivity)
                                                        .useCustomLayout()
                                                        .setMessage(title)
                                                        .setNeutralButton(erase,
                                                                new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog1, int which1) {
                                                                        Logger.info("DeviceCommandBarManager", "onCommandFormat--->onClick");

                                                                        UCAccountVerifyAgent.startOperateVerifyInSDK(mapActivity, Utilities.token,
                                                                                "ERASE_VERIFY_KEY_PLACEHOLDER", "1003",
                                                                                "APP_KEY_PLACEHOLDER", new UCWeakHandler<Activity>(mapActivity) {

                                                                                    @Override
                                                                                    protected void handleMessages(Message msg) {
                                                                                        if (mapActivity == null) {
                                                                                            Logger.error("DeviceCommandBarManager",
                                                                                                    "onClick onCommandFormat mMapActivity = null");
                                                                                        } else {
                                                                                            Bundle bundle = msg.getData();
                                                                                            UCVerifyResultEntity resultEntity = bundle.getParcelable(
                                                                                                    "KEY_REQUEST_INTENT_EXTRA_VERIFY_RESULT");

                                                                                            mapActivity.handleCommandRequest(CommandType.ERASE_DATA, resultEntity);
                                                                                        }
                                                                                    }
                                                                                });
                                                                        Analytics.onEvent(mapActivity, "click_erase_confirm_command");

                                                                        // The confirm dialog closes right after verification
                                                                        // starts; the result still arrives on the handler.
                                                                        dialog1.cancel();
                                                                    }
                                                                })
                                                        .setDefaultNegativeButton()
                                                        .createAndShow();
                                            }

                                            dialog.cancel();
                                        }
                                    })
                                    .setDefaultNegativeButton()
                                    .setDefaultMessage()
                                    .createAndShow();

                        }
                        // Logged on every operable tap, even when no service was available and no
                        // dialog appeared.
                        Analytics.onEvent(mapActivity, "click_erase_command");
                    }
                    break;

                case R.id.device_remove:
                    if (isOperable()) {
                        ensureService();
                        if (commandService != null) {
                            // Deleting reads the selected device when the user confirms, not when
                            // the button was tapped; with no selection, the dialog stays open.
                            new AlertDialog.Builder(mapActivity)
                                    .setInverseBackground()
                                    .setDeleteButton(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            DeviceInfo currentDevice = mapActivity.getCurrentDeviceInfo();
                                            if (currentDevice != null) {
                                                commandService.sendCommand(CommandType.DEL_DEVICE,
                                                        currentDevice, null, null, false, 0);
                                                dialog.cancel();
                                            }
                                        }
                                    })
                                    .setCancelButton()
                                    .setDeleteDeviceMessage()
                                    .show();
                        }
                        Analytics.onEvent(mapActivity, "click_delete_device_command");
                    }
                    break;
            }
        }
    }

    /**
     * isLoading is called on the class, so one check covers ring, lock and erase together.
     */
    private boolean isOperable() {
        return mapActivity != null && !LoadingView.isLoading();
    }

    /**
     * Unlike the click paths, this does not check isOperable or mapActivity before starting
     * verification for LOCK.
     */
    public void requestLockVerify() {

        ensureService();

        Logger.info("DeviceCommandBarManager", "onCommandLockCallback--->");
        UCAccountVerifyAgent.startOperateVerifyInSDK(mapActivity, Utilities.token,
                "LOCK_VERIFY_KEY_PLACEHOLDER", "1002",
                "APP_KEY_PLACEHOLDER", new UCWeakHandler<Activity>(mapActivity) {

                    @Override
                    protected void handleMessages(Message msg) {
                        if (mapActivity == null) {
                            Logger.error("DeviceCommandBarManager",
                                    "onClick onCommandLockCallback mMapActivity = null");
                        } else {
                            Bundle bundle = msg.getData();
                            UCVerifyResultEntity resultEntity = bundle.getParcelable(
                                    "KEY_REQUEST_INTENT_EXTRA_VERIFY_RESULT");

                            mapActivity.handleCommandRequest(CommandType.LOCK, resultEntity);
                        }
                    }
                });
    }

    /**
     * 获得设备名称补充说明: 设备已经被格式化, 设备被锁住, 指令发送中
     */
    private String getDeviceNameExtra(DeviceInfo info) {
        // Picks a single label. The erased or locked label comes from the account status; a
        // waiting label then replaces it if the ring, lock or erase status (checked in that order)
        // lies between the SENDING and SEND_SUCCESS codes.
        String extra = "";
        if (info.userDeviceStatus == FindStatus.ERASE.getCode()) {
            extra = mapActivity.getString(R.string.device_formated);
        } else if (info.userDeviceStatus == FindStatus.LOCK.getCode()) {
            extra = mapActivity.getString(R.string.device_locked);
        }

        Logger.debug("DeviceCommandBarManager", "getDeviceNameExtra isShowing = " + LoadingView.isShowingLoading());

        // While a LoadingView is showing, pending commands do not replace the status label.
        if (!LoadingView.isShowingLoading()) {
            // The range test depends on SENDING's code being at or below SEND_SUCCESS's; any
            // status outside that range leaves the label unchanged.
            if (info.ringStatus <= SendState.SEND_SUCCESS.getCode()
                    && info.ringStatus >= SendState.SENDING.getCode()) {
                extra = mapActivity.getString(R.string.device_command_waiting);
            } else if (info.lockStatus <= SendState.SEND_SUCCESS.getCode()
                    && info.lockStatus >= SendState.SENDING.getCode()) {
                extra = mapActivity.getString(R.string.device_command_waiting);
            } else if (info.formatStatus <= SendState.SEND_SUCCESS.getCode()
                    && info.formatStatus >= SendState.SENDING.getCode()) {
                extra = mapActivity.getString(R.string.device_command_waiting);
            }
        }

        return extra;
    }

    /**
     * Quietly does nothing without an activity.
     */
    private void setRefreshEnabled(boolean refreshEnable) {
        if (mapActivity != null) {
            mapActivity.setRefreshEnable(refreshEnable);
        }
    }

    /**
     * The ring controls stay enabled; only lock, erase and the map refresh are disabled until
     * hideRingProgress.
     */
    public void showRingProgress() {
        // 显示响铃进度圈
        Logger.debug("DeviceCommandBarManager", "showRingProgressBar isShowing = " + LoadingView.isShowingLoading());
        if (ringLoadingView != null) {
            ringLoadingView.showLoading();
        }

        setLockControlsEnabled(false);
        setFormatControlsEnabled(false);

        setRefreshEnabled(false);
    }

    /**
     * Reverses showRingProgress and passes the outcome to the ring LoadingView.
     */
    public void hideRingProgress(boolean showResult) {
        Logger.debug("DeviceCommandBarManager", "hideRingProgressBar showSuccess = " + showResult
                + ", isShowing = " + LoadingView.isShowingLoading());

        if (ringLoadingView != null) {
            ringLoadingView.showResult(showResult);
        }

        setLockControlsEnabled(true);
        setFormatControlsEnabled(true);

        setRefreshEnabled(true);
    }

    /**
     * Changes only the ring icon and label; the clickable frame keeps its listener.
     */
    private void setRingControlsEnabled(boolean enabled) {
        if (ringLoadingView != null) {
            ringLoadingView.setEnabled(enabled);
        }
        if (ringText != null) {
            ringText.setEnabled(enabled);
        }
    }

    /**
     * Same pattern as ring: the lock spinner runs while ring, erase and refresh are disabled.
     */
    public void showLockProgress() {
        // 显示锁定中的进度圈
        Logger.debug("DeviceCommandBarManager", "showLockProgressBar isShowing = " + LoadingView.isShowingLoading());
        if (lockLoadingView != null) {
            lockLoadingView.showLoading();
        }

        setRingControlsEnabled(false);
        setFormatControlsEnabled(false);

        setRefreshEnabled(false);
    }

    /**
     * Reverses showLockProgress and hands the outcome to the lock LoadingView.
     */
    public void hideLockProgress(boolean showResult) {
        Logger.debug("DeviceCommandBarManager", "hideLockProgressBar showSuccess = " + showResult
                + ", isShowing = " + LoadingView.isShowingLoading());

        if (lockLoadingView != null) {
            lockLoadingView.showResult(showResult);
        }

        setRingControlsEnabled(true);
        setFormatControlsEnabled(true);

        setRefreshEnabled(true);
    }

    private void setLockControlsEnabled(boolean enabled) {
        if (lockLoadingView != null) {
            lockLoadingView.setEnabled(enabled);
        }
        if (lockText != null) {
            lockText.setEnabled(enabled);
        }
    }

    /**
     * Same pattern for erase: ring, lock and refresh are disabled.
     */
    public void showFormatProgress() {
        // 显示恢复出厂设置中的进度圈
        Logger.debug("DeviceCommandBarManager", "showFormatProgressBar isShowing = " + LoadingView.isShowingLoading());
        if (formatLoadingView != null) {
            formatLoadingView.showLoading();
        }

        setRingControlsEnabled(false);
        setLockControlsEnabled(false);
        setRefreshEnabled(false);
    }

    /**
     * Reverses showFormatProgress and hands the outcome to the erase LoadingView.
     */
    public void hideFormatProgress(boolean showResult) {
        Logger.debug("DeviceCommandBarManager", "hideFormatProgressBar showSuccess = " + showResult
                + ", isShowing = " + LoadingView.isShowingLoading());

        if (formatLoadingView != null) {
            formatLoadingView.showResult(showResult);
        }

        setRingControlsEnabled(true);
        setLockControlsEnabled(true);

        setRefreshEnabled(true);
    }

    private void setFormatControlsEnabled(boolean enabled) {
        if (formatLoadingView != null) {
            formatLoadingView.setEnabled(enabled);
        }
        if (formatText != null) {
            formatText.setEnabled(enabled);
        }
    }

    /**
     * Affects only the three commands' icons and labels; refresh and the remove button are
     * unchanged.
     */
    public void setAllControlsEnabled(boolean enabled) {
        setRingControlsEnabled(enabled);
        setLockControlsEnabled(enabled);
        setFormatControlsEnabled(enabled);
    }

    /**
     * Each call passes false, so every LoadingView receives a false result, whichever command was
     * actually running.
     */
    public void hideAllProgress() {
        // 隐藏所有设备的操作（响铃，锁定，格式化）
        hideRingProgress(false);
        hideLockProgress(false);
        hideFormatProgress(false);
    }

    /**
     * Returns true only when a LOCATION command was handed to the service for the selected device;
     * it returns false when the activity, the service or the selection is missing.
     */
    public boolean requestDeviceLocation() {
        boolean result = false;
        ensureService();

        if (mapActivity == null || commandService == null) {
            Logger.debug("DeviceCommandBarManager", "requestDeviceLocation mMapActivity = null or mService = null");
        } else {
            DeviceInfo deviceInfo = mapActivity.getCurrentDeviceInfo();
            if (deviceInfo != null) {
                commandService.sendCommand(CommandType.LOCATION, deviceInfo, null, null, false, 5);
                result = true;
            }
        }

        return result;
    }
}
