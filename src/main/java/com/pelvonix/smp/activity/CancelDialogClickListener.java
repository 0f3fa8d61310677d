/*
 * Click handler that dismisses the CustomDialog it was built with and performs no other action.
 */
package com.pelvonix.smp.activity;

import android.view.View;

import taldabex.widget.dialog.CustomDialog;

class CancelDialogClickListener implements View.OnClickListener {
  final UserInfor_Activity activity;
  final CustomDialog dialog;

  CancelDialogClickListener(final UserInfor_Activity activity, CustomDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
