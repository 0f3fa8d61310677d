package com.pelvonix.smp.fragment;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.pelvonix.maplibrary.listener.OnReverseGeoCodeListener;

/**
 * Shows the reverse-geocoded user address.
 */
class AddressQueryCallback implements OnReverseGeoCodeListener {
    final OffCarGetCarFragment fragment;

    AddressQueryCallback(OffCarGetCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReverseGeoCode(ReverseGeoCodeResult result) {
        // The view is gone once the fragment's view is destroyed.
        if (fragment.tvAddress != null) fragment.tvAddress.setText("您的位置：" + (result.getAddress() == null ? "未获取到位置信息" : result.getAddress()));
    }
}
