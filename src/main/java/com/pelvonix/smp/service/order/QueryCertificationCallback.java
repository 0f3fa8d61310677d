/*
 * Fetches certification data and hands it to onCertificationLoaded. On 1000 the body, read as a
 * string, is mapped to a Certification with Gson. A transport failure or an unexpected code
 * reports null instead, and 2001 only shows a toast. On every successful reply the code and the
 * raw text are logged run together.
 */
package com.pelvonix.smp.service.order;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.Certification;
import com.pelvonix.smp.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class QueryCertificationCallback extends RequestCallBack<String> {
	final AccountApi presenter;

	QueryCertificationCallback(AccountApi accountApi) {
		presenter = accountApi;
	}

	@Override
	public void onFailure(HttpException httpexception, String msg) {
		if (presenter.callback != null)
			presenter.callback.onCertificationLoaded(null);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseinfo) {
		String result = responseinfo.result;
		int code = presenter.isSuccess(result);
		Log.i("querycertification", (new StringBuilder()).append(code).append(result).toString());
		switch (code) {
		default:
			if (presenter.callback != null)
				presenter.callback.onCertificationLoaded(null);
			break;

		case 1000:
			try {
				if (presenter.callback != null) {
					JSONObject jsonobject = new JSONObject(result);
					// getString returns a nested object as its JSON text, which Gson then parses;
					// a missing body throws JSONException, which is only printed.
					String body = jsonobject.getString("body");
					Certification certification = (new Gson()).fromJson(body, com.pelvonix.smp.entity.Certification.class);
					presenter.callback.onCertificationLoaded(certification);
				}
			} catch (JSONException jsonexception) {
				jsonexception.printStackTrace();
			}
			break;
		case 2001:
			ToastUtil.show(R.string.error_tips_2001);
			break;
		}
	}
}
