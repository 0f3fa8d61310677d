/*
 * Fills the profile screen from user center responses and stores parts of them in preferences.
 * Loaded user info becomes the activity's userInfo and drives the avatar, nickname, sex, birthday,
 * email and verification views, and a loaded certification is saved as JSON. A sync reply ends the
 * progress helper; on success it saves the profile, keeps the returned info and posts
 * userinfo_change.
 */
package com.pelvonix.smp.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.Certification;
import com.pelvonix.smp.entity.Userinfo;
import com.pelvonix.smp.net.NetInfo;
import com.pelvonix.smp.service.UserCenterView;
import com.pelvonix.smp.service.Userinfo_Event;
import com.pelvonix.smp.util.PrefsUtil;

import de.greenrobot.event.EventBus;

class UserInforCallback extends UserCenterView {
  final UserInfor_Activity activity;

  UserInforCallback(final UserInfor_Activity activity, Activity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onUserInfoLoaded(Userinfo userinfo) {
    super.onUserInfoLoaded(userinfo);
    activity.userInfo = userinfo;

    // The server portrait is shown only when no local image is pending, so a freshly picked avatar
    // is not replaced by the old one.
    if ("".equals(activity.pendingImagePath) && !TextUtils.isEmpty(userinfo.getPortrait())) {
      BitmapUtils bit = new BitmapUtils(activity);
      BitmapDisplayConfig config = new BitmapDisplayConfig();
      config.setAutoRotation(true);
      config.setLoadFailedDrawable(activity.getResources().getDrawable(R.drawable.headimge_on));
      bit.display(activity.avatarView, userinfo.getPortrait(), config);

    }
    //将用户名昵称放入缓存
    String nickname = userinfo.getNickname();
    // Without a nickname, both views fall back to the stored phone, and the cached nick_name is
    // left as it was.
    if(nickname == null){
      activity.nicknameView.setText(PrefsUtil.getString("phone",""));
      activity.phoneView.setText(PrefsUtil.getString("phone",""));
    }else {
      PrefsUtil.put("nick_name",nickname);
      activity.nicknameView.setText(nickname);
      activity.phoneView.setText(nickname);
    }

    // This is recorded after the fallback, so with no nickname the phone number becomes the
    // baseline.
    activity.originalNickname = activity.nicknameView.getText().toString();

    try {
      // A missing or non-numeric sex makes parseInt throw, and the label for index 5 is shown
      // instead.
      activity.sexView.setText(activity.sexNameOf(Integer.parseInt(userinfo.getSex())));
    } catch (Exception e) {
      activity.sexView.setText(activity.sexNameOf(5));
    }

    try {
      // substring keeps the first ten characters; a shorter non-empty birthday throws, and the
      // outer catch then skips the email and verification updates as well.
      activity.birthdayView.setText(userinfo.getBirthday() == null || "".equals(userinfo.getBirthday()) ? "" : userinfo
              .getBirthday().substring(0, 10));

      //邮箱
      activity.emailView.setText(userinfo.getMail());

      //保存用户信息状态
      PrefsUtil.put("ischeck", userinfo.getIscheck());
      //0未审核未上传只能上传 1已审核通过 2负手审核未通过驳回 3待审核
      switch (userinfo.getIscheck()) {
        // A null ischeck makes the switch throw, and the outer catch absorbs that too.
        case "0":
          activity.checkIdLayout.setClickable(true);
          activity.checkIdInfoView.setText("未认证");
          break;
        case "1":
          activity.checkIdLayout.setClickable(false);
          activity.checkIdInfoView.setText("已认证");
          activity.checkIdInfoView.setCompoundDrawables(null, null, null, null);
          activity.checkRemarkView.setText("");
          break;
        case "2":
          activity.checkIdInfoView.setText("审核未通过");
          activity.checkIdLayout.setClickable(true);
          activity.checkRemarkView.setText("由于" + userinfo.getCheckremark() + "未通过实名认证，请重新上传清晰有效的证件");
          break;
        case "3":
          activity.checkIdInfoView.setText("审核中");
          activity.checkIdLayout.setClickable(true);
          activity.checkRemarkView.setText("");
          break;
        // Other codes leave the verification views unchanged.
        default:
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onCertificationLoaded(Certification certification) {
    super.onCertificationLoaded(certification);
    if (certification != null) {
      PrefsUtil.put("certification",new Gson().toJson(certification));
    }
  }

  @Override
  public void onUserInfoSynced(NetInfo netInfo, Userinfo userinfo) {
    activity.imageHelper.dismiss();
    if (netInfo.isOK()) {
      activity.showMessage("保存成功");
      activity.saveProfile();
      activity.userInfo = userinfo;
      EventBus.getDefault().post(new Userinfo_Event("userinfo_change"));
    } else {
      netInfo.getErrorCode();
      activity.showMessage(netInfo.getErrorMsg());
    }
  }
}
