/*
 * Same panel as ClearMarkerHandler, but it always drops the given station, so the return-station
 * fields show their no-selection text.
 */
package com.pelvonix.smp.viewhandler.component.impl;

import com.pelvonix.smp.mode.station.StationInfo;
import com.pelvonix.smp.viewhandler.RentedCarMapViewHanlder;

/** 取消选中后：只显示车辆，不显示还车网点 */
public class ResetMapHandler extends ClearMarkerHandler {
    @Override
    public void update(RentedCarMapViewHanlder viewHolder, StationInfo station) {
        super.update(viewHolder, null);
    }
}
