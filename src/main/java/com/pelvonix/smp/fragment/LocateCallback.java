/*
 * Location callback shared by two pages, chosen by the constructor used. The pickup page centres
 * on the fix, shows the user marker and address, and starts polling the city's stations. The
 * special-car page records the fix, moves its marker, centres the map only while no position is
 * stored, and fills the pickup address if it is still empty. A failed fix on either page only
 * shows a toast.
 */
package com.pelvonix.smp.fragment;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.pelvonix.maplibrary.listener.LocateListener;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.AddressInfo;
import com.pelvonix.smp.util.ToastUtil;

/**
 * 定位结果. Pickup page (OffCarGetCarFragment): shows the user, the address and polls the city's
 * stations every minute. Special-car page (SpecialNormalFragment): keeps the fix, moves the
 * location marker and takes the first fix as the default pickup address.
 */
class LocateCallback implements LocateListener {
    final OffCarGetCarFragment getCarFragment;
    final SpecialNormalFragment normalFragment;

    /**
     * Exactly one of the two fields is set, and that choice picks the branch in onLocated.
     */
    LocateCallback(OffCarGetCarFragment fragment) {
        this.getCarFragment = fragment;
        this.normalFragment = null;
    }

    LocateCallback(SpecialNormalFragment fragment) {
        this.getCarFragment = null;
        this.normalFragment = fragment;
    }

    @Override
    public void onLocated(BDLocation location) {
        // Built once and used by both branches, in Baidu coordinates.
        LatLngData latLng = new LatLngData(location.getLatitude(), location.getLongitude(), LatLngData.LatLngType.BAIDU);
        if (getCarFragment != null) {
            getCarFragment.mapHelper.moveTo(location.getLatitude(), location.getLongitude());
            getCarFragment.showUserFace(latLng);
            getCarFragment.queryAddress(latLng);
            // Set before polling starts, because it is the key passed into the poll.
            getCarFragment.queryKey = location.getCityCode();
            // 60 * 1000 = 60000 ms, so the city's stations are polled once a minute, with the
            // fragment as the receiver.
            getCarFragment.pollTimer.startStationPolling(getCarFragment.queryKey, getCarFragment, 60 * 1000);
        } else {
            // Read before lastLatLng is overwritten below, or it would never be true.
            boolean first = normalFragment.lastLatLng == null;
            normalFragment.currentLocation = location;
            normalFragment.lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            normalFragment.showLocationMarker(location.getLatitude(), location.getLongitude());
            // Centres the map only when no position was stored, so later fixes do not pull the map
            // away from where the user moved it.
            if (first) normalFragment.moveMapTo(latLng);
            // The pickup address is filled only once and only from a fix that has an address
            // string, so a user's own choice is never replaced.
            if (normalFragment.upAddress == null && location.getAddrStr() != null) {
                normalFragment.upAddress = new AddressInfo(location.getAddrStr(), location.getLatitude(), location.getLongitude());
                normalFragment.tvUpAddress.setText(location.getAddrStr());
            }
        }
    }

    @Override
    public void onLocateFailed() {
        ToastUtil.show(R.string.location_failed);
    }
}
