/*
 * Receives one location result for the off-car map. A fix becomes a Baidu-coordinate LatLngData
 * that the fragment uses to show the user marker, and a failure shows the localized
 * location-failed message.
 */
package com.pelvonix.smp.fragment;

import com.baidu.location.BDLocation;
import com.pelvonix.maplibrary.listener.LocateListener;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.smp.R;

class LocationFallbackCallback implements LocateListener {
    final OffCarMapFragment fragment;

    LocationFallbackCallback( final OffCarMapFragment offCarMapFragment ) {
        this.fragment = offCarMapFragment;
    }

    @Override
    public void onLocated(BDLocation bdLocation) {
        LatLngData latLngData = new LatLngData(bdLocation.getLatitude(), bdLocation.getLongitude(), LatLngData.LatLngType.BAIDU);
        fragment.showUserFace(latLngData);
    }

    @Override
    public void onLocateFailed() {
        fragment.showMessage(fragment.getString(R.string.location_failed));
    }
}
