/*
 * Handles the dialog that confirms a vehicle change. Confirming returns the chosen vehicle and its
 * list position to the calling screen as the activity result, then closes this screen. Cancelling
 * only dismisses the dialog and leaves the screen open.
 */
package com.pelvonix.smp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvonix.smp.entity.CanOrderVehicle;
import com.pelvonix.smp.view.ConfirmDialog2;

/**
 * 换车确认
 */
class ChangeVehicleDialogListener implements ConfirmDialog2.ConfirmDialogListener {
    private final ConfirmDialog2 dialog;
    private final ChangeVehicleActivity activity;
    private final CanOrderVehicle vehicle;
    private final int position;

    ChangeVehicleDialogListener (ChangeVehicleActivity activity, CanOrderVehicle vehicle, int position, ConfirmDialog2 dialog) {
        this.activity = activity;
        this.vehicle = vehicle;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();// 创建Bundle对象
        bundle.putSerializable("item", vehicle);// 装入数据
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        // The result must be set before finish so the caller receives RESULT_OK with the item and
        // position extras in its result callback.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onCancel(View v) {
        dialog.dismiss();
    }
}
