/*
 * Receives a driving route result, or gets onNoResult when planning finds nothing.
 */
package com.pelvonix.maplibrary.listener;

import com.baidu.mapapi.search.route.DrivingRouteResult;

/** 驾车路线规划结果 */
public interface RouteSearchListener extends MapEventListener {
    void onDrivingRouteResult(DrivingRouteResult result);

    void onNoResult();
}
