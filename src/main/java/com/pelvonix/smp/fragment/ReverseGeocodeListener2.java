/*
 * Shows the reverse-geocoded address in the off-car map fragment's address view, prefixed with a
 * fixed location label; each result overwrites the previous text.
 */
package com.pelvonix.smp.fragment;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.pelvonix.maplibrary.listener.OnReverseGeoCodeListener;

class ReverseGeocodeListener2 implements OnReverseGeoCodeListener {
    final OffCarMapFragment fragment;

    ReverseGeocodeListener2( final OffCarMapFragment offCarMapFragment ) {
        this.fragment = offCarMapFragment;
    }

    @Override
    public void onReverseGeoCode(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null address falls back to a fixed notice.
        String address = reverseGeoCodeResult.getAddress();
        String str = "您的位置：" + (address == null ? "未获取到位置信息" : address);
        fragment.addressView.setText(str);
    }
}
