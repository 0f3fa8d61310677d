package com.pelvonix.smp.fragment;

import com.pelvonix.maplibrary.listener.MapLoadedListener;

/**
 * 地图加载完成后缩放到街道级别, so the stations around the user can be told apart.
 */
class MapInitCallback implements MapLoadedListener {
    final OffCarGetCarFragment fragment;

    MapInitCallback(OffCarGetCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapLoaded() {
        fragment.mapHelper.setZoom(15f);
    }
}
