/*
 * Handles the order detail response for getOrderDetail3. Code 1000 with a non-empty "body" string
 * gives onOrderDetailLoaded(true, parsed OrderDetailBody), and 1001 gives
 * onOrderDetailLoaded(false, null). Code 2001 only shows a toast. An empty body goes to onMessage
 * with a retry message, and an unlisted code goes there with an empty string. The switch sits
 * inside one try, so a JSONException from any branch ends in the same message and toast; a
 * transport failure only shows a toast.
 */
package com.pelvonix.smp.service.order;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.OrderDetailBody;
import com.pelvonix.smp.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailCallback extends RequestCallBack<String> {
    final OrderServiceImpl service;

    OrderDetailCallback(OrderServiceImpl orderServiceImpl) {
        this.service = orderServiceImpl;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int returnCode = service.isSuccess(responseInfo.result);

        try {
            switch (returnCode) {
                case 1000:
                    String json = new JSONObject(responseInfo.result)
                            .getString("body");
                    // TextUtils.isEmpty catches an empty body string before Gson sees it, and that
                    // case becomes a retry message instead of a detail.
                    if (!TextUtils.isEmpty(json)) {
                        Gson gson = new Gson();
                        OrderDetailBody info = gson
                                .fromJson(json, OrderDetailBody.class);
                        if (service.listener != null) {
                            service.listener.onOrderDetailLoaded(true, info);
                        }

                    } else {
                        if (service.listener != null) {
                            service.listener.onMessage("获取订单详情失败，请重试");
                        }

                    }
                    break;
                case 1001:
                    if (service.listener != null) {
                        // The false flag reaches the listener's orderEnd parameter with no detail
                        // body.
                        service.listener.onOrderDetailLoaded(false, null);
                    }

                    break;
                case 2001:
                    ToastUtil.show(R.string.error_tips_2001);
                    break;
                default:
                    if (service.listener != null) {
                        service.listener.onMessage("");
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (service.listener != null) {
                service.listener.onMessage("请升级到最新版本");
            }

            ToastUtil.show(R.string.json_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.show(R.string.net_not_avaliable);

    }
}
