/*
 * Handles the HTTP response to OrderServiceImpl.getBudgetPrice. The int code from the service's
 * isSuccess picks the branch. On 1000 the JSON "body" string is read with Gson into an
 * OderbudgetPrice and passed to the service's listener. Code 2001 and transport failure pass null
 * to the listener instead, and any other code is ignored.
 */
package com.pelvonix.smp.service.order;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.OderbudgetPrice;
import com.pelvonix.smp.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class BudgetPriceCallback extends RequestCallBack<String> {
    final OrderServiceImpl service;

    BudgetPriceCallback(OrderServiceImpl orderServiceImpl) {
        this.service = orderServiceImpl;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The code is derived from the raw response text; the text is parsed again below only in
        // the 1000 branch.
        int returnCode = service.isSuccess(responseInfo.result);
        Log.i("getCalcorder", returnCode + "getCalcorder");
        switch (returnCode) {
            case 1000:
                try {
                    String vehicleString = new JSONObject(responseInfo.result)
                            .getString("body");
                    // Gson runs only when a listener exists, since the listener is the only
                    // consumer of the parsed price.
                    if (service.listener != null) {
                        Gson gson = new Gson();
                        OderbudgetPrice op = gson.fromJson(vehicleString,
                                OderbudgetPrice.class);
                        service.listener.onBudgetPriceLoaded(op);
                    }

                } catch (JSONException e) {
                    // A malformed response or a missing "body" key only logs the stack trace, and
                    // the listener gets no call.
                    e.printStackTrace();
                }

                break;
            case 2001:
                service.listener.onBudgetPriceLoaded(null);

                ToastUtil.show(R.string.error_tips_2001);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        service.listener.onBudgetPriceLoaded(null);
    }

}
