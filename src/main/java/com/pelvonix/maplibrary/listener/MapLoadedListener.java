/*
 * Single callback signalling that the map has finished loading.
 */
package com.pelvonix.maplibrary.listener;

/** 地图加载完成 */
public interface MapLoadedListener extends MapEventListener {
    void onMapLoaded();
}
