/*
 * Reacts to the verification-code request. A reply moves focus to the password field and starts
 * the countdown by sending message 1 to the handler. An error shows the message with its code,
 * stops the countdown and re-enables the send button with resend text.
 */
package com.pelvonix.smp.activity;

import android.app.Activity;

import com.pelvonix.smp.R;
import com.pelvonix.smp.service.UserCenterView;
import com.pelvonix.smp.util.ToastUtil;

class LoginCodeCallback extends UserCenterView {
    final Login_Activity_V2 loginActivity;
    final Login_Activity_V2.CountdownHandler handler;
    LoginCodeCallback(Login_Activity_V2 loginActivity, Activity activity, Login_Activity_V2.CountdownHandler handler) {
        super(activity);
        this.loginActivity = loginActivity;
        this.handler = handler;
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        loginActivity.editTextPassword.requestFocus();
        if (!message.equals("")) {
        }
        // What-value 1 drives the countdown in CountdownHandler. postError removes the same value
        // to stop it.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void postError(String message, int errorCode) {
        super.postError(message, errorCode);
        // Message and code are joined with no separator; for example, "timeout" with code 500
        // shows as "timeout500".
        ToastUtil.show(message + errorCode);
        // Removing the queued what=1 messages stops any further countdown ticks from reaching the
        // handler before the button is restored.
        handler.removeMessages(1);
        loginActivity.button.setText("重新发送");
        loginActivity.button.setTextColor(loginActivity.getResources().getColor(R.color.apptextnormolcolor));
        loginActivity.button.setEnabled(true);
    }

}
