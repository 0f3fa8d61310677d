/*
 * Callback that hands over one vehicle runtime-data response object.
 */
package com.pelvonix.smp.callback.car;

import com.pelvonix.smp.net.request.responsebody.ResBodyCarRunTimeInfo;

/** 车辆运行数据回调 */
public interface RunTimeInfoListener {
    void onRunTimeInfo(ResBodyCarRunTimeInfo info);
}
