package com.pelvonix.smp.activity;

import android.app.Activity;

import com.pelvonix.smp.entity.UserAccount;
import com.pelvonix.smp.service.UserCenterView;
import com.pelvonix.smp.util.NumberFormatUtil;

import java.util.List;

/**
 * Summarizes loaded accounts for the surplus screen: it marks the screen as able to pay and shows
 * the sum of the available amounts of types 1000 and 1002. From type 1003 it takes the account id
 * and whether that account's balance reaches 1000.
 */
class SurplusCallback extends UserCenterView {
  final UserAccount_Surplus_Activity activity;

  SurplusCallback(final UserAccount_Surplus_Activity activity, Activity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onAccountsLoaded(List<UserAccount> accounts) {
    activity.canPay = true;
    double grantMoney = 0d;
    double chargeMoney = 0d;
    // If a type appears more than once, the last entry wins, since each match overwrites the
    // earlier value.
    for (UserAccount u : accounts) {
      if (u.getAccounttype() == 1002) {
        grantMoney = u.getAvailableamount().doubleValue();
      }
      if (u.getAccounttype() == 1000) {
        chargeMoney = u.getAvailableamount().doubleValue();
      }
      if (u.getAccounttype() == 1003) {
        int cash = u.getAccountbalance().intValue();
        // 是否已缴纳押金
        activity.authResult = u.getAccountid();
        // The balance is truncated by intValue before the check, so 1000.50 gives 1000 and counts,
        // while 999.99 gives 999 and does not.
        if (cash >= 1000) {
          activity.hasDeposit = true;
        } else {
          activity.hasDeposit = false;
        }
      }
    }
    String accountTotal = "¥"
            + NumberFormatUtil.formatDecimal(chargeMoney + grantMoney);
    activity.balanceView.setText(accountTotal);
  }

  @Override
  public void showError(String error) {
    super.showError(error);
  }
}
