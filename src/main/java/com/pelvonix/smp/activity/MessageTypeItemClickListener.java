/*
 * Opens the message list for a tapped message category. Rows 0, 1 and 2 map to the activity,
 * system and personal message types. A row's own code value, when non-empty, overrides that
 * mapping. The row's type name and the chosen value are then passed to openMessageList.
 */
package com.pelvonix.smp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.pelvonix.smp.mode.PushMsg;

class MessageTypeItemClickListener implements AdapterView.OnItemClickListener {
    final MessageCenterActivityV1 activity;
    MessageTypeItemClickListener(MessageCenterActivityV1 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String msgValue;
        switch (position) {
            case 0:
                msgValue = PushMsg.MessageType.ACTIVITY_MESSAGE.getValue();
                break;
            case 1:
                msgValue = PushMsg.MessageType.SYSTEM_MESSAGE.getValue();
                break;
            case 2:
                msgValue = PushMsg.MessageType.PERSONAL_MESSAGE.getValue();
                break;
            // Rows beyond index 2 get an empty type unless their own code value supplies one.
            default:
                msgValue = "";
                break;
        }
        // 点击事件，如果msgCodeValue不为空，则使用，否则使用固有值
        msgValue = !TextUtils.isEmpty(activity.messageItems.get(position).getMsgCodeValue()) ? activity.messageItems.get(position).getMsgCodeValue() : msgValue;
        new ActivityLauncher().openMessageList(activity, activity.messageItems.get(position).getMsgTypeName(), msgValue, 1);
    }
}
