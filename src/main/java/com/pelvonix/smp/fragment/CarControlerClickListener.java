/*
 * Confirmation dialog listener: confirming makes the fragment upload the car status, and
 * cancelling has no effect here.
 */
package com.pelvonix.smp.fragment;

import android.view.View;

import com.pelvonix.smp.view.ConfirmDialog2;

class CarControlerClickListener implements ConfirmDialog2.ConfirmDialogListener {
    final CarControlerDitalFragment_v1 fragment;

    CarControlerClickListener(CarControlerDitalFragment_v1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(View view) {
        fragment.uploadCarStatus();
    }

    @Override
    public void onCancel(View view) {

    }
}
