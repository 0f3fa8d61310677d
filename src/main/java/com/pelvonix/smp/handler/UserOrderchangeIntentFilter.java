/*
 * IntentFilter preset with the two broadcast actions declared on UserInfoChangeBreadcastReceive,
 * so that one registered receiver hears both.
 */
package com.pelvonix.smp.handler;

import android.content.IntentFilter;

import com.pelvonix.smp.broadcastreceiver.UserInfoChangeBreadcastReceive;

/**
 * 用户信息和订单改变两种广播
 */
public class UserOrderchangeIntentFilter extends IntentFilter {

    public UserOrderchangeIntentFilter() {
        addAction(UserInfoChangeBreadcastReceive.USER_INFO_CHANGE);
        addAction(UserInfoChangeBreadcastReceive.ORDERDATA_CHAGE);
    }
}
