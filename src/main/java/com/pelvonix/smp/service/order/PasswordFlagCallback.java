/*
 * On 1000 the reply stores the hassuppperpasswrod preference as true and calls the callback's
 * onToggled(true). Transport failures and other codes do nothing, and 2001 only shows a toast.
 */
package com.pelvonix.smp.service.order;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

class PasswordFlagCallback extends RequestCallBack<String> {
	final AccountApi presenter;

	PasswordFlagCallback(AccountApi accountApi) {
		presenter = accountApi;
	}

	@Override
	public void onFailure(HttpException httpexception, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseinfo) {
		String result = responseinfo.result;
		int code = presenter.isSuccess(result);
		switch (code) {
		default:
			break;

		case 1000:
			// The preference is written before the callback runs, so a listener that reads it
			// already sees true.
			PrefsUtil.putBoolean("hassuppperpasswrod", true);
			presenter.callback.onToggled(true);
			break;
		case 2001:
			ToastUtil.show(R.string.error_tips_2001);
			break;
		}
	}
}
