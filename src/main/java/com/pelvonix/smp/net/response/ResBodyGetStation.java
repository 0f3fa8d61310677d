/*
 * Official-car stations: OfficialStation entries under the list key, null when the key is absent.
 */
package com.pelvonix.smp.net.response;

import com.pelvonix.smp.model.OfficialStation;
import com.pelvonix.smp.net.NetResponsBody;
import java.util.List;

/** 官用车站点 */
public class ResBodyGetStation extends NetResponsBody {
    List<OfficialStation> list;

    public List<OfficialStation> getList() { return list; }
}
