/*
 * Stand-in for the AMap SDK (a map renderer that can't be had here): the map's own controls, which
 * are not drawn here, so their settings are not kept.
 */
package com.amap.api.maps;

public final class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
