/*
 * Callback that delivers a RentCarActivity record and any NetError from the query.
 */
package com.pelvonix.smp.listener.activity;

import com.pelvonix.smp.mode.RentCarActivity;
import com.pelvonix.smp.net.NetError;

/** 充值活动查询回调 */
public interface GrantFeeListener {
    void onActivityInfoLoaded(RentCarActivity activity, NetError error);
}
