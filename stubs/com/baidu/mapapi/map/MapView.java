/*
 * Stand-in for the Baidu map SDK (a map renderer that can't be had here): a plain view holding a
 * BaiduMap. It paints the map type's colour, reports itself loaded after its first layout, and
 * passes touches and taps to the map's listeners.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Draws only a flat colour for the map type, where the Baidu SDK's MapView renders the map itself,
 * and onCreate, onResume, onPause, onDestroy, showScaleControl and showZoomControls have empty
 * bodies here, while the SDK's manage the map's lifecycle and show or hide its scale and zoom
 * controls.
 */
public final class MapView extends View {
    private static final int COLOR_NORMAL = 0xFFE8E4D8;
    private static final int COLOR_SATELLITE = 0xFF2E4A2E;

    private final BaiduMap map = new BaiduMap(this);
    private boolean loaded = false;
    private float downX;
    private float downY;
    private boolean tap;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onCreate(Context context, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!loaded) {
            loaded = true;
            post(new Runnable() {
                @Override
                public void run() {
                    if (map.mapLoadedCallback != null) {
                        map.mapLoadedCallback.onMapLoaded();
                    }
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(map.getMapType() == BaiduMap.MAP_TYPE_SATELLITE ? COLOR_SATELLITE : COLOR_NORMAL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.mapTouchListener != null) {
            map.mapTouchListener.onTouch(event);
        }
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tap = true;
                break;
            case MotionEvent.ACTION_MOVE:
                tap &= Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop;
                break;
            case MotionEvent.ACTION_UP:
                if (tap && map.mapClickListener != null) {
                    Point point = new Point((int) event.getX(), (int) event.getY());
                    map.mapClickListener.onMapClick(map.getProjection().fromScreenLocation(point));
                }
                break;
            default:
                break;
        }
        return true;
    }
}
