/*
 * Sends order requests through OderLoadApi and CarControlerApi: creating, listing and viewing
 * orders, picking up and returning a car, cancelling, price estimates and the quote items a
 * station offers. Each asynchronous response is turned into calls on one registered OrderCallBack.
 * Each success handler takes a numeric status from the inherited isSuccess, parses the "body" JSON
 * with org.json and Gson, and branches on that status. postOder, getCar and returnCar share a
 * cached OrderSp stored as JSON under the "orderjson" preference key, and each overwrites its
 * order status. getCar chains into getVeky, which stores a vehicle key under "VKEY".
 */
package com.pelvonix.smp.service.imp;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.CalcrentalEntity;
import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.entity.OderbudgetPrice;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.entity.OrderDetailBody;
import com.pelvonix.smp.entity.OrderSp;
import com.pelvonix.smp.net.CarControlerApi;
import com.pelvonix.smp.net.NetInfo;
import com.pelvonix.smp.net.OderLoadApi;
import com.pelvonix.smp.service.BaseService;
import com.pelvonix.smp.service.OrderCallBack;
import com.pelvonix.smp.service.OrderService;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * customerid and sessionkey, used by every request below, are inherited from BaseService, and so
 * are isSuccess and getEroorinfo. The shorter overloads fill in that inherited customerid instead
 * of taking one.
 */
public class OrderServiceImp extends BaseService implements OrderService {


    /**
     * The single listener that all responses are delivered to. Handlers read this field when a
     * response arrives, not when the request is sent, so a request already in flight reports to
     * whichever listener is set at that moment. A null listener silences most callbacks, but the
     * toasts still show.
     */
    private OrderCallBack orderCallback = null;
    final String TAG = "OrderServiceImp";


