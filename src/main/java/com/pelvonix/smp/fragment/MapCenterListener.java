/*
 * Hides the apply info panel on the off-car map whenever the map reports a changed coordinate; the
 * new coordinate itself is not used.
 */
package com.pelvonix.smp.fragment;

import com.pelvonix.maplibrary.listener.LatLngCallback;
import com.pelvonix.maplibrary.model.LatLngData;

class MapCenterListener implements LatLngCallback {
    final OffCarMapFragment fragment;

    MapCenterListener( final OffCarMapFragment fragment1 ) {
        this.fragment = fragment1;
    }

    @Override
    public void onLatLngChanged(LatLngData latLngData) {
        fragment.hideApplyInfo();
    }
}
