/*
 * Dismisses the given dialog when clicked. It takes no other action, so the page stays as it was.
 */
package com.pelvonix.smp.fragment;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 取消: only closes the map chooser dialog.
 */
class CancelClickListener implements View.OnClickListener {
    final Fragment fragment;
    final AlertDialog dialog;

    CancelClickListener(Fragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
