/*
 * Handles the create-order response sent by OrderServiceImpl.postOrder. On code 1000 it reads
 * orderno, orderid and createtime from the JSON body and merges them into the OrderSp record kept
 * as JSON under the "orderjson" preference, with order status 1010. It saves the whole body under
 * "ORDER_CREATE_RES" and then calls onOrderCreated. Each listed error code shows its own toast and
 * passes a message to onMessage, and unlisted codes pass the getEroorinfo text. GetCarCallback and
 * ReturnCarCallback later rewrite the same record's status to 1030 and 1050.
 */
package com.pelvonix.smp.service.order;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.OrderSp;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class CreateOrderCallback extends RequestCallBack<String> {
    final OrderServiceImpl service;

    CreateOrderCallback(OrderServiceImpl orderServiceImpl) {
        this.service = orderServiceImpl;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int returnCode = service.isSuccess(responseInfo.result);
        switch (returnCode) {

            case 1000:
                if (service.listener != null) {
                    try {
                        // getJSONObject and getString throw JSONException when a key is missing,
                        // which skips both preference writes and the onOrderCreated call.
                        JSONObject bj = new JSONObject(responseInfo.result)
                                .getJSONObject("body");
                        String orderno = bj.getString("orderno");
                        String orderId = bj.getString("orderid");
                        String createTime = bj.getString("createtime");
                        String orderStors = PrefsUtil.getString(
                                "orderjson", "");
                        Gson gson = new Gson();
                        // Gson yields null for the empty default when nothing is stored, so a new
                        // record is made; an existing record keeps its other fields and only these
                        // four are overwritten.
                        OrderSp sp = gson.fromJson(orderStors, OrderSp.class);
                        if (sp == null) {
                            sp = new OrderSp();
                        }
                        sp.setOrderNo(orderno);
                        sp.setOrderid(orderId);
                        sp.setCreatetime(createTime);
                        sp.setOrderStatus(1010);
                        PrefsUtil.putString("orderjson", gson.toJson(sp));
                        // 保存下单返回的完整订单信息
                        PrefsUtil.putString("ORDER_CREATE_RES", bj.toString());
                        // The listener is told only after both preference writes, so its handler
                        // can already read the stored order.
                        service.listener.onOrderCreated(orderno, orderId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case 2001:

                service.listener.onMessage("网络问题");

                break;
            case 4010:
                ToastUtil.show("未进行实名认证");
                service.listener.onMessage("未进行实名认证");
                break;
            case 5000:
                ToastUtil.show("保证金不足请充值保证金");
                // For 5000, 5001 and 5002 the listener receives the code itself as a string, while
                // the other branches pass message text.
                service.listener.onMessage("" + 5000);
                break;
            case 5001:
                ToastUtil.show("车型不存在");
                service.listener.onMessage("5001");

                break;
            case 5002:
                ToastUtil.show("网点不存在");
                service.listener.onMessage("5002");

                break;
            case 5003:
                ToastUtil.show("该网点暂时还没有可用车辆");
                service.listener.onMessage("该网点暂时还没有可用车辆");
                break;
            case 5004:
                service.listener.onMessage("有未完成订单，不能预定");
                ToastUtil.show("有未完成订单，不能预定");
                break;
            default:
                service.listener.onMessage(service
                        .getEroorinfo(responseInfo.result));
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {

        ToastUtil.show(R.string.net_not_avaliable);
        service.listener.onMessage("网络问题");
    }

}
