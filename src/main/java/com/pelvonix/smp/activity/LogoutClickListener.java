/*
 * Logs the user out when clicked: it resets the stored login preferences, clears the check_path
 * cache, calls the logout API, closes the dialog, shows a toast, finishes the activity and opens
 * the login screen.
 */
package com.pelvonix.smp.activity;

import android.view.View;

import com.pelvonix.smp.cache.CacheManager2;
import com.pelvonix.smp.service.ActivityNavigator;
import com.pelvonix.smp.service.order.AccountApi;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

import taldabex.widget.dialog.CustomDialog;

class LogoutClickListener implements View.OnClickListener {

  final UserInfor_Activity activity;
  final CustomDialog dialog;

  LogoutClickListener(final UserInfor_Activity activity, CustomDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // Keys are overwritten with empty, zero or false values rather than removed.
    PrefsUtil.put("customerid", "");// 用户编号
    PrefsUtil.put("customerlevelname", "");
    PrefsUtil.put("phone", "");
    PrefsUtil.put("name", "");// 用户姓名
    long now = System.currentTimeMillis();
    PrefsUtil.put("loginTime", 0L);
    PrefsUtil.put("isLogin", false);
    PrefsUtil.put("ishassuperpassword", false);
    PrefsUtil.put("userFace", "");
    PrefsUtil.put("userInfo", "");
    PrefsUtil.put("nick_name", "");
    PrefsUtil.put("orderjson", "");
    PrefsUtil.put("CarControlerSP", "");
    PrefsUtil.put("now_order", "");
    PrefsUtil.put("SpecialLogin", false);
    CacheManager2.getInstance(activity).open("check_path").clear();
    // No callback is passed, so the result of the logout request is not handled here.
    AccountApi accountApi = new AccountApi(activity, null);
    accountApi.logout();
    dialog.dismiss();
    ToastUtil.show("已经安全退出");
    // The activity is finished first and is still used as the context that opens the login screen.
    activity.finish();
    new ActivityNavigator().openLogin(activity);
  }
}
