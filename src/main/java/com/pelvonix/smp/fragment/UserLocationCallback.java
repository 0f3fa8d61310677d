/*
 * On a location fix for the off-car map, looks up the address of that point, stores the fix's city
 * code as accountId and starts station polling with it, the fragment and a 60000L argument. A
 * failure only shows a toast.
 */
package com.pelvonix.smp.fragment;

import com.baidu.location.BDLocation;
import com.pelvonix.maplibrary.listener.LocateListener;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.smp.R;
import com.pelvonix.smp.util.ToastUtil;

class UserLocationCallback implements LocateListener {
    final OffCarMapFragment fragment;

    UserLocationCallback( final OffCarMapFragment offCarMapFragment ) {
        this.fragment = offCarMapFragment;
    }

    @Override
    public void onLocated(BDLocation bdLocation) {
        LatLngData latLngData = new LatLngData(bdLocation.getLatitude(), bdLocation.getLongitude(), LatLngData.LatLngType.BAIDU);
        fragment.queryAddress(latLngData);
        // accountId is assigned before polling starts because the polling call reads it from this
        // fragment field.
        fragment.accountId = bdLocation.getCityCode();
        fragment.vehicleQuery.startStationPolling(fragment.accountId, fragment, 60000L);
    }

    @Override
    public void onLocateFailed() {
        ToastUtil.show(R.string.location_failed);
    }
}
