/*
 * Tells subscribers, through the default EventBus, the new usable-car count of one station.
 */
package com.pelvonix.smp.eventbus;

import com.pelvonix.smp.mode.station.StationCanuseNum;
import com.pelvonix.smp.mode.station.StationInfo;

import de.greenrobot.event.EventBus;

/** 某个网点的可用车辆数已改变 */
public class StationUpdateEvent {
    private StationCanuseNum canuseNum;

    public StationCanuseNum getCanuseNum() { return canuseNum; }

    public StationUpdateEvent setStation(StationInfo station) {
        // The station id and count are copied at call time, so later changes to the station do not
        // reach the event; station must not be null.
        canuseNum = new StationCanuseNum(station.getSsid(), station.getCanusenum());
        return this;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
