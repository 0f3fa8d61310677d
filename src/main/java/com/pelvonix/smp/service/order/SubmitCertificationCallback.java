/*
 * Turns the certification-submit reply into a boolean and a message for onResult. 1000 reports
 * true with an empty message. 2001 and transport failures report false with fixed messages, and
 * any other code reports false with the text from presenter.getEroorinfo. When App.debug is set,
 * the failure message or the raw result is logged.
 */
package com.pelvonix.smp.service.order;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.App;

class SubmitCertificationCallback extends RequestCallBack<String> {
    final AccountApi presenter;

    SubmitCertificationCallback(AccountApi accountApi) {
        presenter = accountApi;
    }

    @Override
    public void onFailure(HttpException httpexception, String msg) {
        // The debug log sits inside the null check, so when there is no callback a failure is not
        // logged either.
        if (presenter.callback != null) {
            if (App.debug)
                Log.e("IUserCentImp", (new StringBuilder()).append("onFailure() return ").append(msg).toString());
            presenter.callback.onResult(false, "网络连接错误");
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo) {
        String result = responseinfo.result;
        int code = presenter.isSuccess(result);
        // The error text is extracted for every reply, though only the default branch uses it.
        String errorInfo = presenter.getEroorinfo(result);
        if (App.debug)
            Log.e("IUserCentImp", (new StringBuilder()).append("submitcertification() return ").append(result).toString());
        switch (code) {
            default:
                if (presenter.callback != null)
                    presenter.callback.onResult(false, errorInfo);
                break;

            case 1000:
                if (presenter.callback != null)
                    presenter.callback.onResult(true, "");
                break;
            case 2001:
                if (presenter.callback != null)
                    presenter.callback.onResult(false, "未知异常");
                break;
        }
    }
}
