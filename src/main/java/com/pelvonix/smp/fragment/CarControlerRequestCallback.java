/*
 * Handles the result of returning a car, and the loading dialog is closed first in both outcomes.
 * Success clears cached vehicle and location preferences, broadcasts an order change, opens the
 * invoice screen and finishes the activity. Errors either close the screen or show a message.
 */
package com.pelvonix.smp.fragment;

import android.content.Intent;

import com.pelvonix.smp.service.InvoiceRouter;
import com.pelvonix.smp.service.order.EmptyOrderCallback;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.view.MessageDialog;

import taldabex.sdk.loading.LoadingDialog;

class CarControlerRequestCallback extends EmptyOrderCallback {
    final CarControlerDitalFragment_v1 fragment;
    final LoadingDialog callback;

    CarControlerRequestCallback(CarControlerDitalFragment_v1 fragment, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.callback = loadingDialog;
    }

    @Override
    public void onReturnCarResult(boolean bool) {
        super.onReturnCarResult(bool);
        callback.dismiss();
        // A false result only dismisses the dialog; the stored preferences and the activity stay
        // as they are.
        if (bool) {
            PrefsUtil.putString("VKEY", "");
            fragment.activity.sendBroadcast(new Intent("orderdata_chage"));
            InvoiceRouter router = new InvoiceRouter();
            router.open(fragment.getActivity());
            // These keys are reset to empty strings rather than removed, after the invoice screen
            // is started and before finish.
            PrefsUtil.putString("dw", "");
            PrefsUtil.putString("latitude", "");
            PrefsUtil.putString("longtitude", "");
            PrefsUtil.putString("parkbrake", "");
            PrefsUtil.putString("firekey", "");
            PrefsUtil.putString("door", "");
            PrefsUtil.putString("statustime", "");
            PrefsUtil.putString("gpstime", "");
            fragment.activity.finish();
        }

    }

    @Override
    public void onOrderError(int error, String desc) {
        super.onOrderError(error, desc);
        callback.dismiss();
        // Code 5009 broadcasts the order change and finishes without a message, and only while the
        // fragment is attached. Codes 5045 and 5046 set bluetoothConnected and then fall through
        // to show desc like any other code.
        switch (error) {
            case 5009:
                if (fragment.getActivity() != null) {
                    fragment.getActivity().sendBroadcast(new Intent("orderdata_chage"));
                    fragment.getActivity().finish();
                }
                break;
            case 5046:
            case 5045:
                // 标记后继续显示错误信息
                fragment.bluetoothConnected = true;
            default:
                new MessageDialog(fragment.activity).showMessage(desc);
        }
    }
}
