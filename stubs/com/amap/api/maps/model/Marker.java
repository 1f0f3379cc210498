/* Stand-in for the AMap SDK (a map renderer that can't be had here): a marker kept by its map. */
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private final MarkerOptions options;

    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public void setPosition(LatLng position) {
        options.position = position;
    }

    public void remove() {
        owner.remove(this);
    }
}
