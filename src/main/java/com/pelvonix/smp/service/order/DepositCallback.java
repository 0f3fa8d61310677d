/*
 * Fetches the deposit amount and passes it as text to the callback's showError method. On 1000 the
 * body's deposit field is read with optString, so a missing field gives an empty string instead of
 * an exception. Any failure while parsing falls back to "0.00". A transport failure or 2001 asks
 * the callback to refresh, 2001 after a toast, and other codes are ignored.
 */
package com.pelvonix.smp.service.order;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.util.ToastUtil;

import org.json.JSONObject;

class DepositCallback extends RequestCallBack<String> {
    final AccountApi presenter;

    DepositCallback(AccountApi accountApi) {
        presenter = accountApi;
    }

    @Override
    public void onFailure(HttpException httpexception, String msg) {
        if (presenter.callback != null)
            presenter.callback.onRefresh();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo) {
        String result = responseinfo.result;
        int code = presenter.isSuccess(result);
        switch (code) {
            default:
                break;

            case 1000:
                try {
                    JSONObject jsonobject = (new JSONObject(result)).getJSONObject("body");
                    String deposit = jsonobject.optString("deposit");
                    if (presenter.callback != null)
                        presenter.callback.showError(deposit);
                    break;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    if (presenter.callback != null)
                        presenter.callback.showError("0.00");
                }
                break;
            case 2001:
                ToastUtil.show(R.string.error_tips_2001);
                if (presenter.callback != null)
                    presenter.callback.onRefresh();
                break;
        }
    }
}
