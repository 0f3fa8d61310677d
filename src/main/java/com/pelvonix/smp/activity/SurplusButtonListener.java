/*
 * Handles the two buttons of a confirm dialog on the surplus screen: confirm opens the deposit
 * screen with authResult passed as accountid, and cancel opens the input money screen.
 */
package com.pelvonix.smp.activity;

import android.view.View;

import com.pelvonix.smp.service.ActivityNavigator;
import com.pelvonix.smp.view.ConfirmDialog2;

class SurplusButtonListener implements ConfirmDialog2.ConfirmDialogListener {
  final UserAccount_Surplus_Activity activity;

  SurplusButtonListener(final UserAccount_Surplus_Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm(View button) {
    new ActivityNavigator().putStringExtra("accountid", activity.authResult).openDeposit(activity);
  }

  @Override
  public void onCancel(View button) {
    new ActivityNavigator().openInputMoney(activity);
  }
}
