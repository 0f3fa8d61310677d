/*
 * Turns broadcasts into calls on one BroadcastCallback. Every received action first triggers
 * onReceived. ORDERDATA_CHAGE then also triggers onOrderDataChanged, and USER_INFO_CHANGE also
 * triggers onCarDataChanged, while any other action stops after onReceived.
 */
package com.pelvonix.smp.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelvonix.smp.App;
import com.pelvonix.smp.broadcastreceiver.callback.BroadcastCallback;

/**
 * 接收用户信息/订单改变广播（注册时用 UserOrderchangeIntentFilter），转给回调
 */
public class UserInfoChangeBroadcastReceiver extends BroadcastReceiver {

    private BroadcastCallback callback;

    public void setCallback(BroadcastCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (App.DEBUG) Log.d("UserInfoChangeReceiver", "onReceive() " + action);
        // Without a callback the broadcast is only logged in debug builds and then dropped.
        if (callback == null) {
            return;
        }
        callback.onReceived();
        if (UserInfoChangeBreadcastReceive.ORDERDATA_CHAGE.equals(action)) {
            callback.onOrderDataChanged();
        } else if (UserInfoChangeBreadcastReceive.USER_INFO_CHANGE.equals(action)) {
            callback.onCarDataChanged();
        }
    }
}
