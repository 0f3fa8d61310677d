/*
 * Routes marker taps to the DriverFragment by marker type. Location markers go to
 * onLocationMarkClick, station markers go to onStationMarkClick, and any other type is ignored.
 */
package com.pelvonix.smp.fragment;

import com.pelvonix.smp.lib.map.listener.OnMarkerClickListener;
import com.pelvonix.smp.lib.map.model.MarkData;
import com.pelvonix.maplibrary.model.MarkDataBase;

class MarkerClickListener implements OnMarkerClickListener<MarkDataBase> {
    final DriverFragment fragment;

    MarkerClickListener(DriverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMarkerClick(MarkDataBase markData) {
        // Every marker reaching this listener must be a MarkData; any other MarkDataBase subtype
        // makes this cast throw ClassCastException.
        MarkData data = (MarkData) markData;
        switch (data.markerType) {
            case location:
                //当前位置信息
                fragment.onLocationMarkClick(data);
                break;
            case stations:
                // 网点信息标记
                fragment.onStationMarkClick(data);
                break;

            default:
                break;
        }

    }
}
