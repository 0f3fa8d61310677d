/*
 * Click handler that starts the activity's pickFromGallery flow and then dismisses the AlertDialog
 * it was built with, so the gallery step is triggered before the dialog closes.
 */
package com.pelvonix.smp.activity;

import android.app.AlertDialog;
import android.view.View;

class ConfirmDialogClickListener2 implements View.OnClickListener {
  final UserInfor_Activity activity;
  final AlertDialog dialog;

  ConfirmDialogClickListener2(final UserInfor_Activity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    activity.pickFromGallery();
    dialog.dismiss();
  }
}
