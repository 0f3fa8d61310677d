/*
 * Receives the nearest station found for a location fix and closes the fragment's loading dialog.
 * It copies the Station into a StationInfo and opens its price detail for the fix's city. On error
 * it closes the dialog and shows the message as a toast.
 */
package com.pelvonix.smp.fragment;

import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.lib.map.model.LocationData;
import com.pelvonix.smp.mode.station.StationInfo;
import com.pelvonix.smp.service.PriceDetailService;
import com.pelvonix.smp.service.order.EmptyStationCallback;
import com.pelvonix.smp.util.ToastUtil;

class StationInfoCallback extends EmptyStationCallback {
    final StationLocationListener parent;
    final LocationData data;

    StationInfoCallback(StationLocationListener stationLocationListener, LocationData locationData) {
        this.parent = stationLocationListener;
        this.data = locationData;
    }

    @Override
    public void onStationLoaded(final Station station) {
        super.onStationLoaded(station);
        this.parent.fragment.loadingDialog.dismiss();
        final StationInfo stationInfo = new StationInfo();
        // Station keeps its id and area id as strings that must parse as longs, e.g. "42" gives
        // 42. A non-numeric or null value makes Long.parseLong throw NumberFormatException before
        // the price detail opens.
        stationInfo.setSsid(Long.parseLong(station.getId()));
        stationInfo.setStationname(station.getStationname());
        stationInfo.setStationaddress(station.getStationaddress());
        stationInfo.setAreaid(Long.parseLong(station.getAreaid()));
        stationInfo.setLatitude(station.getLatitude());
        stationInfo.setLongtitude(station.getLongtitude());
        new PriceDetailService().showPriceDetail(this.parent.fragment.activity, stationInfo, this.data.getmCity());
    }

    @Override
    public void onError(final String s) {
        super.onError(s);
        this.parent.fragment.loadingDialog.dismiss();
        ToastUtil.show(s);
    }
}
