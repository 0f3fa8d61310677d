/*
 * Follows a map status change through its start, in-progress and finish callbacks, and also
 * reports the previous and current status as a pair.
 */
package com.pelvonix.maplibrary.listener;

import com.baidu.mapapi.map.MapStatus;

/** 地图状态变化；onStatusChange 按刷新间隔报告上次与当前状态 */
public interface MapStatusListener extends MapEventListener {
    void onStatusChangeStart(MapStatus status);

    void onStatusChanging(MapStatus status);

    void onStatusChangeFinish(MapStatus status);

    void onStatusChange(MapStatus last, MapStatus current);
}
