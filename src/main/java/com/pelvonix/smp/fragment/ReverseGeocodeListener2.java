package com.pelvonix.smp.fragment;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.pelvonix.maplibrary.listener.OnReverseGeoCodeListener;

/**
 * Shows the reverse-geocoded address after a fixed prefix.
 */
class ReverseGeocodeListener2 implements OnReverseGeoCodeListener {
    final OffCarMapFragment fragment;

    ReverseGeocodeListener2( final OffCarMapFragment offCarMapFragment ) {
        this.fragment = offCarMapFragment;
    }

    @Override
    public void onReverseGeoCode(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null address is concatenated as the text "null".
        String str = "您的位置：" + reverseGeoCodeResult.getAddress();
        fragment.addressView.setText(str);
    }
}
