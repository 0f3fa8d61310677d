/*
 * Answers a ConfirmDialog2 shown by a DepositFragment: confirming opens UserInfor_Activity, and
 * cancelling does nothing.
 */
package com.pelvonix.smp.fragment;

import android.content.Intent;
import android.view.View;

import com.pelvonix.smp.activity.UserInfor_Activity;
import com.pelvonix.smp.view.ConfirmDialog2;

class DepositUserInfoListener implements ConfirmDialog2.ConfirmDialogListener {
    final DepositFragment fragment;

    DepositUserInfoListener(final DepositFragment depositFragment) {
        this.fragment = depositFragment;
    }

    @Override
    public void onConfirm(final View view) {
        // The fragment's activity gives the Intent its context, and getActivity() returns null if
        // the fragment is detached.
        final Intent intent = new Intent(this.fragment.getActivity(), UserInfor_Activity.class);
        this.fragment.startActivity(intent);
    }

    @Override
    public void onCancel(final View view) {
    }
}
