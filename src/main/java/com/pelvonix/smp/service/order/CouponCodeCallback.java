/*
 * Turns the coupon-code reply into a NetInfo and delivers it through onNetError. A transport
 * failure sends a fresh NetInfo with nothing set, and 1000 sends one marked OK. Other codes carry
 * the code and the message from presenter.getEroorinfo, while 2001 shows a toast and sends
 * nothing.
 */
package com.pelvonix.smp.service.order;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.net.NetInfo;
import com.pelvonix.smp.util.ToastUtil;

class CouponCodeCallback extends RequestCallBack<String> {
	final AccountApi presenter;

	CouponCodeCallback(AccountApi accountApi) {
		presenter = accountApi;
	}

	@Override
	public void onFailure(HttpException httpexception, String msg) {
		if (presenter.callback != null) {
			NetInfo netinfo = new NetInfo();
			presenter.callback.onNetError(netinfo);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseinfo) {
		String result = responseinfo.result;
		Log.i("IUserCentImp", (new StringBuilder()).append("\u4f18\u60e0\u7801\u8fd4\u56de\u7ed3\u679c\uff1a").append(responseinfo.toString()).toString());
		int code = presenter.isSuccess(result);
		switch (code) {
		default:
			if (presenter.callback != null) {
				NetInfo errorInfo = new NetInfo();
				errorInfo.setErrorCode(code);
				String errorMsg = presenter.getEroorinfo(result);
				errorInfo.setErrorMsg(errorMsg);
				presenter.callback.onNetError(errorInfo);
			}
			break;

		// The same onNetError call carries both success and failure, so listeners have to tell
		// them apart by isOK.
		case 1000:
			NetInfo netinfo = new NetInfo();
			netinfo.setIsOK(true);
			if (presenter.callback != null)
				presenter.callback.onNetError(netinfo);
			break;
		case 2001:
			ToastUtil.show(R.string.error_tips_2001);
			break;
		}
	}
}
