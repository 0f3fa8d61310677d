/*
 * Watches the socket connection after login. When a state report carries no error, it broadcasts
 * the "loginsocket" action and sets the SpecialLogin preference to true. Reports that carry an
 * error are ignored.
 */
package com.pelvonix.smp.activity;

import android.content.Intent;

import com.pelvonix.smp.listener.SocketStateListener;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.util.PrefsUtil;

class LoginSocketCallback implements SocketStateListener {
    final Login_Activity_V2 loginActivity;
    LoginSocketCallback(Login_Activity_V2 loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void connectStateMsgListener(NetError error) {

        if (error == null) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("loginsocket");
            loginActivity.sendBroadcast(intent);
            // The flag is only ever set to true here, and only after a successful connect; nothing
            // in this class resets it.
            PrefsUtil.putBoolean("SpecialLogin", true);
        }
    }
}
