/*
 * Saves the getstation and retstation of an order detail into preferences when OrderServiceImpl
 * delivers it for the 1010 branch of OrderListHandler. Each station's id, name and coordinates are
 * put into a StationSp and serialized under "stationsp" and "returnstation_sp". An event is posted
 * only after both writes.
 */
package com.pelvonix.smp.service.order;

import android.util.Log;

import com.google.gson.Gson;
import com.pelvonix.smp.entity.OrderDetailBody;
import com.pelvonix.smp.eventbus.EventPoster;
import com.pelvonix.smp.sp.StationSp;
import com.pelvonix.smp.util.PrefsUtil;

class OrderDetailHandler extends EmptyOrderCallback {
    final OrderListHandler parent;
    final Gson gson;
    OrderDetailHandler(OrderListHandler parent, Gson gson) {
        this.parent = parent;
        this.gson = gson;
    }

    @Override
    public void onOrderDetailLoaded(boolean success, OrderDetailBody detail) {
        // The success flag is not checked. The detail, both stations and their locations must be
        // non-null, or the lines below throw NullPointerException.
        super.onOrderDetailLoaded(success, detail);
        Log.i("saveorderDetailBody", detail.toString());
        StationSp stationSp = new StationSp();
        stationSp.setStationId(detail.getGetstation().getStationid());
        stationSp.setStationName(detail.getGetstation().getStationname());
        stationSp.setLatitude(detail.getGetstation().getLocation().getLatitude());
        stationSp.setLongitude(detail.getGetstation().getLocation().getLongitude());
        PrefsUtil.putString("stationsp", gson.toJson(stationSp));


        StationSp returnstationsp = new StationSp();
        returnstationsp.setStationId(detail.getRetstation().getStationid());
        returnstationsp.setStationName(detail.getRetstation().getStationname());
        returnstationsp.setLatitude(detail.getRetstation().getLocation().getLatitude());
        returnstationsp.setLongitude(detail.getRetstation().getLocation().getLongitude());
        PrefsUtil.putString("returnstation_sp", gson.toJson(returnstationsp));
        // This event is posted with no message, unlike the "datachage" event posted by
        // OrderCarHandler.
        new EventPoster().post();
    }
}
