/*
 * Acts on a fresh order list by caching each order's state in shared preferences for the rest of
 * the app. For every order it merges id, number, status and vehicle name and image into the JSON
 * under "orderjson". Then, by status, it fetches order details for 1010 and caches the pick-up and
 * return stations, or for 1030 fetches the customer's car, caches it and requests a vehicle key.
 * An empty list clears the five cached keys, so readers such as PayServiceImp.pay find no order.
 */
package com.pelvonix.smp.service.imp;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.entity.OrderDetailBody;
import com.pelvonix.smp.entity.OrderSp;
import com.pelvonix.smp.entity.Vehicle;
import com.pelvonix.smp.sp.StationSp;
import com.pelvonix.smp.util.SPUtils;

import java.util.List;

/**
 * 客户订单后更新订单状态后续操作
 */
public class UpdataOrdercallback extends OrderCallBackImp {
    public static final String lock = "loce";

    @Override
    public void orderList(List<MyOrderBody.Orders> orderses) {
        // A null list changes nothing; an empty list clears the cache in the else branch below.
        if (orderses != null) {
            if (orderses.size() > 0) {
                // Orders are handled in list order and each one overwrites "orderjson", so after
                // the loop it describes the last order.
                for (int i = 0; i < orderses.size(); i++) {
                    MyOrderBody.Orders orders = orderses.get(i);
                    int status = orders.getOrderstatus();
                    Log.i("orderstatus", status + "订单状态");
                    // Both are final because the anonymous callbacks below capture them.
                    final Gson gson = new Gson();
                    final OrderServiceImp orderServiceImp = new OrderServiceImp();
                    String orderSp_str = SPUtils.getString("orderjson", "");
                    OrderSp orderSp = null;
                    // An empty stored string starts a fresh OrderSp; otherwise stored fields not
                    // set here are carried over.
                    if (orderSp_str.equals("")) {
                        orderSp = new OrderSp();
                    } else {
                        new Gson();
                        orderSp = gson.fromJson(orderSp_str, OrderSp.class);
                    }
                    orderSp.setOrderid(orders.getOrderid());
                    orderSp.setOrderNo(orders.getOrderno());
                    orderSp.setOrderStatus(orders.getOrderstatus());
                    Vehicle vehicle = null;
                    // Reusing the stored Vehicle keeps its other fields; only type name and image
                    // URL are replaced.
                    if (orderSp.getVehicle() == null) {
                        vehicle = new Vehicle();
                    } else {
                        vehicle = orderSp.getVehicle();
                    }
                    vehicle.setVehicletypename(orders.getVehicletypename());
                    vehicle.setImgUrl(orders.getImgUrl());
                    orderSp.setVehicle(vehicle);
                    // Saved before the status switch, so the merged order is stored for every
                    // status, including ones the switch does not handle.
                    SPUtils.putString("orderjson", gson.toJson(orderSp));
                    switch (status) {
                        case 1010:
                            // The detail callback is installed before getOrderDetail is called so
                            // that the result reaches this handler.
                            orderServiceImp.setOrderCallback(new OrderCallBackImp() {
                                @Override
                                public void getOrderDetail(boolean isLogin,
                                                           OrderDetailBody orderDetailBody) {
                                    super.getOrderDetail(isLogin, orderDetailBody);
                                    Log.i("saveorderDetailBody",
                                            orderDetailBody.toString());
                                    /**
                                     * 取车站点
                                     */
                                    StationSp getstationSp = new StationSp();
                                    // The pick-up station's id, name and coordinates are cached as
                                    // JSON under "stationsp".
                                    getstationSp.setStationId(orderDetailBody.getGetstation()
                                            .getStationid());
                                    getstationSp.setStationName(orderDetailBody.getGetstation()
                                            .getStationname());
                                    getstationSp.setLatitude(orderDetailBody.getGetstation()
                                            .getLocation().getLatitude());
                                    getstationSp.setLongitude(orderDetailBody.getGetstation()
                                            .getLocation().getLongitude());
                                    SPUtils.putString("stationsp", gson.toJson(getstationSp));

                                    /**
                                     * 还车站点
                                     */
                                    StationSp returnStationSp = new StationSp();
                                    // The return station is cached the same way under
                                    // "returnstation_sp".
                                    returnStationSp.setStationId(orderDetailBody
                                            .getRetstation().getStationid());
                                    returnStationSp.setStationName(orderDetailBody
                                            .getRetstation().getStationname());
                                    returnStationSp.setLatitude(orderDetailBody
                                            .getRetstation().getLocation().getLatitude());
                                    returnStationSp.setLongitude(orderDetailBody
                                            .getRetstation().getLocation().getLongitude());
                                    SPUtils.putString("returnstation_sp",
                                            gson.toJson(returnStationSp));
                                }
                            });
                            /**
                             * 获取订单详情
                             */
                            orderServiceImp.getOrderDetail(orders.getOrderid(),
                                    orders.getOrderno());
                            break;
                        case 1030:
                            /**
                             * 获取车辆信息
                             */
                            CarControlerServiceImp carControlerServiceImp = new CarControlerServiceImp();
                            // The car callback is set before getmyCar, which is called with the id
                            // stored under "customerid", or an empty string if absent.
                            carControlerServiceImp.setCarControlerCallbackImp(new CarControlerCallbackImp() {
                                @Override
                                public void getmyCar(OrderCar orderCar) {
                                    super.getmyCar(orderCar);
                                    Log.i("orderCar", orderCar.toString());
                                    String orderSp_str = SPUtils.getString("orderjson", "");
                                    OrderSp orderSp = gson.fromJson(orderSp_str, OrderSp.class);
                                    if (orderSp == null) orderSp = new OrderSp();
                                    orderSp.setOrderStatus(1030);
                                    // The car is cached as JSON under "CarControlerSP", and its
                                    // vehicle id is then passed to getVeky on the same
                                    // OrderServiceImp.
                                    SPUtils.putString("CarControlerSP", gson.toJson(orderCar));
                                    orderServiceImp.getVeky(orderCar.getVehicleid());
                                }
                            });
                            carControlerServiceImp.getmyCar(SPUtils.getString("customerid", ""));
                            break;
                        case 1050:
                            // This case writes "orderjson" again with status 1050 and the id and
                            // number already set above.
                            if (orderSp == null) orderSp = new OrderSp();
                            orderSp.setOrderStatus(1050);
                            orderSp.setOrderNo(orders.getOrderno());
                            orderSp.setOrderid(orders.getOrderid());
                            SPUtils.putString("orderjson", gson.toJson(orderSp));
                    }
                }

            } else {
                // With no orders, all five cached keys are reset to empty strings rather than
                // removed, so readers get their empty default.
                SPUtils.putString("stationsp", "");
                SPUtils.putString("returnstation_sp", "");
                SPUtils.putString("orderjson", "");
                SPUtils.putString("CarControlerSP", "");
                SPUtils.putString("VKEY", "");

            }
        }
    }

    private void getList(List<MyOrderBody.Orders> orderses, Context context) {
    }
}
