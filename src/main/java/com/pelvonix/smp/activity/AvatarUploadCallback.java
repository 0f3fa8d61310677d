/*
 * Finishes an avatar change once fresh user info arrives: it hides the progress helper, shows the
 * pending image in the avatar view, clears the pending path and posts a userinfo_change event.
 */
package com.pelvonix.smp.activity;

import android.app.Activity;
import android.graphics.Bitmap;

import com.pelvonix.smp.entity.Userinfo;
import com.pelvonix.smp.service.UserCenterView;
import com.pelvonix.smp.service.Userinfo_Event;
import com.pelvonix.smp.util.BitmapUtil;

import de.greenrobot.event.EventBus;

 class AvatarUploadCallback extends UserCenterView {
  final AuthCallback owner;

  AvatarUploadCallback(final AuthCallback owner, Activity context) {
    super(context);
    this.owner = owner;
  }

  @Override
  public void onUserInfoLoaded(Userinfo userinfo) {
    super.onUserInfoLoaded(userinfo);
    owner.activity.imageHelper.dismiss();
    //显示新头像
    Bitmap bitmap = BitmapUtil.decodeSampledBitmap(owner.activity.pendingImagePath);
    owner.activity.avatarView.setImageBitmap(bitmap);
    // Resetting to an empty string lets UserInforCallback load the server portrait again, because
    // it only does so when the pending path equals "".
    owner.activity.pendingImagePath = "";
    EventBus.getDefault().post(new Userinfo_Event("userinfo_change"));
  }


}
