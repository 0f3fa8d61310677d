package com.pelvonix.smp.fragment;

import com.baidu.mapapi.map.Marker;
import com.pelvonix.maplibrary.model.MarkDataBase;
import com.pelvonix.smp.model.OfficialCarMarkData;
import com.pelvonix.smp.model.OfficialStation;

/**
 * Set once the station markers are drawn: a station tap shows its name, address and free cars;
 * other markers are handled as before.
 */
class StationMarkerCallback extends MarkerClickCallback {

    StationMarkerCallback(OffCarGetCarFragment fragment) {
        super(fragment);
    }

    @Override
    public void onMarkClick(MarkDataBase<OfficialCarMarkData> markDataBase, Marker marker) {
        OfficialStation station = markDataBase.getData().getOfficialStation();
        if (markDataBase.getData().getMarkerType() == OfficialCarMarkData.MarkerType.station && station != null) {
            fragment.showToast(station.getStationnName() + "\n" + station.getStationAddress() + "\n可用车辆：" + station.getCanUseNum());
        } else {
            super.onMarkClick(markDataBase, marker);
        }
    }
}
