// Stand-in for the Baidu map SDK (com.baidu.mapapi): only the members this app calls; no map engine.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }

    MapStatus applyTo(MapStatus cur) {
        return new MapStatus(status.target != null ? status.target : cur.target,
                Float.isNaN(status.zoom) ? cur.zoom : Math.max(3, Math.min(21, status.zoom)));
    }
}