    @Override
    public void postOder(String customerid, String stationid, String retStationid, String vehicletypeid, Date gettime, Date rettime, List<String> serviceitems) {

        // The request is sent when a customer id is present, or when no callback is set. The else
        // branch runs only when the id is null or empty and a callback exists, so it can report
        // the not-logged-in message without a null check.
        if ((customerid != null && !customerid.equals("")) || orderCallback == null) {

            // The null between vehicletypeid and gettime fills an extra OderLoadApi parameter that
            // this method does not supply.
            new OderLoadApi().postOder(customerid, sessionkey, stationid, retStationid, vehicletypeid, null, gettime, rettime, serviceitems, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    int status = isSuccess(responseInfo.result);
                    switch (status) {
                        case 1000:
                            if (orderCallback != null) {
                                try {
                                    // On status 1000 the body must hold both orderno and orderid.
                                    // A missing key throws JSONException, which is only printed,
                                    // so the listener then receives neither onPostOrder nor an
                                    // error.
                                    JSONObject body = new JSONObject(responseInfo.result).getJSONObject("body");
                                    String orderNo = body.getString("orderno");
                                    String orderid = body.getString("orderid");


                                    // Merges into any previously cached OrderSp instead of
                                    // replacing it, so fields set elsewhere survive. An empty or
                                    // absent cache makes Gson return null, which the next check
                                    // replaces with a new OrderSp.
                                    String orderSpGson = SPUtils.getString("orderjson", "");
                                    Gson gson = new Gson();
                                    OrderSp orderSp = gson.fromJson(orderSpGson, OrderSp.class);
                                    if (orderSp == null) {
                                        orderSp = new OrderSp();

                                    }
                                    orderSp.setOrderNo(orderNo);
                                    orderSp.setOrderid(orderid);
                                    // Status 1010 is written here. getCar later writes 1030 and
                                    // returnCar writes 1050 into the same cached record.
                                    orderSp.setOrderStatus(1010);


                                    String savestr = gson.toJson(orderSp);
                                    SPUtils.putString("orderjson", savestr);
                                    // The raw body is kept as text under ORDER_CREATE_RES,
                                    // separately from the merged OrderSp.
                                    SPUtils.putString("ORDER_CREATE_RES", body.toString());
                                    orderCallback.onPostOrder(orderNo, orderid);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        // For each known rejection a toast is shown and netEorre is called. 5000
                        // to 5002 forward the numeric code as a string, while 5003, 4010 and 5004
                        // forward the message text, so a listener cannot rely on a single format.
                        case 5000:
                            ToastUtil.show("保证金不足请充值保证金");
                            if (orderCallback != null) {
                                orderCallback.netEorre("5000");
                            }
                            break;
                        case 5001:
                            ToastUtil.show("车型不存在");
                            if (orderCallback != null) {
                                orderCallback.netEorre("5001");
                            }
                            break;
                        case 5002:
                            ToastUtil.show("网点不存在");
                            if (orderCallback != null) {
                                orderCallback.netEorre("5002");
                            }
                            break;
                        case 5003:
                            ToastUtil.show("该网点暂时还没有可用车辆");
                            if (orderCallback != null) {
                                orderCallback.netEorre("该网点暂时还没有可用车辆");
                            }


                            break;

                        //未进行实名认证
                        case 4010:
                            ToastUtil.show("未进行实名认证");
                            if (orderCallback != null) {
                                orderCallback.netEorre("未进行实名认证");
                            }

                            break;

                        case 5004:
                            if (orderCallback != null) {
                                orderCallback.netEorre("有未完成订单，不能预定");
                            }
                            ToastUtil.show("有未完成订单，不能预定");

                            break;
                        // Any other status forwards the server's error text, taken from the
                        // response by getEroorinfo.
                        default:
                            if (orderCallback != null) {
                                orderCallback.netEorre(getEroorinfo(responseInfo.result));
                            }
                            break;
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                    // Transport failures show the network-unavailable toast and report a fixed
                    // network message. Status handling is skipped because there is no response
                    // body.
                    ToastUtil.show(R.string.net_not_avaliable);
                    if (orderCallback != null) {
                        orderCallback.netEorre("网络问题");
                    }


                }
            });

        } else {
            orderCallback.netEorre("用户没有登录");
        }

    }

    @Override
    public void postOder(String stationid, String retStationid, String vehicletypeid, Date gettime, Date rettime, List<String> serviceitems) {

        // Delegates to the full overload with the inherited customerid, so the same login guard
        // applies.
        postOder(customerid, stationid, retStationid, vehicletypeid, gettime, rettime, serviceitems);

    }

    @Override
    public void getOrderList(String customerid, int page, String pageSize) {
        // Passes null as the status list, so both short overloads reach the same request as the
        // four-argument form.
        getOrderList(customerid, page, pageSize, null);

    }

    @Override
    public void getOrderList(int page, String pageSize) {

        getOrderList(customerid, page, pageSize, null);
    }

    @Override
    public void getOrderList(String customerid, int page, String pageSize, List<String> status) {


        // Same guard as postOder: with no callback set, the request goes out even without a
        // customer id.
        if ((customerid != null && !customerid.equals("")) || orderCallback == null) {
            new OderLoadApi().getMyOrder(customerid, sessionkey, status, page, pageSize, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    int status = isSuccess(responseInfo.result);
                    switch (status) {
                        case 1000:
                            try {
                                // Only the orders list of the parsed MyOrderBody is handed to the
                                // listener; the rest of the body is dropped.
                                String body = new JSONObject(responseInfo.result)
                                        .getString("body");
                                Gson gson = new Gson();
                                MyOrderBody myorderbody = gson.fromJson(body, MyOrderBody.class);
                                if (orderCallback != null) {
                                    orderCallback.orderList(myorderbody.getOrders());
                                }

                            } catch (JSONException e) {

                                e.printStackTrace();
                                ToastUtil.show(R.string.json_error);
                                // In this method the message passed to netEorre is the literal
                                // text "R.string.net_not_avaliable", not the resolved resource
                                // string, while the toast uses the resource id.
                                if (orderCallback != null) {
                                    orderCallback.netEorre("R.string.net_not_avaliable");
                                }
                            }
                            break;
                        // Every non-1000 status, including business rejections from the server, is
                        // reported the same way as a network failure.
                        default:
                            ToastUtil.show(R.string.net_not_avaliable);
                            if (orderCallback != null) {
                                orderCallback.netEorre("R.string.net_not_avaliable");
                            }
                            break;
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.show(R.string.net_not_avaliable);
                    if (orderCallback != null) {
                        orderCallback.netEorre("R.string.net_not_avaliable");
                    }
                }
            });
        } else {
            orderCallback.netEorre("用户没有登录");
        }
    }

