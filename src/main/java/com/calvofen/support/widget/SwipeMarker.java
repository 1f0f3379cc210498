/*
 * Declares an empty nested Marker interface that carries no methods.
 */
package com.calvofen.support.widget;

public interface SwipeMarker {
    public interface Marker {

    }
}
