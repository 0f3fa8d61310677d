/*
 * Reports a remaining day count to onCountLoaded together with a NetInfo status. On 1000 the count
 * comes from body.day. An unexpected code sends that code with a count of 0. A transport failure
 * and 2001 both send -1, and 2001 also sets error code 2001 after a toast, so listeners can tell
 * the outcomes apart by count and error code.
 */
package com.pelvonix.smp.service.order;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.net.NetInfo;
import com.pelvonix.smp.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class RemainingDaysCallback extends RequestCallBack<String> {
    final AccountApi presenter;

    RemainingDaysCallback(AccountApi accountApi) {
        presenter = accountApi;
    }

    @Override
    public void onFailure(HttpException httpexception, String msg) {
        if (presenter.callback != null) {
            NetInfo netinfo = new NetInfo();
            presenter.callback.onCountLoaded(netinfo, -1);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo) {
        String result = responseinfo.result;
        int code = presenter.isSuccess(result);
        switch (code) {
            default:
                if (presenter.callback != null) {
                    NetInfo errorInfo = new NetInfo();
                    errorInfo.setErrorCode(code);
                    presenter.callback.onCountLoaded(errorInfo, 0);
                }
                break;

            case 1000:
                try {
                    NetInfo netinfo = new NetInfo();
                    netinfo.setIsOK(true);
                    JSONObject jsonobject = new JSONObject(result);
                    // optInt gives 0 when day is missing or not numeric, so such a reply reports
                    // isOK true with 0 days.
                    int day = jsonobject.optJSONObject("body").optInt("day");
                    if (presenter.callback != null)
                        presenter.callback.onCountLoaded(netinfo, day);
                    break;
                } catch (JSONException jsonexception) {
                    // If the reply is not valid JSON, only the stack trace is printed and no count
                    // is delivered.
                    jsonexception.printStackTrace();
                }
                break;
            case 2001:
                ToastUtil.show(R.string.error_tips_2001);
                if (presenter.callback != null) {
                    NetInfo netinfo = new NetInfo();
                    netinfo.setErrorCode(2001);
                    presenter.callback.onCountLoaded(netinfo, -1);
                }
                break;
        }
    }
}
