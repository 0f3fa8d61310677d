/*
 * Shows the newest server notice only once. It takes the first entry of the notice list and
 * compares its id with the id last saved under "notify_id". Only when the two differ does it show
 * a dialog and save the new id. Errors are ignored, and an empty list does nothing.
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

import retrofit2.Response;

class MainNotifyCallback extends BaseCallback<ResBodyGetNotify> {
    final Main_Activity_V1 mainActivity;
    MainNotifyCallback(Main_Activity_V1 mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Failures are swallowed, so a failed request simply shows no notice.
     */
    @Override
    protected void responseError(NetError netError) {

    }

    @Override
    protected void resPonseOk(Response<NetResponse<ResBodyGetNotify>> call) {
        if (call.body().getBody().getList() != null) {
            if (call.body().getBody().getList().size() > 0) {
                ResBodyGetNotify_list notify = call.body().getBody().getList().get(0);
                String message = notify.getContent();
                String title = notify.getName();
                // Defaults to an empty string when nothing has been saved, so the first notice
                // with a non-empty id counts as new and is shown.
                String notifyID = "";
                notifyID = PrefsUtil.getString("notify_id", notifyID);
                // The id is saved right after the dialog is shown. The same notice at index 0 is
                // then skipped on later calls until one with another id takes its place.
                if (!notifyID.equals(notify.getId())) {
                    MessageDialog dialog = new MessageDialog(mainActivity);
                    dialog.setTitle(title);
                    dialog.showMessage(message);
                    PrefsUtil.putString("notify_id", notify.getId());
                }

            }
        } else {
            Log.e("Main_Activity_V1", "response.body().getBody().getList() is null");
        }
    }
}