    @Override
    public void getOrderDetail(String customerid, String orderid, String orderno) {

        if ((customerid != null && !customerid.equals("")) || orderCallback == null) {
            new OderLoadApi().getOrderDetail(customerid, sessionkey, orderid, orderno, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    // Here the switch sits inside the try, so a JSONException from the 1000 branch
                    // is caught below and reported through netEorre as well as a toast.
                    int status = isSuccess(responseInfo.result);
                    try {
                        switch (status) {
                            case 1000:
                                String body = new JSONObject(responseInfo.result)
                                        .getString("body");
                                Gson gson = new Gson();
                                OrderDetailBody orderdetail = gson.fromJson(body, OrderDetailBody.class);
                                if (orderCallback != null) {
                                    orderCallback.getOrderDetail(true, orderdetail);
                                }
                                break;
                            // Status 1001 reports an unsuccessful lookup with a null detail. Every
                            // other status goes to netEorre with an empty string.
                            case 1001:
                                if (orderCallback != null) {
                                    orderCallback.getOrderDetail(false, null);

                                }
                                break;


                            default:
                                if (orderCallback != null) {
                                    orderCallback.netEorre("");
                                }
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (orderCallback != null) {
                            orderCallback.netEorre("xxxxx");
                        }
                        ToastUtil.show(R.string.json_error);
                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // On transport failure only a toast is shown; the listener is not notified, so
                    // nothing arrives for this request.
                    ToastUtil.show(R.string.net_not_avaliable);
                }
            });
        } else {
            orderCallback.netEorre("用户没有登录");
        }


    }

    @Override
    public void getOrderDetail(String orderid, String orderno) {
        getOrderDetail(customerid, orderid, orderno);
    }

