/*
 * Per-station counts of usable vehicles, given as StationCanuseNum entries under the result key;
 * null when that key is absent.
 */
package com.pelvonix.smp.net.request.responsebody.station;

import com.pelvonix.smp.mode.station.StationCanuseNum;
import com.pelvonix.smp.net.NetResponsBody;
import java.util.List;

/** 站点可用车辆数 */
public class ResBodyStationCanuseNum extends NetResponsBody {
    List<StationCanuseNum> result;

    public List<StationCanuseNum> getResult() { return result; }
}
