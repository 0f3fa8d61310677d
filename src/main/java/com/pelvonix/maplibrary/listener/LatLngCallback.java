/*
 * Receives the position tapped on the map as a LatLngData value.
 */
package com.pelvonix.maplibrary.listener;

import com.pelvonix.maplibrary.model.LatLngData;

/** 地图点击位置 */
public interface LatLngCallback extends MapEventListener {
    void onLatLngChanged(LatLngData latLngData);
}
