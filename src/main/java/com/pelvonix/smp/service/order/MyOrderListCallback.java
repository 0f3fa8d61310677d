/*
 * Turns the order list response for loadMyOrdersPage into a list for the listener. On code 1000
 * the "body" string is parsed by Gson into MyOrderBody, and its getOrders result goes to
 * onMyOrdersLoaded. A JSON error, an unlisted code or a transport failure shows a toast and sends
 * the same network message to onMessage. Code 2001 shows only its toast.
 */
package com.pelvonix.smp.service.order;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class MyOrderListCallback extends RequestCallBack<String> {
    final OrderServiceImpl service;

    MyOrderListCallback(OrderServiceImpl orderServiceImpl) {
        this.service = orderServiceImpl;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int returnCode = service.isSuccess(responseInfo.result);
        switch (returnCode) {
            case 1000:
                try {
                    String json = new JSONObject(responseInfo.result)
                            .getString("body");
                    Gson gson = new Gson();
                    // The parse happens before the listener check, so it runs even when no
                    // listener is set.
                    MyOrderBody info = gson
                            .fromJson(json, MyOrderBody.class);

                    if (service.listener != null) {
                        service.listener.onMyOrdersLoaded(info.getOrders());
                    }
                } catch (JSONException e) {
                    // The org.json lookup of "body" raises this; the user then sees both a
                    // JSON-error toast and the network message.
                    e.printStackTrace();
                    ToastUtil.show(R.string.json_error);
                    if (service.listener != null) {
                        service.listener.onMessage("网络不给力哦，请检查网络连接");
                    }
                }

                break;
            case 2001:
                ToastUtil.show(R.string.error_tips_2001);
                break;
            default:
                ToastUtil.show(R.string.net_not_avaliable);
                if (service.listener != null) {
                    service.listener.onMessage("网络不给力哦，请检查网络连接");
                }
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {

        ToastUtil.show(R.string.net_not_avaliable);
        if (service.listener != null) {
            service.listener.onMessage("网络不给力哦，请检查网络连接");
        }

    }
}
