/*
 * Subclasses react to a map status by showing cities, areas or stations, each handed the same
 * MapStatusData snapshot.
 */
package com.pelvonix.smp.lib.map.listener;

import com.pelvonix.smp.lib.map.model.MapStatusData;

/** 地图缩放到不同级别时显示城市、区域或站点 */
public abstract class MapLevelCallback {
    public abstract void showCity(MapStatusData data);

    public abstract void showArea(MapStatusData data);

    public abstract void showStations(MapStatusData data);
}
