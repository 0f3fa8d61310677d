/*
 * Click handler that starts the activity's takePhoto flow and then dismisses the AlertDialog it
 * was built with, so the photo step is triggered before the dialog closes.
 */
package com.pelvonix.smp.activity;

import android.app.AlertDialog;
import android.view.View;

class ConfirmDialogClickListener implements View.OnClickListener {

    final UserInfor_Activity activity;
    final AlertDialog dialog;

    ConfirmDialogClickListener(final UserInfor_Activity activity, AlertDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
      activity.takePhoto();
      dialog.dismiss();
    }
  }
