/*
 * Handles the return-car reply. Both paths first hide the loading dialog. On success, when a
 * listener is present, it clears the cached VKEY, tells the listener, broadcasts an order-data
 * change, closes the activity and opens the invoice screen. On error it may set a flag on
 * VehicleBusiness or broadcast, then forwards the error.
 */
package com.pelvonix.smp.business;

import android.app.Activity;
import android.content.Intent;

import com.pelvonix.smp.cache.CacheManager2;
import com.pelvonix.smp.listener.order.OrderCancelListener;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponsBody;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.service.InvoiceRouter;
import com.pelvonix.smp.util.ToastUtil;

import taldabex.sdk.loading.LoadingDialog;

class ReturnVehicleCallback extends BaseCallback<NetResponsBody> {

	/**
	 * The loading dialog shown during the request; both handlers hide it first.
	 */
	final LoadingDialog business;
	final OrderCancelListener callback;
	final Activity activity;
	/**
	 * Used only on error, to set useCachedIcuInfo for code "5045".
	 */
	final VehicleBusiness business2;

	ReturnVehicleCallback(VehicleBusiness business2, LoadingDialog business, OrderCancelListener callback, Activity activity) {
		this.business2 = business2;
		this.business = business;
		this.callback = callback;
		this.activity = activity;
	}

	@Override
	protected void resPonseOk(retrofit2.Response<NetResponse<NetResponsBody>> response) {
		business.hideLoading();
		// The whole success sequence, including clearing VKEY and finishing the activity, runs
		// only when a listener was given.
		if (callback != null) {
			CacheManager2.getInstance(activity).putString("VKEY","");
			// Success is signalled to the listener with a null error.
			callback.onServerError(null);
			Intent intent = new Intent("orderdata_chage");
			activity.sendBroadcast(intent);
			ToastUtil.show("还车成功");
			// The activity is finished before the invoice screen is opened from it, so the invoice
			// screen replaces it.
			activity.finish();
			InvoiceRouter invoiceRouter = new InvoiceRouter();
			invoiceRouter.openInvoice(activity);
		}
	}

	@Override
	protected void responseError(NetError netError) {
		business.hideLoading();
		// 5045：下次还车时使用缓存的车机信息
		if (netError.getErrorCode().equals("5045")) {
			business2.useCachedIcuInfo = true;
		}
		// 5009：通知订单数据已变化
		if (netError.getErrorCode().equals("5009")) {
			Intent intent = new Intent("orderdata_chage");
			activity.sendBroadcast(intent);
		}
		if (callback != null) {
			callback.onServerError(netError);
		}
	}
}
