/*
 * Converts the order services response into a NetInfo status plus a list of OrderService for
 * onOrderServicesLoaded. On code 1000 each element of body.list is parsed by Gson in turn, and the
 * list is sent with a NetInfo marked OK. Any exception in that work sends a fresh NetInfo and
 * null. An unlisted code sends a NetInfo carrying the code through setErrorCode, a transport
 * failure sends a fresh NetInfo and null, and 2001 only shows a toast.
 */
package com.pelvonix.smp.service.order;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.OrderService;
import com.pelvonix.smp.net.NetInfo;
import com.pelvonix.smp.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class OrderServiceListCallback extends RequestCallBack<String> {
    final OrderServiceImpl service;

    OrderServiceListCallback(OrderServiceImpl orderServiceImpl) {
        this.service = orderServiceImpl;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int returnCode = service.isSuccess(responseInfo.result);
        switch (returnCode) {
            case 1000:
                try {
                    NetInfo info = new NetInfo();
                    info.setIsOK(true);
                    // optJSONObject and optJSONArray return null for missing keys, so a missing
                    // body or list ends as a NullPointerException that the broad catch turns into
                    // the failure result.
                    JSONArray list = new JSONObject(responseInfo.result).optJSONObject("body").optJSONArray("list");
                    Gson gson = new Gson();
                    List<OrderService> orderServices = new ArrayList<OrderService>();
                    for (int i = 0; i < list.length(); i++) {
                        // Each entry is read back as a string and parsed separately, so an array
                        // of two objects yields a two-item list in the same order.
                        orderServices.add(gson.fromJson(list.getString(i), OrderService.class));
                    }
                    if (service.listener != null) {
                        service.listener.onOrderServicesLoaded(info, orderServices);
                    }

                } catch (Exception e) {
                    if (service.listener != null) {
                        service.listener.onOrderServicesLoaded(new NetInfo(), null);
                    }
                }


                break;
            case 2001:
                ToastUtil.show(R.string.error_tips_2001);
                break;
            default:
                if (service.listener != null) {
                    NetInfo info = new NetInfo();
                    info.setErrorCode(returnCode);
                    service.listener.onOrderServicesLoaded(info, null);
                }
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {

        if (service.listener != null) {
            service.listener.onOrderServicesLoaded(new NetInfo(), null);
        }

    }
}
