/*
 * Marker-tap callback for the pickup page.
 */
package com.pelvonix.smp.fragment;

import com.baidu.mapapi.map.Marker;
import com.pelvonix.maplibrary.listener.OnMarkClickListener;
import com.pelvonix.maplibrary.model.MarkDataBase;
import com.pelvonix.smp.model.OfficialCarMarkData;

/**
 * A tap on the user's own marker queries its address again.
 */
class MarkerClickCallback implements OnMarkClickListener<OfficialCarMarkData> {
    final OffCarGetCarFragment fragment;

    MarkerClickCallback(OffCarGetCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMarkClick(MarkDataBase<OfficialCarMarkData> markDataBase, Marker marker) {
        OfficialCarMarkData data = markDataBase.getData();
        // Other marker types are ignored here.
        if (data.getMarkerType() == OfficialCarMarkData.MarkerType.user_location) {
            fragment.queryAddress(data.getLatLngData());
        }
    }
}
