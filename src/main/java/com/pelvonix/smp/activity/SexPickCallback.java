/*
 * Applies a picked sex label: it shows the label, starts the progress helper, sends the label's
 * index as the sex update and flags whether the label differs from the stored value.
 */
package com.pelvonix.smp.activity;

import com.pelvonix.smp.view.PickSexDialog;

class SexPickCallback implements PickSexDialog.OnSexPickedListener {
  final UserInfor_Activity activity;

  SexPickCallback(final UserInfor_Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onSexPicked(String sex) {
    activity.sexView.setText(sex);
    activity.imageHelper.show();
    activity.userInfoService.updateUserInfo(null,
        "" + activity.sexIndexOf(activity.sexView.getText().toString()), null, null);
    //性别是否有变更
    try {
      activity.sexChanged = !activity.sexNameOf(Integer.parseInt(activity.userInfo.getSex())).equals(sex);
    } catch (Exception e) {
      // If the stored sex is missing or not a number, the label for index 5 is used as the
      // baseline.
      activity.sexChanged = !activity.sexNameOf(5).equals(sex);
    }
  }
}
