// Stand-in for the Baidu map SDK (com.baidu.mapapi): only the members this app calls; no map engine.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

// 墨卡托投影：以地图状态的中心点为视图中心，每级缩放世界宽度 256 * 2^zoom 像素
public final class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    private static double size(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    private static double x(double lng, double s) {
        return (lng + 180) / 360 * s;
    }

    private static double y(double lat, double s) {
        double r = Math.toRadians(Math.max(-85, Math.min(85, lat)));
        return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * s;
    }

    /**
     * Ignores map rotation and overlook, unlike the SDK, whose projection matches the drawn map
     * even when it is rotated or tilted.
     */
    public Point toScreenLocation(LatLng p) {
        MapStatus st = map.getMapStatus();
        double s = size(st.zoom);
        return new Point((int) Math.round(x(p.longitude, s) - x(st.target.longitude, s) + map.view.getWidth() / 2.0),
                (int) Math.round(y(p.latitude, s) - y(st.target.latitude, s) + map.view.getHeight() / 2.0));
    }

    public LatLng fromScreenLocation(Point p) {
        MapStatus st = map.getMapStatus();
        double s = size(st.zoom);
        double px = x(st.target.longitude, s) + p.x - map.view.getWidth() / 2.0;
        double py = y(st.target.latitude, s) + p.y - map.view.getHeight() / 2.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * py / s))));
        return new LatLng(lat, px / s * 360 - 180);
    }
}
