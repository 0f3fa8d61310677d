/*
 * On each tap on the map, the DriverFragment's info layout is shown when its orderState is
 * hasOrder and hidden in every other state. Each decision is logged only when App.debug is set.
 */
package com.pelvonix.smp.fragment;

import android.util.Log;
import android.view.View;

import com.pelvonix.smp.App;
import com.pelvonix.smp.lib.map.listener.OnMapClickListener;
import com.pelvonix.maplibrary.model.LatLngData;

/**
 * 地图点击响应事件
 */
class MapClickListener implements OnMapClickListener {
    final DriverFragment fragment;

    MapClickListener(DriverFragment driverFragment) {
        fragment = driverFragment;
    }

    @Override
    public void onMapClick2(LatLngData latLngData) {
        //点击地图空白处，判断状态显示和隐藏LayoutInfo
        if (App.debug)
            Log.e("MapFragmentV1", "onMapClick() orderState is " + fragment.orderState);
        if (fragment.orderState == DriverFragment.OrderState.hasOrder) {
            fragment.infoLayout.setVisibility(View.VISIBLE);
            if (App.debug)
                Log.e("MapFragmentV1", "onMapClick() show layout_info");
        } else {
            // GONE rather than INVISIBLE, so the hidden layout also gives up its space on screen.
            fragment.infoLayout.setVisibility(View.GONE);
            if (App.debug)
                Log.e("MapFragmentV1", "onMapClick() hide layout_info");
        }
    }
}
