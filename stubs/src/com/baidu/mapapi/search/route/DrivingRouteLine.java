// Stand-in for the Baidu search SDK (com.baidu.mapapi.search): answers from the request, asynchronously on the main looper.
package com.baidu.mapapi.search.route;

// 一条起点到终点的直线路线：距离为大圆距离（米），时长按 30 km/h 估算（秒）
public class DrivingRouteLine {
    private final PlanNode starting, terminal;
    private final int distance;

    DrivingRouteLine(PlanNode starting, PlanNode terminal, int distance) {
        this.starting = starting;
        this.terminal = terminal;
        this.distance = distance;
    }

    public PlanNode getStarting() {
        return starting;
    }

    public PlanNode getTerminal() {
        return terminal;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return (int) Math.round(distance * 3.6 / 30);
    }
}
