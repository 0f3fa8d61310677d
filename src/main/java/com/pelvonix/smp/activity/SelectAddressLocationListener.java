/*
 * Once the current location is found, this runs the address search for the stored keyword in the
 * city of the activity's location field. A failed locate does nothing.
 */
package com.pelvonix.smp.activity;

import com.baidu.location.BDLocation;
import com.pelvonix.maplibrary.listener.LocateListener;

/**
 * 获取当前位置回调
 */
class SelectAddressLocationListener implements LocateListener {
    final SelectAddressActivity activity;
    private final String keyword;

    SelectAddressLocationListener (SelectAddressActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onLocated(BDLocation location) {
        // The city comes from activity.location, not from the location argument.
        activity.searchAddress(keyword, activity.location.getCity());
    }

    @Override
    public void onLocateFailed() {

    }
}
