/*
 * Dialog listener that opens the user info page on confirm.
 */
package com.pelvonix.smp.fragment;

import android.content.Intent;
import android.view.View;

import com.pelvonix.smp.activity.UserInfor_Activity;
import com.pelvonix.smp.view.ConfirmDialog2;

/**
 * Confirming opens the user info screen, where the real-name check starts.
 */
class DepositManualInfoListener implements ConfirmDialog2.ConfirmDialogListener {
    final NoDepositFragment fragment;

    DepositManualInfoListener(NoDepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(View view) {
        // Started from the fragment, so the new page returns to it on back.
        fragment.startActivity(new Intent(fragment.getActivity(), UserInfor_Activity.class));
    }

    /**
     * Cancelling closes nothing else and leaves the user on the current page.
     */
    @Override
    public void onCancel(View view) {
    }
}
