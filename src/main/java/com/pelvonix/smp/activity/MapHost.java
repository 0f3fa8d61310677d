/*
 * Contract for a screen that hosts a map view, can show a fragment, and can show or hide the map.
 */
package com.pelvonix.smp.activity;

import android.support.v4.app.Fragment;

import com.baidu.mapapi.map.MapView;

public interface MapHost {
    void showFragment(Fragment fragment);
    MapView getMapView();
    void setMapVisible(boolean visible);
}
