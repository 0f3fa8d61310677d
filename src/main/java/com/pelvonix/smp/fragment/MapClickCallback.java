/*
 * Map-tap callback for the car-control page that shows the tapped point's address.
 */
package com.pelvonix.smp.fragment;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.pelvonix.maplibrary.listener.LatLngCallback;
import com.pelvonix.maplibrary.listener.OnReverseGeoCodeListener;
import com.pelvonix.maplibrary.model.LatLngData;

/**
 * A tap on the map shows the reverse-geocoded address of the tapped point.
 */
class MapClickCallback implements LatLngCallback {
    final OffCarCarControlFragment fragment;

    MapClickCallback(OffCarCarControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLatLngChanged(LatLngData latLngData) {
        // Shown at once while the reverse-geocode request runs.
        fragment.tvAddress.setText("正在查询...");
        fragment.mapHelper.reverseGeocode(latLngData, new OnReverseGeoCodeListener() {
            @Override
            public void onReverseGeoCode(ReverseGeoCodeResult result) {
                // The result arrives later, when the view may already be gone, hence the null
                // check.
                if (fragment.tvAddress != null) fragment.tvAddress.setText(result.getAddress());
            }
        });
    }
}
