/*
 * On confirm, asks the VehicleBusiness to send the return-car request with the activity, text and
 * cancel listener captured at construction; cancel does nothing.
 */
package com.pelvonix.smp.business;

import android.app.Activity;
import android.view.View;

import com.pelvonix.smp.listener.order.OrderCancelListener;
import com.pelvonix.smp.view.ConfirmDialog2.ConfirmDialogListener;

class ButtonClickListener implements ConfirmDialogListener{

	final VehicleBusiness business;
	final Activity activity;
	final String text;
	final OrderCancelListener callback;

	ButtonClickListener(VehicleBusiness business, Activity activity, String text, OrderCancelListener callback) {
		this.business = business;
		this.activity = activity;
		this.text = text;
		this.callback = callback;
	}

	@Override
	public void onConfirm(View button) {
		// Arguments are fixed when the dialog listener is built, so the values sent are those in
		// effect when the dialog was created.
		business.requestBackCar(activity, text, callback);
	}

	@Override
	public void onCancel(View button) {
		// 取消时不做处理
	}
}
