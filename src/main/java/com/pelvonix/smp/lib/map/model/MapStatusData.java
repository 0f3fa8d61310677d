/*
 * Immutable snapshot of a Baidu MapStatus: the target's latitude and longitude plus the zoom,
 * copied once in the constructor into public final fields.
 */
package com.pelvonix.smp.lib.map.model;

import com.baidu.mapapi.map.MapStatus;

/** 地图状态：中心点与缩放级别 */
public class MapStatusData {
    public final double latitude;
    public final double longitude;
    public final float zoom;

    public MapStatusData(MapStatus status) {
        latitude = status.target.latitude;
        longitude = status.target.longitude;
        zoom = status.zoom;
    }
}
