/*
 * Draws a route on a BaiduMap by adding, during construction, one straight polyline through just
 * the route's starting and terminal locations. The object keeps no reference to the overlay it
 * adds.
 */
package com.pelvonix.maplibrary.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.Arrays;

/** 在地图上画出的一条驾车路线（起点到终点的折线） */
public class RouteOverlay {

    public RouteOverlay(BaiduMap map, DrivingRouteLine route) {
        map.addOverlay(new PolylineOptions().width(8).color(0xff3a8ee6)
                .points(Arrays.<LatLng>asList(route.getStarting().getLocation(), route.getTerminal().getLocation())));
    }
}
