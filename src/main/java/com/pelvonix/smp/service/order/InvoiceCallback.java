/*
 * Reports the outcome of PayService.applyInvoice as a single boolean. Result code 1000 gives
 * onResult(true). Any other code except 2001, and any transport failure, gives onResult(false).
 */
package com.pelvonix.smp.service.order;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.util.ToastUtil;

class InvoiceCallback extends RequestCallBack<String> {
    final PayService owner;

    InvoiceCallback(PayService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int code = owner.isSuccess(responseInfo.result);
        Log.i("getInvoice", responseInfo.result);
        switch (code) {

            case 1000:
                if (owner.listener != null) {
                    owner.listener.onResult(true);
                }
                return;
            // Shows a toast and returns without notifying the listener, so a caller waiting on
            // onResult receives nothing for this code.
            case 2001:
                ToastUtil.show(R.string.error_tips_2001);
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
        if (owner.listener != null) {
            owner.listener.onResult(false);
        }
    }
}
