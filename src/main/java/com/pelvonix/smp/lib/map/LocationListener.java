/*
 * Receives the raw BDLocation from LocationHelper.locate, unlike the listeners that get
 * LocationData.
 */
package com.pelvonix.smp.lib.map;

import com.baidu.location.BDLocation;

/** 单次定位结束，失败时参数为 null */
public interface LocationListener {
    void onLocationFinish(BDLocation bdLocation);
}
