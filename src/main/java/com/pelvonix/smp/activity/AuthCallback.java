/*
 * Reacts to a toggle result: on success it asks AccountApi to reload the user info, handing the
 * reply to an AvatarUploadCallback, and on failure it hides the activity's progress helper.
 */
package com.pelvonix.smp.activity;

import android.app.Activity;

import com.pelvonix.smp.service.UserCenterView;
import com.pelvonix.smp.service.order.AccountApi;

class AuthCallback extends UserCenterView {
  final UserInfor_Activity activity;

  AuthCallback(final UserInfor_Activity activity, Activity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onToggled(boolean result) {
    super.onToggled(result);
    if (result) {
      new AccountApi(activity, new AvatarUploadCallback(this, activity)).refreshUserInfo();
    } else {
      activity.imageHelper.dismiss();
    }
  }
}
