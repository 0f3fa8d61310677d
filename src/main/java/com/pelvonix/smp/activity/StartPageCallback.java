/*
 * Shows a loaded start page image in the splash view through xUtils BitmapUtils, falling back to
 * the splash_bg drawable if the download fails; a null page leaves the view as it is.
 */
package com.pelvonix.smp.activity;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.pelvonix.smp.R;
import com.pelvonix.smp.listener.other.ImageLoadCallback;
import com.pelvonix.smp.mode.StartPage;

class StartPageCallback implements ImageLoadCallback {
  final WelcomeAcitvity activity;

  StartPageCallback(final WelcomeAcitvity activity) {
    this.activity = activity;
  }

  @Override
  public void onStartPageLoaded(StartPage page) {
    if (page != null) {
      BitmapUtils bit = new BitmapUtils(activity);
      BitmapDisplayConfig config = new BitmapDisplayConfig();
      config.setLoadFailedDrawable(activity.getResources().getDrawable(R.drawable.splash_bg));
      bit.display(activity.splashView, page.getUrl(), config);
    }
  }
}
