// Stand-in for the Baidu search SDK (com.baidu.mapapi.search): answers from the request, asynchronously on the main looper.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener l) {
        listener = l;
    }

    // 起终点缺坐标时返回空路线列表
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        List<DrivingRouteLine> lines = new ArrayList<>();
        // The distance is the straight great-circle length between the two points, whereas the
        // real SDK plans the route along roads.
        if (option.from != null && option.to != null && option.from.location != null && option.to.location != null)
            lines.add(new DrivingRouteLine(option.from, option.to,
                    (int) Math.round(DistanceUtil.getDistance(option.from.location, option.to.location))));
        final DrivingRouteResult r = new DrivingRouteResult(lines);
        return handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetDrivingRouteResult(r);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
