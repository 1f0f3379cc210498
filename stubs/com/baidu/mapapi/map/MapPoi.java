/* Stand-in for the Baidu map SDK (a map renderer that can't be had here): a tapped place label. */
package com.baidu.mapapi.map;

public final class MapPoi {
}
