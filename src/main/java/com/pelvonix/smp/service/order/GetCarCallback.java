/*
 * Handles the response to getCarByOrderId2. On code 1000 it takes the "vehicle" object from the
 * JSON body, stores it raw under "CarControlerSP" and sets the stored OrderSp status to 1030. When
 * a listener exists, it also stores the vehicle under "OrderCarBodySp", passes the parsed OrderCar
 * to onCarLoaded, and requests the vehicle key through getVkey2, whose VkeyCallback saves it. The
 * other codes show a toast and, when a listener exists, call onOrderError; a transport failure
 * does nothing.
 */
package com.pelvonix.smp.service.order;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.entity.OrderSp;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class GetCarCallback extends RequestCallBack<String> {
    final OrderServiceImpl service;

    GetCarCallback(OrderServiceImpl orderServiceImpl) {
        this.service = orderServiceImpl;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int returnCode = service.isSuccess(responseInfo.result);
        Log.i("getcar", responseInfo.result);
        switch (returnCode) {
            case 1000:
                // 传出车辆信息，vkey
                try {
                    // getString on a nested object returns it as JSON text, which is what gets
                    // stored and later given to Gson.
                    String vehicleString = new JSONObject(responseInfo.result)
                            .getJSONObject("body").getString(
                                    "vehicle");
                    PrefsUtil.putString("CarControlerSP", vehicleString);
                    String orderStr = PrefsUtil.getString(
                            "orderjson", "");
                    Gson gson1 = new Gson();
                    OrderSp sp = gson1.fromJson(orderStr, OrderSp.class);
                    if (sp == null) {
                        sp = new OrderSp();
                    }
                    // The status is written whether or not a listener is set, so the stored record
                    // advances even with no UI attached.
                    sp.setOrderStatus(1030);
                    PrefsUtil.putString("orderjson", gson1.toJson(sp));
                    if (service.listener != null) {
                        PrefsUtil.putString("OrderCarBodySp", vehicleString);
                        Gson gson = new Gson();
                        OrderCar info = gson.fromJson(vehicleString, OrderCar.class);
                        service.listener.onCarLoaded(info);
                        // The key request is chained after onCarLoaded, uses the vehicle id of the
                        // parsed car, and runs only in the listener branch.
                        service.getVkey2(info.getVehicleid());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 2001:
                ToastUtil.show(R.string.error_tips_2001);
                break;
            case 5005:
                ToastUtil.show("取车失败：订单不存在");
                if (service.listener != null) {
                    service.listener.onOrderError(5005, "订单不存在");
                }

                break;
            case 5008:
                ToastUtil.show("取车失败");
                if (service.listener != null) {
                    service.listener.onOrderError(5008, "系统正在给你分配车辆");
                }
                break;
            case 5007:
                ToastUtil.show("未到取车时间,请稍后取车");
                if (service.listener != null) {
                    service.listener.onOrderError(5007, "系统正在给你分配车辆");
                }
                break;
            case 5009:
                ToastUtil.show("订单已经取消");
                if (service.listener != null) {
                    service.listener.onOrderError(5009, "已经取消");
                }
                break;
            default:
                // Unlisted codes show the server's error text but all report code 2001 to the
                // listener, so the listener cannot tell them apart.
                ToastUtil.show(service.getEroorinfo(responseInfo.result));
                if (service.listener != null) {
                    service.listener.onOrderError(2001, "未知错误");
                }
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }

}
