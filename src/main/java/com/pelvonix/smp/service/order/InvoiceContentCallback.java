/*
 * Delivers the reply to PayService.loadInvoiceAddress as an InvoiceContentBody. For result code
 * 1000 the "body" object is mapped by Gson and passed to onInvoiceContent. Codes other than 1000
 * and 2001 pass null, so listeners must handle a null body. Code 2001, a JSON error and a
 * transport failure produce no callback.
 */
package com.pelvonix.smp.service.order;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.InvoiceContentBody;
import com.pelvonix.smp.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class InvoiceContentCallback extends RequestCallBack<String> {
    final PayService owner;

    InvoiceContentCallback(PayService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        switch (owner.isSuccess(responseInfo.result)) {

            case 1000:
                try {
                    if (owner.listener != null){
                        JSONObject jsonObject = new JSONObject(responseInfo.result);
                        JSONObject body = jsonObject.getJSONObject("body");
                        // body.toString() re-serializes the parsed object so Gson can map it. Only
                        // JSONException is caught below, so a Gson mapping error propagates out of
                        // onSuccess.
                        InvoiceContentBody invoiceContentBody = new Gson().fromJson(body.toString(), InvoiceContentBody.class);
                        owner.listener.onInvoiceContent(invoiceContentBody);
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
                    owner.listener.onInvoiceContent(null);
                }
                return;
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {

    }
}
