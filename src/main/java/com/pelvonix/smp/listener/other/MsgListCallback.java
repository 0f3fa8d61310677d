/*
 * Shares its simple name with the message package's MsgListCallback; this one delivers SystemCode
 * items and a NetError.
 */
package com.pelvonix.smp.listener.other;

import com.pelvonix.smp.mode.system.SystemCode;
import com.pelvonix.smp.net.NetError;
import java.util.List;

/** 系统代码列表回调 */
public interface MsgListCallback {
    void onSystemCodeLoaded(List<SystemCode> codes, NetError error);
}
