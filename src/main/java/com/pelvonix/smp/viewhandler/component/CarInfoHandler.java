/*
 * Strategy that refreshes the view holder's info panel for a selected station, or for none.
 */
package com.pelvonix.smp.viewhandler.component;

import com.pelvonix.smp.mode.station.StationInfo;
import com.pelvonix.smp.viewhandler.RentedCarMapViewHanlder;

/** 刷新信息面板；station 为选中的站点，可为 null */
public interface CarInfoHandler {
    void update(RentedCarMapViewHanlder viewHolder, StationInfo station);
}
