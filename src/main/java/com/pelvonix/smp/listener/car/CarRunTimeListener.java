/*
 * Callback that passes the NetError first, then the OffCarRunTimeInfo that was loaded.
 */
package com.pelvonix.smp.listener.car;

import com.pelvonix.smp.model.OffCarRunTimeInfo;
import com.pelvonix.smp.net.NetError;

/** 公务车运行数据回调 */
public interface CarRunTimeListener {
    void onRunTimeInfoLoaded(NetError error, OffCarRunTimeInfo info);
}
