/*
 * One-shot locate callback for the rented-car entrance. A fix is stored in the UserLocation
 * singleton with the current time, and then the station change for the saved requestCode runs if
 * the fragment is still attached. A failure only shows a toast.
 */
package com.pelvonix.smp.fragment;

import com.baidu.location.BDLocation;
import com.pelvonix.maplibrary.listener.LocateListener;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.UserLocation;
import com.pelvonix.smp.lib.map.model.LocationData;
import com.pelvonix.smp.util.ToastUtil;

/**
 * With a fresh fix (kept as the user location), opens the station picker for requestCode.
 */
class StationLocateCallback implements LocateListener {
    final RentedCarEntranceFragment fragment;
    final int requestCode;

    StationLocateCallback(RentedCarEntranceFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onLocated(BDLocation location) {
        // The fix and its timestamp are saved before the attachment check, so they are kept even
        // when the fragment has already gone.
        UserLocation.getInstanse().setLocationData(new LocationData(location));
        UserLocation.getInstanse().setTime(System.currentTimeMillis());
        if (fragment.getActivity() == null) return;
        fragment.changeStation2(requestCode);
    }

    @Override
    public void onLocateFailed() {
        ToastUtil.show(R.string.location_failed);
    }
}
