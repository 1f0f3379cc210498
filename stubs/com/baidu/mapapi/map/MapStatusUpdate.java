/* Stand-in for the Baidu map SDK (a map renderer that can't be had here): a change of the camera. */
package com.baidu.mapapi.map;

public abstract class MapStatusUpdate {
    abstract MapStatus apply(MapStatus current);
}
