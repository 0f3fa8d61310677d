/*
 * Handles the reply to an account-list request made through AccountApi. Both outcomes first
 * dismiss the presenter's loading dialog, and the code from presenter.isSuccess then picks the
 * branch. On 1000 the body.accounts array is turned into UserAccount objects with Gson and handed
 * to onAccountsLoaded. A transport failure, a JSON error or any code other than 1000 and 2001 asks
 * the callback to refresh, while 2001 only shows a toast.
 */
package com.pelvonix.smp.service.order;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.UserAccount;
import com.pelvonix.smp.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AccountListCallback extends RequestCallBack<String> {
	final AccountApi presenter;

	AccountListCallback(AccountApi accountApi) {
		presenter = accountApi;
	}

	@Override
	public void onFailure(HttpException httpexception, String msg) {
		presenter.loadingDialog.dismissLoading();
		presenter.callback.onRefresh();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseinfo) {
		presenter.loadingDialog.dismissLoading();
		String result = responseinfo.result;
		int code = presenter.isSuccess(result);
		Log.i("loadingDialog", responseinfo.result);
		switch (code) {
		default:
			presenter.callback.onRefresh();
			break;

		case 1000:
			try {
				JSONObject jsonobject = new JSONObject(result);
				// Gson maps each array element after it is read back as a JSON string, so an empty
				// array yields an empty list rather than null.
				JSONArray jsonarray = jsonobject.getJSONObject("body").getJSONArray("accounts");
				Gson gson = new Gson();
				List<UserAccount> ual = new ArrayList<>();
				for (int j = 0; j < jsonarray.length(); j++)
					ual.add(gson.fromJson(jsonarray.getString(j), com.pelvonix.smp.entity.UserAccount.class));

				if (presenter.callback != null)
					presenter.callback.onAccountsLoaded(ual);
			} catch (JSONException jsonexception) {
				jsonexception.printStackTrace();
				presenter.callback.onRefresh();
			}
			break;

		case 2001:
			ToastUtil.show(R.string.error_tips_2001);
			break;
		}
	}
}
