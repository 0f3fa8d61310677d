/*
 * Leaves the splash screen when a message arrives: if the activity is still running, it picks the
 * main screen from the app mode, starts that screen and finishes the splash activity.
 */
package com.pelvonix.smp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.pelvonix.smp.App;

class SplashHandler extends Handler {
  final WelcomeAcitvity activity;

  SplashHandler(final WelcomeAcitvity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    // When running is false the message is ignored and no screen is started.
    if (activity.running) {
      Intent intent = null;
      String appMode = App.getInstance().getAppConfig().getAppMode();
      // Modes "1" and "2" both open Main_Activity_V1, and "3" opens SpecialMainActivity.
      if ("1".equals(appMode)) {
        intent = new Intent(activity, Main_Activity_V1.class);
      } else if ("2".equals(appMode)) {
        intent = new Intent(activity, Main_Activity_V1.class);
      } else if ("3".equals(appMode)) {
        intent = new Intent(activity, SpecialMainActivity.class);
      }

      activity.startActivity(intent);
      activity.finish();
    }
  }
}
