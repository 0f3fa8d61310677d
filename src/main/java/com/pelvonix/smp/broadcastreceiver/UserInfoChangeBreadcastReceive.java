/*
 * Receives broadcasts and forwards two actions, user info change and order data change, to one
 * optional UserInfoReceiverCallback given through the setter. Each intent's action is compared
 * with both constants. Because the constants differ, at most one callback method runs per intent.
 * With no callback set, the intent is only logged.
 */
package com.pelvonix.smp.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelvonix.smp.broadcastreceiver.receivercallback.UserInfoReceiverCallback;

public class UserInfoChangeBreadcastReceive extends BroadcastReceiver {

    private final String TAG = UserInfoChangeBreadcastReceive.class.getSimpleName();
    /**
     * Intent action strings this receiver reacts to; a sender must use these exact values.
     */
    public static final String USER_INFO_CHANGE = "user_info_change";
    public static final String ORDERDATA_CHAGE = "orderdata_chage";

    @Override
    public void onReceive(Context context, Intent intent) {

        String Action = intent.getAction();
        Log.d(TAG, "onReceive() returned: " + Action);
        if (Action.equals(USER_INFO_CHANGE)) {
            if (userInfoReceiverCallback != null) {
                userInfoReceiverCallback.onUserinfoChange();
            }
        }
        if (Action.equals(ORDERDATA_CHAGE)) {
            if (userInfoReceiverCallback != null) {
                userInfoReceiverCallback.onOrderChange();
            }

        }
    }

    private UserInfoReceiverCallback userInfoReceiverCallback;

    public UserInfoReceiverCallback getUserInfoReceiverCallback() {
        return userInfoReceiverCallback;
    }

    public void setUserInfoReceiverCallback(UserInfoReceiverCallback userInfoReceiverCallback) {
        this.userInfoReceiverCallback = userInfoReceiverCallback;
    }
}
