package com.pelvonix.smp.activity;

import android.app.Activity;

import com.pelvonix.smp.entity.Userinfo;
import com.pelvonix.smp.net.NetInfo;
import com.pelvonix.smp.service.UserCenterView;
import com.pelvonix.smp.service.Userinfo_Event;

import de.greenrobot.event.EventBus;

/**
 * Handles the result of saving a nickname: it always hides the loading dialog, then on success
 * shows a message, posts a userinfo_change event and closes the screen, and on failure shows the
 * server error message.
 */
class UpdateNickNameCallback extends UserCenterView {
  final UpdateNickNameActivity activity;

  UpdateNickNameCallback(final UpdateNickNameActivity activity, Activity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onUserInfoSynced(NetInfo netInfo, Userinfo userinfo) {
    activity.loadingDialog.dismiss();
    if (netInfo.isOK()) {
      activity.showMessage("保存成功");
      EventBus.getDefault().post(new Userinfo_Event("userinfo_change"));
      activity.finish();
    } else {
      netInfo.getErrorCode();
      activity.showMessage(netInfo.getErrorMsg());
    }
  }
}
