/*
 * Receives the main page's push messages and filters them through the activity's message manager.
 * Whatever remains is shown together in a single dialog fragment. A null or empty list is only
 * logged, and only in debug builds.
 */
package com.pelvonix.smp.activity;

import android.util.Log;

import com.pelvonix.smp.App;
import com.pelvonix.smp.listener.message.MsgListCallback;
import com.pelvonix.smp.fragment.MessageDialogFragment;
import com.pelvonix.smp.mode.PushMsg;
import com.pelvonix.smp.net.NetError;

import java.util.List;

class MainPushMessageCallback implements MsgListCallback {
    final Main_Activity_V1 mainActivity;
    MainPushMessageCallback(Main_Activity_V1 mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onListResult(List<PushMsg> list, NetError error) {
        if (list != null && list.size() > 0) {
            if (App.isDebug)
                Log.e("Main_Activity_V1", "getMessage() msgList size is " + list.size());
            // If filtering removes every entry, no dialog is shown, even though the received list
            // was not empty.
            List<PushMsg> msgList = mainActivity.messageManager.filterMessages(mainActivity, list);
            // 弹出消息框
            if (msgList.size() > 0) {
                MessageDialogFragment.newInstance(mainActivity, msgList).show(mainActivity.getSupportFragmentManager(), "");
            }
        } else {
            if (App.isDebug)
                Log.e("Main_Activity_V1", "getMainPagePushMsg() return " + error.toString());
        }
    }
}
