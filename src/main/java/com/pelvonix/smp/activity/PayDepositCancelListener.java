/*
 * When the deposit payment dialog is cancelled, this dismisses it and re-enables the shared static
 * commit button so the user can submit again.
 */
package com.pelvonix.smp.activity;

import android.content.DialogInterface;

class PayDepositCancelListener implements DialogInterface.OnCancelListener {
    private final PayDepositActivity activity;

    PayDepositCancelListener (PayDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        PayDepositActivity.commitText.setEnabled(true);
    }
}
