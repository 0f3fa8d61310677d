/*
 * Reacts to the verification-code request on the pay password screen. A message from the server
 * sends message 1 to the shared countdown handler to start the countdown. An error shows the
 * message with its code, removes any pending message 1, and resets the send button so the code can
 * be requested again.
 */
package com.pelvonix.smp.activity;

import android.app.Activity;

import com.pelvonix.smp.R;
import com.pelvonix.smp.service.UserCenterView;
import com.pelvonix.smp.util.ToastUtil;

class SetPayWordCountdownCallback extends UserCenterView {
    private final SettingPayWord_Activity activity;

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        if (!msg.equals("")) {
        }
        // 开始倒计时
        handler.sendEmptyMessage(1);
    }

    @Override
    public void postError(String msg, int code) {
        super.postError(msg, code);
        ToastUtil.show(msg + code);
        // Removing the queued message 1 keeps the countdown from running after the failure.
        handler.removeMessages(1);
        activity.sendCodeButton.setText("重新发送");
        activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.apptextnormolcolor));
        activity.sendCodeButton.setEnabled(true);
    }

    private final SettingPayWord_Activity.CountdownHandler handler;

    SetPayWordCountdownCallback (SettingPayWord_Activity activity, Activity context, SettingPayWord_Activity.CountdownHandler phoneHandler) {
        super(context);
        this.activity = activity;
        handler = phoneHandler;
    }
}
