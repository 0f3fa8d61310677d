/*
 * Re-enables PayActivity's static pay button whenever the payment dialog is dismissed, whatever
 * the reason.
 */
package com.pelvonix.smp.activity;

import android.content.DialogInterface;

class PayDismissListener implements DialogInterface.OnDismissListener {
  final PayActivity activity;

  PayDismissListener(PayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    PayActivity.payButton.setEnabled(true);
  }
}
