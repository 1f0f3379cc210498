/*
 * Shows and hides the device control bar at the bottom of the map screen, and passes taps on its
 * buttons and on the map-type dialog to the owning MapActivity. barVisible is the one state flag.
 * show and hide act only when it differs from the request, and animateBar sets it when an
 * animation starts, not when it ends. initViews must run after the activity's layout exists and
 * before show or hide can do anything, because they skip their work while deviceControlBar is
 * null. The map button opens MapTypeDialog and slides the bar away; dismissing the dialog calls
 * onDismiss, which slides the bar back.
 */
package com.coloros.findphone.client.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coloros.findphone.client.R;
import com.coloros.findphone.client.util.Logger;

public final class MapControlBar implements DialogInterface.OnDismissListener, View.OnClickListener
{
    /**
     * Root view of the bar, looked up in initViews. While it is null, show and hide change nothing
     * and animateBar only logs.
     */
    RelativeLayout deviceControlBar = null;
    /**
     * 控制栏显示
     *
     */
    public final void show(boolean flag)
    {
        // Acts only when the bar is not already marked visible, so a second show during or after a
        // show animation is ignored. flag true slides the bar in; false puts it straight into its
        // final state.
        if(!barVisible)
        {
            if(flag)
                animateBar(true);
            else
            {
                // Stopping any running slide first keeps its later updates from overwriting the
                // position set below.
                if(barAnimator != null)
                {
                    barAnimator.cancel();
                    barAnimator = null;
                }
                if(deviceControlBar != null)
                {
                    // Visible, fully opaque and at translation 0 is the resting position that the
                    // show animation also ends at.
                    barVisible = true;
                    deviceControlBar.setVisibility(View.VISIBLE);
                    deviceControlBar.setAlpha(1F);
                    deviceControlBar.setTranslationY(0F);
                }
            }
        }
    }

    /**
     * 控制栏隐藏
     *
     */
    public final void hide(boolean flag)
    {
        // Mirror of show: acts only while the bar is marked visible. Because barVisible starts
        // false, hide does nothing until a show has run.
        if(barVisible)
        {
            if(flag)
                animateBar(false);
            else
            {
                if(barAnimator != null)
                {
                    barAnimator.cancel();
                    barAnimator = null;
                }
                if(deviceControlBar != null)
                {
                    barVisible = false;
                    deviceControlBar.setVisibility(View.INVISIBLE);
                    // Parking the bar barHeight pixels down matches where the hide animation ends,
                    // so a later animated show starts from the same place.
                    deviceControlBar.setTranslationY(barHeight);
                }
            }
        }
    }

