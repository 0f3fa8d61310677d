/*
 * Click handler that dismisses the AlertDialog it was built with and performs no other action on
 * the activity.
 */
package com.pelvonix.smp.activity;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
  final UserInfor_Activity activity;
  final AlertDialog dialog;

  DismissDialogClickListener(final UserInfor_Activity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
