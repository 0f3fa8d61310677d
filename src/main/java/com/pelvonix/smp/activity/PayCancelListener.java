/*
 * When the payment dialog is cancelled, this re-enables the static pay button on PayActivity and
 * dismisses the dialog.
 */
package com.pelvonix.smp.activity;

import android.content.DialogInterface;

class PayCancelListener implements DialogInterface.OnCancelListener {
  final PayActivity activity;

  PayCancelListener(PayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    PayActivity.payButton.setEnabled(true);
    dialog.dismiss();
  }
}
