/*
 * Click handler that only dismisses the given AlertDialog; onClick does not use the stored
 * fragment.
 */
package com.pelvonix.smp.fragment;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CarControlFragment fragment;
    final AlertDialog alertDialog;

    DismissClickListener(CarControlFragment fragment, AlertDialog alertDialog) {
        this.fragment = fragment;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        alertDialog.dismiss();
    }
}
