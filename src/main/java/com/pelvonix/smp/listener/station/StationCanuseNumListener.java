/*
 * Callback that delivers a list of StationCanuseNum entries, each pairing a station with its
 * count, plus any NetError.
 */
package com.pelvonix.smp.listener.station;

import com.pelvonix.smp.mode.station.StationCanuseNum;
import com.pelvonix.smp.net.NetError;
import java.util.List;

/** 站点可用车辆数回调 */
public interface StationCanuseNumListener {
    void onCanUseNumResult(List<StationCanuseNum> result, NetError error);
}
