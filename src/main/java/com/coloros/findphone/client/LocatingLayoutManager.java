/*
 * Switches the map screen between the locating view (compass, status text and the
 * relocate/show-map buttons) and the no-device view. init finds the views and schedules the
 * compass animation 300 ms later on the activity's handler. startLocating asks the activity for a
 * location and puts the view back into its searching state. showLocateFailed cancels the pending
 * animation and shows the failure state with the two buttons. onDeviceListUpdate switches to the
 * no-device view when the device list is null or empty.
 */
package com.coloros.findphone.client;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coloros.findphone.client.analytics.Analytics;
import com.coloros.findphone.client.util.Logger;
import com.coloros.findphone.client.device.DeviceInfo;
import com.coloros.findphone.client.map.MapActivity;

import java.util.ArrayList;

/**
 * 设备定位时, "正在定位"界面的布局管理类
 * Description: 管理正在定位中, 无设备等布局的切换及展示<p>
 */
public final class LocatingLayoutManager implements View.OnClickListener {

    // 包含指南针， 定位文字及定位按钮
    private FrameLayout locatingLayout = null;

    // 暂无已添加设备界面布局
    private RelativeLayout noDeviceLayout = null;

    private TextView locatingText = null;      // “正在定位文字”
    private ImageView compassImage = null;     // 指南针的主体背景
    private ImageView compassPointer = null;   // 指南针的指针View
    private View locationButtonGroup = null;   // 定位后显示地图/重新定位按钮
    private Button relocationButton = null;
    private Button showMapButton = null;

    private MapActivity mapActivity = null;

    /**
     * Kept so that showLocateFailed can remove the delayed start if locating fails before it runs.
     */
    private Runnable compassRunnable = null;

    // Constructor
    public LocatingLayoutManager(MapActivity activity) {
        mapActivity = activity;
    }

    /**
     * 初始化定位界面相关的View
     */
    public void init() {
        // init locating layout
        if (mapActivity != null) {

            locatingLayout = (FrameLayout) mapActivity.findViewById(R.id.locating_layout);
            noDeviceLayout = (RelativeLayout) mapActivity.findViewById(R.id.no_device_layout);

            //noinspection ConstantConditions
            if (locatingLayout != null) {
                locatingText = (TextView) locatingLayout.findViewById(R.id.location_text);
                compassImage = (ImageView) locatingLayout.findViewById(R.id.location_compass);
                compassPointer = (ImageView) locatingLayout.findViewById(R.id.location_compass_pointer);
                // 延迟播放指南针动画
                compassRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (compassImage != null) {
                            animateCompass();
                        }
                    }
                };
                Handler handler = mapActivity.getHandler();
                if (handler != null) {
                    // With no handler the delayed animation never starts; a later startLocating
                    // still runs it directly.
                    handler.postDelayed(compassRunnable, 300);
                }

                locationButtonGroup = locatingLayout.findViewById(R.id.location_button);
                relocationButton = (Button) locatingLayout.findViewById(R.id.relocation);
                relocationButton.setOnClickListener(this);

                showMapButton = (Button) locatingLayout.findViewById(R.id.show_map);
                showMapButton.setOnClickListener(this);

            }
        }
    }

    /**
     * 开始执行指南针的Animation动画
     */
    private void animateCompass() {
        // Android 5.0 的 r7plus 机型不播放指南针动画
        if (Build.VERSION.SDK_INT != 21 || TextUtils.isEmpty(Build.MODEL)
                || !Build.MODEL.toLowerCase().contains("r7plus")) {
            Animation animation = AnimationUtils.loadAnimation(mapActivity, R.anim.compass_rotate);
            if (animation != null) {
                // Rotation is set to -27 degrees before the animation starts; showLocateFailed
                // resets it to 0.
                compassImage.setRotation(-27f);
                compassImage.startAnimation(animation);
            }
        }
    }

    /**
     * 显示正在定位的界面
     */
    public void showLocatingLayout() {
        if (locatingLayout != null) {
            locatingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏正在定位的界面
     */
    public void hideLocatingLayout() {
        if (locatingLayout != null) {
            locatingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示定位失败
     */
    public void showLocateFailed() {
        if (mapActivity != null) {
            Handler handler = mapActivity.getHandler();
            if (handler != null && compassRunnable != null) {
                handler.removeCallbacks(compassRunnable);
            }
        }

        if (compassImage != null) {
            // On failure the animation is cleared and the rotation reset, so the failure image
            // stays upright and still.
            compassImage.setBackgroundResource(R.drawable.compass_find_fail);
            compassImage.clearAnimation();
            compassImage.setRotation(0);
        }

        if (compassPointer != null) {
            compassPointer.setVisibility(View.GONE);
        }

        if (locatingText != null) {
            locatingText.setText(R.string.location_failed_all);
        }

        if (locationButtonGroup != null) {
            locationButtonGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示无设备
     */
    public void showNoDevice() {
        Logger.debug("LocatingLayoutManager", "showLocatingNoDevice animation = false");

        if (locatingLayout != null) {
            locatingLayout.setVisibility(View.GONE);
        }

        if (noDeviceLayout != null) {
            noDeviceLayout.setVisibility(View.VISIBLE);
        }

        if (mapActivity != null) {
            // Makes the refresh control visible again, which startLocating had hidden.
            mapActivity.setRefreshVisible(true);
        }
    }

    /**
     * 隐藏无设备界面
     */
    public void hideNoDevice() {
        if (noDeviceLayout != null) {
            noDeviceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 定位时必然会出现的执行流程
     */
    public void startLocating(int requestCode) {

        // Everything here, including the location request, depends on compassImage; before init
        // has found it, the call does nothing.
        if (compassImage != null) {
            compassImage.setBackgroundResource(R.drawable.compass_find_positioning);
            animateCompass();

            if (mapActivity != null) {
                // The request code is passed through unchanged; the relocate button uses 4.
                mapActivity.requestLocation(requestCode);
                mapActivity.setRefreshVisible(false);
            }

            if (locatingLayout != null) {
                locatingLayout.setVisibility(View.VISIBLE);
            }

            if (noDeviceLayout != null) {
                noDeviceLayout.setVisibility(View.GONE);
            }

            if (compassPointer != null) {
                compassPointer.setVisibility(View.VISIBLE);
            }

            if (locatingText != null) {
                locatingText.setText(R.string.be_locating);
            }

            if (locationButtonGroup != null) {
                locationButtonGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Events from MapActivity
     */
    public void onDeviceListUpdate(ArrayList<DeviceInfo> deviceListData) {
        Logger.debug("LocatingLayoutManager", "onDeviceListDataUpdate deviceListData = "
                + deviceListData);

        // A null activity also satisfies the condition; showNoDevice then changes only the
        // layouts.
        if ((deviceListData == null || deviceListData.isEmpty())
                && (mapActivity == null || mapActivity.isLocatingView())) {
            // 显示无设备
            showNoDevice();
        }
    }

    /**
     * Events from OnClickListener
     */
    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.relocation:
                    // 重新定位
                    Analytics.reportPending = true;
                    // A user-triggered relocation passes request code 4.
                    startLocating(4);
                    break;

                case R.id.show_map:
                    // 显示地图
                    if (mapActivity != null) {
                        // Leaving the locating view for the device list state, then hiding the
                        // location views and redrawing, in that order.
                        mapActivity.changeState(MapActivity.ViewState.DEVICE_LIST_SHOW, false, false);
                        mapActivity.onLocationVisibility(false);
                        mapActivity.updateView();
                    }
                    break;
            }
        }
    }

}
