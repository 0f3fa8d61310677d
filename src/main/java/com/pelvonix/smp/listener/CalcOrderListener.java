/*
 * Callback that carries the parsed ResBodyCalcorder response body and any NetError.
 */
package com.pelvonix.smp.listener;

import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.response.ResBodyCalcorder;

/** 专车预估价回调 */
public interface CalcOrderListener {
    void onCalcResult(ResBodyCalcorder result, NetError error);
}