    @Override
    public void getCar(String orderid) {


        // Unlike the other requests, this guard checks the order id, not the customer id. An empty
        // or null id only shows a toast and never reaches the listener.
        if (orderid != null && !orderid.equals("")) {
            new OderLoadApi().getCarByOrderId(customerid, sessionkey, orderid, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    int status = isSuccess(responseInfo.result);
                    Log.i("getcar", responseInfo.result);
                    switch (status) {
                        case 1000:
                            try {
                                // The vehicle object is cached as raw text under CarControlerSP
                                // before any parsing, so the cached form matches the server output
                                // exactly.
                                String body = new JSONObject(responseInfo.result).getJSONObject("body").getString("vehicle");
                                SPUtils.putString("CarControlerSP", body);
                                String orderspStr = SPUtils.getString("orderjson", "");
                                Gson gson = new Gson();
                                OrderSp orderSp = gson.fromJson(orderspStr, OrderSp.class);
                                if (orderSp == null) {
                                    orderSp = new OrderSp();
                                }
                                // Status 1030 is stored whether or not a listener is set.
                                orderSp.setOrderStatus(1030);
                                SPUtils.putString("orderjson", gson.toJson(orderSp));
                                // Parsing into OrderCar and the key fetch through getVeky run only
                                // when a listener is set, so without one the vehicle key is never
                                // requested.
                                if (orderCallback != null) {
                                    OrderCar orderCarBody = gson.fromJson(body, OrderCar.class);
                                    orderCallback.getCar(orderCarBody);
                                    // Chains a second request that stores the vehicle key for the
                                    // vehicle just assigned to this order.
                                    getVeky(orderCarBody.getVehicleid());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                            break;
                        //订单不存在
                        case 5005:
                            ToastUtil.show("取车失败：订单不存在");
                            if (orderCallback != null) {
                                orderCallback.orderError(5005, "订单不存在");
                            }
                            break;
                        //未到取车时间
                        case 5007:
                            ToastUtil.show("未到取车时间,请稍后取车");
                            if (orderCallback != null) {
                                orderCallback.orderError(5007, "系统正在给你分配车辆");
                            }
                            break;
                        case 5008:
                            ToastUtil.show("取车失败");
                            if (orderCallback != null) {
                                orderCallback.orderError(5008, "系统正在给你分配车辆");
                            }
                            break;
                        //订单已经取消
                        case 5009:
                            ToastUtil.show("订单已经取消");
                            if (orderCallback != null) {
                                orderCallback.orderError(5009, "已经取消");
                            }
                            break;


                        // Unknown statuses toast the server's error text but always report the
                        // fixed code 2001 to the listener.
                        default:
                            ToastUtil.show(getEroorinfo(responseInfo.result));
                            if (orderCallback != null) {
                                orderCallback.orderError(2001, "未知错误");
                            }
                            break;
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.show(R.string.net_not_avaliable);
                    if (orderCallback != null) {
                        orderCallback.netEorre("网络问题");
                    }
                }
            });
        } else {
            ToastUtil.show("订单不存在，或者已经取消");
        }

    }


    @Override
    public void getCalcorder(String orderid) {
        // There is no login guard here, and the argument order for this call is customerid,
        // orderid, sessionkey. Only status 1000 is handled; other statuses and transport failures
        // produce no callback.
        new OderLoadApi().getbudgetPrice(customerid, orderid, sessionkey, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int status = isSuccess(responseInfo.result);
                Log.i("getCalcorder", status + "getCalcorder");
                switch (status) {
                    case 1000:
                        try {
                            String body = new JSONObject(responseInfo.result).getString("body");
                            if (orderCallback != null) {
                                Gson gson = new Gson();
                                OderbudgetPrice oderbudgetPrice = gson.fromJson(body, OderbudgetPrice.class);
                                orderCallback.getBudgetPrice(oderbudgetPrice);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();


                        }
                        break;


                }


            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    @Override
    public void cancelOrder(String orderNO) {
        // Any status other than 1000 reports cancelOrder(false). A transport failure goes to
        // netEorre instead, so the listener has to handle both paths.
        new OderLoadApi().cancelOrder(customerid, orderNO, sessionkey, new RequestCallBack<String>() {


            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                int status = isSuccess(responseInfo.result);

                Log.i("result", responseInfo.result);
                switch (status) {
                    case 1000:

                        if (orderCallback != null) {
                            orderCallback.cancelOrder(true);
                        }

                        break;

                    default:
                        if (orderCallback != null) {
                            orderCallback.cancelOrder(false);
                        }
                        break;
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (orderCallback != null) {
                    orderCallback.netEorre("网络错误");
                }
            }
        });
    }

    @Override
    public void getVeky(String vehicleid) {

        CarControlerApi carControlerApi = new CarControlerApi();
        // On status 1000 the whole body string is stored under VKEY. Other statuses, JSON errors
        // and transport failures leave any earlier VKEY value untouched.
        carControlerApi.getVkey(customerid, vehicleid, sessionkey, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int status = isSuccess(responseInfo.result);
                // the response carries the vehicle key, so only the status is logged
                Log.i("TAG", status + "getVkey");
                switch (status) {
                    case 1000:
                        try {
                            String body = new JSONObject(responseInfo.result).getString("body");
                            SPUtils.putString("VKEY", body);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        break;
                }


            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });

    }

    @Override
    public void returnCar(String orderid, String vehicleid, String latitude, String longtitude) {
        // The null before the callback fills an extra backCar parameter that this method does not
        // supply.
        new OderLoadApi().backCar(orderid, customerid, sessionkey, vehicleid, latitude, longtitude, null, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                int status = isSuccess(responseInfo.result);
                Log.i("return_car", status + "status");
                switch (status) {
                    case 1000:
                        // The same read-merge-write of the cached OrderSp as in postOder, here
                        // recording status 1050 before the success toast.
                        String ordersp_str = SPUtils.getString("orderjson", "");
                        Gson gson = new Gson();
                        OrderSp orderSp = gson.fromJson(ordersp_str, OrderSp.class);
                        if (orderSp == null) {
                            orderSp = new OrderSp();

                        }
                        orderSp.setOrderStatus(1050);
                        SPUtils.putString("orderjson", gson.toJson(orderSp));

                        ToastUtil.show("还车成功");
                        if (orderCallback != null) {
                            orderCallback.backCar(true);
                        }
                        break;
                    // Rejections go to orderError with the server's own status and error text. A
                    // transport failure instead reports backCar(false).
                    default:

                        if (orderCallback != null) {
                            orderCallback.orderError(status, getEroorinfo(responseInfo.result));
                        }

                        break;

                }


            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.show(R.string.net_not_avaliable);

                if (orderCallback != null) {
                    orderCallback.backCar(false);
                }
            }
        });
    }

    @Override
    public void recommendedCar(double longitude, double latitude) {
        // The response is only logged on status 1000; the listener is never called for this
        // request.
        new OderLoadApi().recommendedCar(customerid, sessionkey, longitude, latitude, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int status = isSuccess(responseInfo.result);
                switch (status) {
                    case 1000:
                        Log.i("recommendedCar", responseInfo.result);


                        break;


                }


            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    @Override
    public void getFirstOrder() {
        // Fetches page 1 with a page size of "1" and no status list, then issues a second request
        // for the detail of that single order.
        new OderLoadApi().getMyOrder(customerid, sessionkey, null, 1, "1", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int status = isSuccess(responseInfo.result);
                switch (status) {
                    case 1000:
                        String body = null;
                        try {
                            body = new JSONObject(responseInfo.result)
                                    .getString("body");

                            Gson gson = new Gson();

                            MyOrderBody myorderbody = gson.fromJson(body, MyOrderBody.class);
                            // The break here leaves the switch, so a missing or empty order list
                            // ends the request without any callback.
                            if (myorderbody == null || myorderbody.getOrders() == null || myorderbody.getOrders().isEmpty()) {
                                break;
                            }
                            MyOrderBody.Orders orders = myorderbody.getOrders().get(0);

                            // The detail result is delivered through getFirstOrder, not
                            // getOrderDetail. Non-1000 statuses, parse errors and transport
                            // failures of this inner request are all dropped without a callback.
                            new OderLoadApi().getOrderDetail(customerid, sessionkey, orders.getOrderid(), orders.getOrderno(), new RequestCallBack<String>() {
                                @Override
                                public void onSuccess(ResponseInfo<String> responseInfo) {

                                    int status = isSuccess(responseInfo.result);
                                    switch (status) {
                                        case 1000:
                                            String body = null;
                                            try {
                                                body = new JSONObject(responseInfo.result)
                                                        .getString("body");
                                                Gson gson = new Gson();
                                                OrderDetailBody orderdetail = gson.fromJson(body, OrderDetailBody.class);
                                                if (orderCallback != null) {
                                                    orderCallback.getFirstOrder(true, orderdetail);
                                                }
                                            } catch (Exception e) {

                                            }


                                            break;


                                    }


                                }

                                @Override
                                public void onFailure(HttpException e, String s) {

                                }
                            });


                        } catch (JSONException e) {

                        }


                        break;


                }

            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });

    }

    @Override
    public void getCalcrental(String stationid, String vehicletypeid, String gettime, String rettime, List<String> orderServiceitem) {
        // gettime and rettime are passed as strings here, unlike the Date values in postOder.
        new OderLoadApi().getCalcrental(customerid, sessionkey, stationid, vehicletypeid, gettime, rettime, orderServiceitem, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.d("OrderServiceImp", "onSuccess() returned: " + responseInfo.result);
                int status = isSuccess(responseInfo.result);
                switch (status) {
                    case 1000:
                        try {
                            String jsonstr = new JSONObject(responseInfo.result).getString("body");
                            Gson gson = new Gson();
                            CalcrentalEntity calcrentalEntity = gson.fromJson(jsonstr, CalcrentalEntity.class);
                            if (orderCallback != null) {
                                orderCallback.getCalcrentalEntity(calcrentalEntity, true);
                            }
                        } catch (Exception e) {
                            if (orderCallback != null) {
                                CalcrentalEntity calcrentalEntity = new CalcrentalEntity();
                                calcrentalEntity.setAmount("计算失败");
                                orderCallback.getCalcrentalEntity(calcrentalEntity, false);
                            }
                            e.printStackTrace();
                        }
                        break;


                    default:
                        if (orderCallback != null) {
                            CalcrentalEntity calcrentalEntity = new CalcrentalEntity();
                            calcrentalEntity.setAmount("计算失败");
                            orderCallback.getCalcrentalEntity(calcrentalEntity, false);
                        }


                        break;
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (orderCallback != null) {
                    CalcrentalEntity calcrentalEntity = new CalcrentalEntity();
                    calcrentalEntity.setAmount("计算失败");
                    orderCallback.getCalcrentalEntity(calcrentalEntity, false);
                }
            }
        });
    }

    public OrderCallBack getOrderCallback() {
        return orderCallback;
    }

    /**
     * Call this before issuing requests whose results are wanted. Replacing the listener redirects
     * responses that are still pending.
     */
    public void setOrderCallback(OrderCallBack orderCallback) {
        this.orderCallback = orderCallback;
    }

    /**
     * 清除本地保存的订单
     */
    public void clearOrdersp() {
        // After this write, later fromJson reads of "orderjson" yield null, so postOder, getCar
        // and returnCar each start from a new OrderSp.
        SPUtils.putString("orderjson", "");
    }

    /**
     * 更新订单数据
     */
    public void updateOrderData(String customerid) {
        // Fetches page 1 with size "1" through getOrderList, so the result arrives through the
        // listener's orderList callback, subject to the same login guard.
        getOrderList(customerid, 1, "1");

    }

    /**
     * 获得当前网点可用的报价项目
     *
     * @param stationid
     */
    public void getOrderService(String stationid) {
        // This request sends only the station id, without the customer id or session key.
        new OderLoadApi().getOrderService(stationid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int status = isSuccess(responseInfo.result);
                switch (status) {
                    case 1000:

                        try {
                            // NetInfo is marked OK before parsing starts. The failure paths below
                            // send a new NetInfo on which setIsOK(true) is never called.
                            NetInfo netInfo = new NetInfo();
                            netInfo.setIsOK(true);
                            // optJSONObject returns null when "body" is missing, and the chained
                            // optJSONArray call then throws NullPointerException. That exception
                            // is caught by the catch of Exception below, as is a missing "list".
                            JSONArray jsonArray = new JSONObject(responseInfo.result)
                                    .optJSONObject("body")
                                    .optJSONArray("list");
                            Gson gson = new Gson();
                            // The fully qualified name is needed because the service interface
                            // com.pelvonix.smp.service.OrderService, implemented by this class, has
                            // the same simple name as this entity.
                            List<com.pelvonix.smp.entity.OrderService> orderServices = new ArrayList<>();
                            // Each array element's string form is parsed by Gson on its own, so
                            // one malformed element sends the whole result to the catch branch
                            // with a null list.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                orderServices.add(gson.fromJson(jsonArray.getString(i), com.pelvonix.smp.entity.OrderService.class));
                            }
                            if (orderCallback != null) {
                                orderCallback.getOrderService(netInfo, orderServices);
                            }
                        }catch (Exception e){
                            if (orderCallback != null) {
                                orderCallback.getOrderService(new NetInfo(), null);
                            }
                        }


                        break;
                    default:
                        if (orderCallback != null) {
                            NetInfo netInfo = new NetInfo();
                            // Rejections carry the server status in errorCode. A transport failure
                            // and a parse failure both send a plain NetInfo with a null list, so
                            // errorCode is the only thing that marks a server-side rejection.
                            netInfo.setErrorCode(status);
                            orderCallback.getOrderService(netInfo, null);
                        }


                        break;

                }


            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The same plain NetInfo with a null list is sent as on a parse failure, so the
                // listener cannot tell these two cases apart.
                if (orderCallback != null) {
                    orderCallback.getOrderService(new NetInfo(), null);
                }
            }
        });


    }


}
