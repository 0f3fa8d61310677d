/*
 * Shows the newest notice from the notification request at most once. It takes the first list item
 * and compares its id with the one saved under notify_id. If they differ, it shows the title and
 * content in a message dialog and saves the new id. A null list is only logged; an empty list or
 * an error does nothing.
 */
package com.pelvonix.smp.activity;

import android.util.Log;

import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.request.responsebody.ResBodyGetNotify;
import com.pelvonix.smp.net.request.responsebody.ResBodyGetNotify_list;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.view.MessageDialog;

class SpecialMainNoticeCallback extends BaseCallback<ResBodyGetNotify> {
    private final SpecialMainActivity activity;

    SpecialMainNoticeCallback (SpecialMainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyGetNotify>> response) {
        if (response.body().getBody().getList() == null) {
            Log.e("Main_Activity_V1", "response.body().getBody().getList() is null");
        } else if (response.body().getBody().getList().size() > 0) {

            // Only the first element is used, and the cast expects it to be a
            // ResBodyGetNotify_list.
            ResBodyGetNotify_list noticeInfo = (ResBodyGetNotify_list) response.body().getBody().getList().get(0);
            String content = noticeInfo.getContent();
            String title = noticeInfo.getName();
            // 同一条通知只显示一次
            if (!PrefsUtil.getString("notify_id", "").equals(noticeInfo.getId())) {
                MessageDialog dialog = new MessageDialog(activity);
                dialog.setTitle(title);
                dialog.showMessage(content);

                // Saving the id after showing means the same notice is skipped on every later
                // response.
                PrefsUtil.putString("notify_id", noticeInfo.getId());
            }

        }


    }

    @Override
    protected void responseError(NetError error) {

    }
}
