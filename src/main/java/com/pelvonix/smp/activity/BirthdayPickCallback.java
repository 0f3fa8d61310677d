/*
 * Formats a picked date as yyyy-MM-dd and, when the activity's check allows it, shows the date,
 * starts the progress helper, sends it as the birthday update and records whether it differs from
 * the stored birthday.
 */
package com.pelvonix.smp.activity;

import com.pelvonix.smp.ui.PickTimeDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

class BirthdayPickCallback implements PickTimeDialog.DateSelectListener {
  final UserInfor_Activity activity;

  BirthdayPickCallback(final UserInfor_Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onDateSelected(Date date) {
    SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");//格式化所选日期
    String dateStr = fm.format(date);//格式化日期
    // The update only runs when validateBirthday returns false.
    if (!activity.validateBirthday(dateStr)) {
      activity.birthdayView.setText(dateStr);
      activity.imageHelper.show();
      activity.userInfoService.updateUserInfo(null, null, activity.birthdayView.getText().toString(),
              null);
      try {
        activity.birthdayChanged = !dateStr.equals(activity.userInfo.getBirthday());
      } catch (Exception e) {
        activity.birthdayChanged = true;
      }
    }
  }
}
