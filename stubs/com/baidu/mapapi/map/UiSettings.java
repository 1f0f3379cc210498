/*
 * Stand-in for the Baidu map SDK (a map renderer that can't be had here): the map's own controls,
 * which are not drawn here, so their settings are not kept.
 */
package com.baidu.mapapi.map;

public final class UiSettings {
    /**
     * Ignored here, while the SDK shows or hides the compass.
     */
    public void setCompassEnabled(boolean enabled) {
    }
}
