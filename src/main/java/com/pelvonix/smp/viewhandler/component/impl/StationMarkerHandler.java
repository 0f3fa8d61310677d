/*
 * Keeps every station, so StationListHandler draws a marker for each entry it is given.
 */
package com.pelvonix.smp.viewhandler.component.impl;

import android.app.Activity;

import com.pelvonix.smp.mode.station.StationInfo;
import com.pelvonix.smp.viewhandler.component.StationListHandler;

import java.util.List;

/** 画出全部站点 */
public class StationMarkerHandler extends StationListHandler {
    public StationMarkerHandler(Activity activity) {
        super(activity);
    }

    @Override
    protected List<StationInfo> select(List<StationInfo> stations) {
        // Returns the same list, not a copy.
        return stations;
    }
}
