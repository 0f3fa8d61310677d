/*
 * Dispatches marker taps on the off-car map by marker type. A station tap makes that station the
 * fragment's current, start and end station before handing the marker to onStationMarkerClick. Car
 * and user-location taps only log, and only when App.debug is set.
 */
package com.pelvonix.smp.fragment;

import android.util.Log;

import com.baidu.mapapi.map.Marker;
import com.pelvonix.maplibrary.listener.OnMarkClickListener;
import com.pelvonix.maplibrary.model.MarkDataBase;
import com.pelvonix.smp.App;
import com.pelvonix.smp.model.OfficialCarMarkData;

class OfficialCarMarkClickListener implements OnMarkClickListener<OfficialCarMarkData> {
    final OffCarMapFragment fragment;

    OfficialCarMarkClickListener( final OffCarMapFragment fragment1 ) {
        this.fragment = fragment1;
    }

    @Override
    public void onMarkClick(MarkDataBase<OfficialCarMarkData> markDataBase, Marker marker) {
        switch( markDataBase.getData().getMarkerType() ) {
            case station:
                // The three fields are set before onStationMarkerClick runs, so that method
                // already sees the tapped station as both start and end.
                fragment.currentStation = markDataBase.getData().getOfficialStation();
                fragment.startStation = fragment.currentStation;
                fragment.endStation = fragment.currentStation;
                fragment.onStationMarkerClick(markDataBase.getData(), marker);
                break;
            case car:
                if( App.debug ) {
                    Log.e("OffCarMapFragment", "onMarkClick() return 点击车辆位置图标");
                }
                break;
            case user_location:
                if( App.debug ) {
                    Log.e("OffCarMapFragment", "onMarkClick() return 点击用户位置图标");
                }
                break;
        }
    }
}
