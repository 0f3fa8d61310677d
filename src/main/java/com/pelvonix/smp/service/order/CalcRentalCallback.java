/*
 * Handles the HTTP reply of a rental calculation and reports the outcome through the listener held
 * by the given OrderServiceImpl. The service's isSuccess reads a result code from the raw reply
 * string. On 1000 the "body" text is mapped by Gson into a CalcrentalEntity and passed with true.
 * A parse error, any code other than 1000 or 2001, and a transport failure all pass a placeholder
 * entity whose amount is "计算失败", with false.
 */
package com.pelvonix.smp.service.order;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.CalcrentalEntity;
import com.pelvonix.smp.util.ToastUtil;

import org.json.JSONObject;

class CalcRentalCallback extends RequestCallBack<String> {
    /**
     * Supplies isSuccess and the listener. The listener is read when the reply arrives, not when
     * the request is sent, so the listener current at that moment gets the result.
     */
    final OrderServiceImpl service;

    CalcRentalCallback(OrderServiceImpl service) {
        this.service = service;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Log.d("OrderServiceImp", "onSuccess() returned: " + responseInfo.result);
        switch (service.isSuccess(responseInfo.result)) {
            case 1000:
                try {
                    JSONObject json = new JSONObject(responseInfo.result);
                    // A missing "body" key throws JSONException here, which falls into the catch
                    // below and is reported as a failure.
                    String body = json.getString("body");//获取的对象
                    Gson JSONObject = new Gson();
                    CalcrentalEntity calc = JSONObject.fromJson(body, CalcrentalEntity.class);//定义一个对象
                    if (service.listener != null){
                        service.listener.onRentalCalculated(calc, true);
                    }
                } catch (Exception e) {
                    if (service.listener != null){
                        // Any exception in the try, including a Gson mapping error, builds the
                        // same "计算失败" placeholder as the default branch and onFailure. Listeners
                        // therefore see one shape for every failure.
                        CalcrentalEntity calc = new CalcrentalEntity();
                        calc.setAmount("计算失败");
                        service.listener.onRentalCalculated(calc, false);
                    }
                    e.printStackTrace();
                }
                break;
            case 2001:
                // This code only shows a toast and returns without calling onRentalCalculated, so
                // a waiting caller gets no result for it.
                ToastUtil.show(R.string.error_tips_2001);
                break;
            default:
                    if (service.listener != null){
                        CalcrentalEntity calc = new CalcrentalEntity();
                        calc.setAmount("计算失败");
                        service.listener.onRentalCalculated(calc, false);
                    }
                break;
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        if (service.listener != null){
            CalcrentalEntity calc = new CalcrentalEntity();
            calc.setAmount("计算失败");
            service.listener.onRentalCalculated(calc, false);
        }
    }
}
