/*
 * Handles the reply to PayService.pay, the recharge request. For result code 1000 it reads
 * tradeno, amount and payinfo from the body and passes them to onPayInfo. Codes 2001 and 5049 show
 * a toast, and they, any other code and a transport failure all report onResult(false). A JSON
 * error in the 1000 branch is only printed and sends no callback.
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

class RechargePayInfoCallback extends RequestCallBack<String> {
    final PayService owner;

    RechargePayInfoCallback(PayService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int code = owner.isSuccess(responseInfo.result);
        Log.i("getInvoice", responseInfo.result);
        switch (code) {

            case 1000:
                // This check wraps the whole try, so with no listener nothing is parsed and the
                // branch just returns.
                if (owner.listener != null)
                    try {
                        if (owner.listener != null){
                            // The raw reply is parsed again for each field. Any missing field
                            // throws before onPayInfo, so the listener never receives a partial
                            // set.
                            String tradeno = new JSONObject(responseInfo.result).getJSONObject("body").getString("tradeno");
                            // getDouble accepts a JSON number or a numeric string; the value
                            // reaches onPayInfo boxed as Double.
                            double amount = new JSONObject(responseInfo.result).getJSONObject("body").getDouble("amount");
                            String payinfo = new JSONObject(responseInfo.result).getJSONObject("body").getString("payinfo");
                            owner.listener.onPayInfo(tradeno, amount, payinfo);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                return;
            case 2001:
                ToastUtil.show(R.string.error_tips_2001);
                if (owner.listener != null) {
                    owner.listener.onResult(false);
                }
                return;
            case 5049:
                // Shows "支付确认中" yet reports false, so through onResult alone this looks like any
                // other failure.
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
