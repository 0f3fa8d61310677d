/*
 * Turns the reply to PayService.requestDeposit into listener calls. For result code 1000 the body
 * fields tradeno, amount and payinfo go to onPayInfo. Any other code and a transport failure end
 * in onResult(false), and codes 2001 and 5049 show a toast first. A JSON error in the 1000 branch
 * also reports onResult(false), so that path too produces a callback when a listener is set.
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

class DepositPayInfoCallback extends RequestCallBack<String> {
    final PayService owner;

    DepositPayInfoCallback(PayService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // isSuccess reads the result code from the raw reply string; the same string is parsed
        // again below, once for each body field.
        int code = owner.isSuccess(responseInfo.result);
        Log.i("getInvoice", responseInfo.result);
        switch (code) {

            case 1000:
                if (owner.listener != null)
                    try {
                        if (owner.listener != null){
                            // tradeno, amount and payinfo are all required. One missing field
                            // throws, the error is logged, and the listener gets onResult(false).
                            String tradeno = new JSONObject(responseInfo.result).getJSONObject("body").getString("tradeno");
                            // getDouble accepts a JSON number or a numeric string. The value is
                            // boxed to Double for onPayInfo, whose second parameter is declared as
                            // Double.
                            double amount = new JSONObject(responseInfo.result).getJSONObject("body").getDouble("amount");
                            String payinfo = new JSONObject(responseInfo.result).getJSONObject("body").getString("payinfo");
                            owner.listener.onPayInfo(tradeno, amount, payinfo);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (owner.listener != null) {
                            owner.listener.onResult(false);
                        }
                    }

                return;
            case 2001:
                ToastUtil.show(R.string.error_tips_2001);
                if (owner.listener != null) {
                    owner.listener.onResult(false);
                }
                return;
            case 5049:
                // Shows "支付确认中" but still reports onResult(false), so through the listener alone
                // this code looks like any other failure.
                ToastUtil.show("支付确认中");
                if (owner.listener != null) {
                    owner.listener.onResult(false);
                }
                return;
            default:
                if (owner.listener != null) {
                    owner.listener.onResult(false);
                }
                return;
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // A transport failure reports false without showing any toast.
        if (owner.listener != null) {
            owner.listener.onResult(false);
        }
    }
}
