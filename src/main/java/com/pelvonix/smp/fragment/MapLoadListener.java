/*
 * Map-loaded callback for the special-car trip page.
 */
package com.pelvonix.smp.fragment;

import com.pelvonix.maplibrary.listener.MapLoadedListener;

/**
 * 地图加载完成后缩放到街道级别
 */
class MapLoadListener implements MapLoadedListener {
    final SpecialDuringTripFragment fragment;

    MapLoadListener(SpecialDuringTripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapLoaded() {
        // 16 is one step closer than the 15 used on the pickup page.
        fragment.mapManager.setZoom(16f);
    }
}
