/*
 * Reply listing changed stations as StationInfo entries under the station key; null when the key
 * is missing.
 */
package com.pelvonix.smp.net.request.responsebody.station;

import com.pelvonix.smp.mode.station.StationInfo;
import com.pelvonix.smp.net.NetResponsBody;
import java.util.List;

/** 更新的站点 */
public class ResBodyUpdateStationInfo extends NetResponsBody {
    List<StationInfo> station;

    public List<StationInfo> getStation() { return station; }
}
