/*
 * Live official-car data: one OffCarRunTimeInfo under data, instead of flat fields like
 * ResBodyCarRunTimeInfo.
 */
package com.pelvonix.smp.net.response;

import com.pelvonix.smp.model.OffCarRunTimeInfo;
import com.pelvonix.smp.net.NetResponsBody;

/** 车辆实时信息 */
public class ResBodyGetCarRunTimeInfo extends NetResponsBody {
    OffCarRunTimeInfo data;

    public OffCarRunTimeInfo getData() { return data; }
}
