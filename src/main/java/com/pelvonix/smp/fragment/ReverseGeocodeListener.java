/*
 * Shows the reverse-geocoded address in the DriverFragment's address row, choosing the icon and
 * text prefix by the fragment's orderState. hasOrder uses the station icon, while hasCar, normal
 * and toPay use the local-address icon; normal and toPay produce identical output.
 */
package com.pelvonix.smp.fragment;

import com.pelvonix.smp.R;
import com.pelvonix.smp.lib.map.listener.OnReverseGeoCodeListener;
import com.pelvonix.smp.lib.map.model.ReverseGeoCodeResultData;

/**
 * 反查地址事件
 *
 */
class ReverseGeocodeListener implements OnReverseGeoCodeListener {
    final DriverFragment fragment;

    ReverseGeocodeListener(DriverFragment driverFragment) {
        fragment = driverFragment;
    }

    @Override
    public void onAddressResolved(ReverseGeoCodeResultData reverseGeoCodeResultData) {
        String address = reverseGeoCodeResultData.getmAddress();
        // A null address is swapped for a fixed fallback message; otherwise the concatenation
        // below would show the word null after the prefix.
        if (address == null) {
            address = "未获取到位置信息";
        }

        // A state outside these four cases leaves both icon and text unchanged.
        switch (fragment.orderState) {
            case hasOrder:
                //有网点地址
                fragment.addressIcon
                        .setImageResource(R.drawable.icon_stationaddress);
                fragment.addressText.setText("取车位置：" + address);
                break;
            case hasCar:
                //有用户地址
                fragment.addressIcon
                        .setImageResource(R.drawable.icon_localaddress);
                fragment.addressText.setText("还车网点：" + address);
                break;
            case normal:
                //新的用户地址
                fragment.addressIcon
                        .setImageResource(R.drawable.icon_localaddress);
                fragment.addressText.setText("您的位置：" + address);
                break;
            case toPay:
                //新的用户地址
                fragment.addressIcon
                        .setImageResource(R.drawable.icon_localaddress);
                fragment.addressText.setText("您的位置：" + address);
                break;
        }

    }

}
