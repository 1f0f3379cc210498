/*
 * Stand-in for the AMap SDK (a map renderer that can't be had here): a plain view holding an AMap.
 * It paints the map type's colour, reports itself loaded after its first layout, and passes touches
 * and taps to the map's listeners.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class MapView extends View {
    private static final int COLOR_NORMAL = 0xFFE8E4D8;
    private static final int COLOR_SATELLITE = 0xFF2E4A2E;

    private final AMap map = new AMap(this);
    private boolean loaded = false;
    private float downX;
    private float downY;
    private boolean tap;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * This and the other lifecycle calls below do nothing here, whereas the SDK's MapView needs
     * them to create, resume, pause and release its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!loaded) {
            loaded = true;
            post(new Runnable() {
                @Override
                public void run() {
                    if (map.mapLoadedListener != null) {
                        map.mapLoadedListener.onMapLoaded();
                    }
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(map.getMapType() == AMap.MAP_TYPE_SATELLITE ? COLOR_SATELLITE : COLOR_NORMAL);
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
                    map.mapClickListener.onMapClick(map.fromScreenLocation(event.getX(), event.getY()));
                }
                break;
            default:
                break;
        }
        return true;
    }
}