    /**
     * 控制栏显示/隐藏动画
     *
     */
    private void animateBar(boolean flag)
    {
        if(mapActivity != null && deviceControlBar != null)
        {
            // Set before the animation runs, so show and hide calls made during it see the target
            // state. onAnimationEnd also reads it to tell whether a later show has overridden this
            // hide.
            barVisible = flag;
            if(barAnimator != null)
                barAnimator.cancel();
            int duration = mapActivity.getResources().getInteger(R.integer.config_DeviceControlBarAnimatorDuration);
            int alpha = (int)deviceControlBar.getAlpha();
            // With barHeight 120, showing gives startY 0 and distance 120, and hiding gives startY
            // 120 and distance -120.
            final int startY = flag ? 0 : barHeight;
            final boolean visible = flag;
            final int distance = (flag ? barHeight : 0) - startY;
            barAnimator = ValueAnimator.ofFloat(0F, 1F);
            barAnimator.setDuration(duration);
            barAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public final void onAnimationStart(Animator animation)
                {
                    // Places the bar at the first frame's position, because the update listener
                    // skips the frame with value 0. That is 120 down when showing and 0 when
                    // hiding.
                    deviceControlBar.setVisibility(View.VISIBLE);
                    if(visible)
                    {
                        deviceControlBar.bringToFront();
                        deviceControlBar.setTranslationY(distance);
                    } else
                    {
                        deviceControlBar.setTranslationY(0F);
                    }
                }

                @Override
                public final void onAnimationEnd(Animator animation)
                {
                    // cancel() also ends the animator, so this runs when a hide is interrupted.
                    // The barVisible check stops a hide that a later show cancelled from making
                    // the bar invisible.
                    if(!visible && deviceControlBar != null && !barVisible)
                    {
                        deviceControlBar.setVisibility(View.INVISIBLE);
                        deviceControlBar.setAlpha(1F);
                    }
                }
            });
            barAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            barAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public final void onAnimationUpdate(ValueAnimator animation)
                {
                    float f = ((Float)animation.getAnimatedValue()).floatValue();
                    float f1 = 1.0F - f;
                    if(f != 0.0F)
                    {
                        // Translation is startY + (1 - f) * distance. Showing with barHeight 120,
                        // f 0.25 gives 90 and f 1 gives 0. Hiding, f 0.25 gives 120 - 90 = 30 and
                        // f 1 gives 120.
                        float f2 = (float)startY + f1 * (float)distance;
                        if(deviceControlBar != null)
                            deviceControlBar.setTranslationY(f2);
                    }
                }
            });
            barAnimator.setStartDelay(0L);
            barAnimator.start();
        } else
        {
            // Reached when the activity is null or initViews found no bar; barVisible is left
            // unchanged.
            Logger.d("MapControlBarManager", "startMapControlBarAnimator mMapActivity = " + mapActivity + ", mMapModelMenu = " + deviceControlBar);
        }
    }

    /**
     * 控制栏高度
     *
     */
    public final int getBarHeight()
    {
        // 0 until initViews has run.
        return barHeight;
    }

    /**
     * 初始化控制栏视图和地图类型对话框
     *
     */
    public final void initViews()
    {
        if(mapActivity != null)
        {
            // Each lookup may return null when the view is absent, and a click listener is
            // registered only on views that were found.
            deviceControlBar = (RelativeLayout) mapActivity.findViewById(R.id.device_control_bar);
            if(deviceControlBar != null)
            {
                locateButton = (ImageView) deviceControlBar.findViewById(R.id.locate_button);
                if(locateButton != null)
                    locateButton.setOnClickListener(this);
                mapButton = (ImageView) deviceControlBar.findViewById(R.id.map_button);
                if(mapButton != null)
                    mapButton.setOnClickListener(this);
                deviceListButton = (TextView) deviceControlBar.findViewById(R.id.device_list_button);
                if(deviceListButton != null)
                    deviceListButton.setOnClickListener(this);
            }
            // getDimension returns pixels as a float, and the cast drops the fraction.
            barHeight = (int)mapActivity.getResources().getDimension(R.dimen.device_control_height);
            // The dialog is created once here. This object listens for its dismissal and for
            // clicks on its two type buttons, and standard is selected at the start.
            mapTypeDialog = new MapTypeDialog(mapActivity);
            if(mapTypeDialog != null)
            {
                mapTypeDialog.setOnDismissListener(this);
                standardTypeButton = (Button) mapTypeDialog.findViewById(R.id.map_type_standard);
                if(standardTypeButton != null)
                {
                    standardTypeButton.setOnClickListener(this);
                    standardTypeButton.setSelected(true);
                }
                satelliteTypeButton = (Button) mapTypeDialog.findViewById(R.id.map_type_satellite);
                if(satelliteTypeButton != null)
                {
                    satelliteTypeButton.setOnClickListener(this);
                    satelliteTypeButton.setSelected(false);
                }
            }
         }
    }

    @Override
    public final void onClick(View view)
    {
        // Bar buttons and dialog buttons share this listener, so dispatch is by view id.
        if(view != null)
            switch(view.getId())
            {
            case R.id.locate_button:
            	if(mapActivity != null)
            	{
            		mapActivity.switchSingleDeviceVisualAngle(locateButton);
            		return;
            	}
            	break;

            case R.id.map_button:
                if(mapTypeDialog != null)
                {
                    mapTypeDialog.show();
                    // The bar slides away while the dialog is open; onDismiss brings it back.
                    hide(true);
                }
                break;

            case R.id.device_list_button:
                if(mapActivity != null)
                {
                    mapActivity.toListView();
                    mapActivity.changeState(MapActivity.ViewState.DEVICE_LIST_SHOW, true, true);
                    mapActivity.updateView();
                }
                break;

            case R.id.map_type_standard:
                if(mapActivity != null)
                {
                    // The two type buttons act as a pair: the tapped one is selected and the other
                    // is cleared. The dialog stays open.
                    mapActivity.setNormalMapType();
                    if(standardTypeButton != null)
                        standardTypeButton.setSelected(true);
                    if(satelliteTypeButton != null)
                        satelliteTypeButton.setSelected(false);
                }
                break;

            case R.id.map_type_satellite:
                if(mapActivity != null)
                {
                    mapActivity.setSatelliteMapType();
                    if(standardTypeButton != null)
                        standardTypeButton.setSelected(false);
                    if(satelliteTypeButton != null)
                        satelliteTypeButton.setSelected(true);
                }
                break;
            }
    }

    @Override
    public final void onDismiss(DialogInterface dialoginterface)
    {
        // Any dismissal of the map-type dialog, including a touch outside it, slides the bar back
        // in.
        show(true);
    }

    private MapActivity mapActivity;
    private ValueAnimator barAnimator;
    /**
     * Holds the target visibility, not what is on screen: during an animation it already holds the
     * end state.
     */
    private boolean barVisible;
    private int barHeight;
    private ImageView locateButton;
    private ImageView mapButton;
    private TextView deviceListButton;
    private Button standardTypeButton;
    private Button satelliteTypeButton;
    private MapTypeDialog mapTypeDialog;

    public MapControlBar(MapActivity mapactivity)
    {
        mapActivity = null;
        deviceControlBar = null;
        barAnimator = null;
        barVisible = false;
        barHeight = 0;
        locateButton = null;
        mapButton = null;
        deviceListButton = null;
        standardTypeButton = null;
        satelliteTypeButton = null;
        mapTypeDialog = null;
        // Only the activity is stored; views stay null and barHeight stays 0 until initViews.
        mapActivity = mapactivity;
    }
}
