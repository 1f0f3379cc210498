/* Stand-in for the Baidu map SDK (a map renderer that can't be had here): the map's own controls. */
package com.baidu.mapapi.map;

public final class UiSettings {
    boolean compassEnabled = true;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }
}
