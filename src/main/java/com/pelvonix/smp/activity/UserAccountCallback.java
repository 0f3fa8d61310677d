package com.pelvonix.smp.activity;

import android.app.Activity;
import android.util.Log;

import com.pelvonix.smp.App;
import com.pelvonix.smp.entity.UserAccount;
import com.pelvonix.smp.service.UserCenterView;
import com.pelvonix.smp.util.NumberFormatUtil;

import java.util.List;

/**
 * Fills the account screen from loaded accounts: it shows the sum of the available amounts of
 * types 1000 and 1002, and keeps the account ids of types 1000 and 1003 in userId and accountId; a
 * service error is formatted into the deposit view.
 */
class UserAccountCallback extends UserCenterView {
  final UserAccount_Activity activity;

  UserAccountCallback(final UserAccount_Activity activity, Activity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onAccountsLoaded(List<UserAccount> accounts) {
    double grantMoney = 0d;
    double chargeMoney = 0d;
    // Each matching entry overwrites the earlier one, so duplicates of a type leave the last
    // value.
    for (UserAccount u : accounts) {
      if (u.getAccounttype() == 1002) {
        grantMoney = u.getAvailableamount().doubleValue();
      }
      if (u.getAccounttype() == 1000) {
        chargeMoney = u.getAvailableamount().doubleValue();
        activity.userId = u.getAccountid();
      }
      if (u.getAccounttype() == 1003) {
        activity.accountId = u.getAccountid();
      }
    }
    if (App.isDebug) {
      Log.e("UserAccount_Activity", "userAccount() grantMoney is " + grantMoney);
      Log.e("UserAccount_Activity", "userAccount() chargeMoney is " + chargeMoney);
    }
    // Amounts are added as doubles before formatting; for example, 12.5 plus 3 shows as ¥ followed
    // by the formatted 15.5.
    String accountTotal = "¥" + NumberFormatUtil.formatDecimal(grantMoney + chargeMoney);
    activity.accountMoneyView.setText(accountTotal);
  }

  @Override
  public void showError(String error) {
    super.showError(error);
    activity.depositView.setText("¥" + NumberFormatUtil.formatDecimal(error));
  }
}
