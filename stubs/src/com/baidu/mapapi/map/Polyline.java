// Stand-in for the Baidu map SDK (com.baidu.mapapi): only the members this app calls; no map engine.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {
    List<LatLng> points;
    int color;
    int width;
}
