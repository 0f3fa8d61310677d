/*
 * Reports the outcome of a verification-code request to the presenter's callback. A transport
 * failure posts a fixed message with 500 as the code. Any code from presenter.isSuccess other than
 * 1000 or 2001 posts a different fixed message together with that code. On 1000 the header's
 * errorinfo text is passed to onMessage, and 2001 only shows a toast.
 */
package com.pelvonix.smp.service.order;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class CheckCodeCallback extends RequestCallBack<String> {
    final AccountApi presenter;

    CheckCodeCallback(AccountApi accountApi) {
        presenter = accountApi;
    }

    @Override
    public void onFailure(HttpException httpexception, String msg) {
        if (presenter.callback != null)
            presenter.callback.postError("网络访问错误", 500);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo) {
        String result = responseinfo.result;
        int code = presenter.isSuccess(result);
        switch (code) {
            default:
                if (presenter.callback != null)
                    presenter.callback.postError("发送验证码失败", code);
                break;
            case 1000:
                // The null check also wraps the parsing, so when there is no callback the body is
                // never read.
                if (presenter.callback != null) {
                    Log.i("checkcode", result);
                    String errorInfo;
                    try {
                        JSONObject jsonobject = new JSONObject(result);
                        errorInfo = jsonobject.getJSONObject("header").getString("errorinfo");
                        Log.i("checkcode", errorInfo);
                        presenter.callback.onMessage(errorInfo);
                    } catch (JSONException jsonexception) {
                        jsonexception.printStackTrace();
                        // A malformed body or a missing header.errorinfo still reaches onMessage,
                        // with an empty string, so the listener hears back either way.
                        presenter.callback.onMessage("");
                    }
                }
                break;
            case 2001:
                ToastUtil.show(R.string.error_tips_2001);
                break;
        }
    }
}
