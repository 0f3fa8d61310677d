/*
 * Stores each location fix on the fragment as Baidu-type coordinates, then sends an empty message
 * with what = 1 to its timer handler, so the field is set before the message is queued. A failed
 * fix only shows a toast.
 */
package com.pelvonix.smp.fragment;

import com.baidu.location.BDLocation;
import com.pelvonix.maplibrary.listener.LocateListener;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.smp.R;
import com.pelvonix.smp.util.ToastUtil;

class SpecialWaitLocationCallback implements LocateListener {
    final SpecialWaitFragment fragment;

    SpecialWaitLocationCallback(SpecialWaitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocated(BDLocation bdLocation) {
        fragment.location = new LatLngData(bdLocation.getLatitude(), bdLocation.getLongitude(), LatLngData.LatLngType.BAIDU);
        fragment.timerHandler.sendEmptyMessage(1);
    }

    @Override
    public void onLocateFailed() {
        ToastUtil.show(R.string.location_failed);
    }
}
