/*
 * Turns each Baidu map tap into a LatLngData tagged as Baidu coordinates and hands it to the
 * supplied LatLngCallback, while taps on map points of interest are not forwarded.
 */
package com.pelvonix.maplibrary;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.pelvonix.maplibrary.listener.LatLngCallback;
import com.pelvonix.maplibrary.model.LatLngData;

class BaiduMapClickAdapter implements BaiduMap.OnMapClickListener {
    final LatLngCallback callback;
    final CarControlCommander owner;

    BaiduMapClickAdapter(CarControlCommander owner, LatLngCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override // com.baidu.mapapi.map.BaiduMap.OnMapClickListener
    public void onMapClick(LatLng latLng) {
        // With no callback, taps do nothing; otherwise the raw latitude and longitude are passed
        // on without conversion.
        if (this.callback != null) {
            LatLngData latLngData = new LatLngData(latLng.latitude, latLng.longitude, LatLngData.LatLngType.BAIDU);
            this.callback.onLatLngChanged(latLngData);
        }
    }

    @Override // com.baidu.mapapi.map.BaiduMap.OnMapClickListener
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // POI taps never reach the callback.
        return false;
    }
}
