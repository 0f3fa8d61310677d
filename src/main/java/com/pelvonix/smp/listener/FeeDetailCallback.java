/*
 * Callback with a success flag, the CostDetail breakdown and any NetError.
 */
package com.pelvonix.smp.listener;

import com.pelvonix.smp.entity.CostDetail;
import com.pelvonix.smp.net.NetError;

/** 专车费用明细回调 */
public interface FeeDetailCallback {
    void onFeeResult(boolean success, CostDetail costDetail, NetError error);
}
