/*
 * On a location fix it stores the position on the fragment as Baidu-type coordinates and then adds
 * the driver marker, so lastPosition is already set when addDriverMarker runs. A failed fix only
 * shows a toast.
 */
package com.pelvonix.smp.fragment;

import com.baidu.location.BDLocation;
import com.pelvonix.maplibrary.listener.LocateListener;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.smp.R;
import com.pelvonix.smp.util.ToastUtil;

/**
 * 位置回调处理
 */
class SpecialWaitCarLocationCallback implements LocateListener {

    final SpecialWaitCarFragment fragment;

    SpecialWaitCarLocationCallback(SpecialWaitCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocated(BDLocation bdLocation) {
        fragment.lastPosition = new LatLngData(bdLocation.getLatitude(), bdLocation.getLongitude(), LatLngData.LatLngType.BAIDU);
        fragment.addDriverMarker();
    }

    @Override
    public void onLocateFailed() {
        ToastUtil.show(R.string.location_failed);
    }
}
