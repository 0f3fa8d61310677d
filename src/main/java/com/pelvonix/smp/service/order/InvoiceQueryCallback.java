/*
 * Turns the reply to PayService.loadInvoiceAmount into a BigDecimal for the listener. For result
 * code 1000 it reads body.invoiceamount and passes it rounded to two places. Any other code except
 * 2001 passes zero, so a listener cannot tell a failed query from a zero amount. Code 2001 only
 * shows a toast, and a JSON error or transport failure sends nothing.
 */
package com.pelvonix.smp.service.order;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.util.ToastUtil;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

class InvoiceQueryCallback extends RequestCallBack<String> {
    final PayService owner;

    InvoiceQueryCallback(PayService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int code = owner.isSuccess(responseInfo.result);
        Log.d("queryInvoice", "onSuccess " + responseInfo.result);
        switch (code) {

            case 1000:
                try {
                    if (owner.listener != null){
                        JSONObject jsonObject = new JSONObject(responseInfo.result);
                        JSONObject body = jsonObject.getJSONObject("body");
                        // Throws JSONException when invoiceamount is missing or not numeric, which
                        // leads to the silent return in the catch.
                        double amount = body.getDouble("invoiceamount");
                        // Rounds to two places, half up, from the shortest decimal form of the
                        // double: 3.14159 becomes 3.14, 0.125 becomes 0.13.
                        BigDecimal b = BigDecimal.valueOf(amount);
                        owner.listener.onInvoiceAmount(b.setScale(2, BigDecimal.ROUND_HALF_UP));
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 2001:
                ToastUtil.show(R.string.error_tips_2001);
                return;
            default:
                if (owner.listener != null) {
                    // new BigDecimal("0") has scale 0, unlike the scale 2 of the success path, so
                    // it prints as "0" rather than "0.00".
                    owner.listener.onInvoiceAmount(new BigDecimal("0"));
                }
                return;
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
    }
}
