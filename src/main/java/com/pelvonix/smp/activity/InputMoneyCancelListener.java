/*
 * Dismisses the dialog when it is cancelled and enables the static payButton on
 * Input_money_Activity again, so payment can be retried.
 */
package com.pelvonix.smp.activity;

import android.content.DialogInterface;

class InputMoneyCancelListener implements DialogInterface.OnCancelListener {
    final Input_money_Activity activity;

    InputMoneyCancelListener(Input_money_Activity input_money_Activity) {
        activity = input_money_Activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        Input_money_Activity.payButton.setEnabled(true);
    }
}
