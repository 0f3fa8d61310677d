// Stand-in for the Baidu search SDK (com.baidu.mapapi.search): answers from the request, asynchronously on the main looper.
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
    void onGetDrivingRouteResult(DrivingRouteResult result);
}
