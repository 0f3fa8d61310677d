/*
 * Syncs the customer's order list into local preferences and starts follow-up requests according
 * to each order's status. For each order it first merges the id, number, status and vehicle type
 * into the "orderjson" record. Status 1010 then fetches the detail through OrderDetailHandler,
 * 1030 stores the order and its return station and loads the car through OrderCarHandler, and 1050
 * rewrites the record with a fresh vehicle. An empty list clears the stored station, order,
 * car-control and "VKEY" entries, while a null list changes nothing.
 */
package com.pelvonix.smp.service.order;

import android.util.Log;

import com.google.gson.Gson;
import com.pelvonix.smp.App;
import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.entity.OrderSp;
import com.pelvonix.smp.entity.Vehicle;
import com.pelvonix.smp.sp.StationSp;
import com.pelvonix.smp.util.PrefsUtil;

import java.util.List;

public class OrderListHandler extends EmptyOrderCallback {
    public static final String TAG = "loce";

    @Override
    public void onMyOrdersLoaded(List<MyOrderBody.Orders> orders) {
        // A null list falls through both checks, so nothing is read or cleared.
        if (orders != null) {
            if (orders.size() > 0) {

                // Every order writes the same "orderjson" key, so with several orders the record
                // ends up describing the last one. Replies that arrive later, such as
                // OrderCarHandler's, can write it again.
                for (MyOrderBody.Orders body : orders) {
                    int orderstatus1 = body.getOrderstatus();
                    if (App.DEBUG) Log.e("UpdataOrdercallback", orderstatus1 + "订单状态");

                    Gson gson = new Gson();
                    // A new service per order keeps each order's listener separate, because
                    // setListener replaces the listener on that instance.
                    OrderServiceImpl orderService = new OrderServiceImpl();
                    String orderjson = PrefsUtil.getString("orderjson", "");
                    OrderSp orderdetilssp;

                    // When nothing is stored a fresh OrderSp is used; otherwise the stored record
                    // is parsed and updated in place.
                    if (!orderjson.equals("")) {
                        new Gson();
                        orderdetilssp = gson.fromJson(orderjson, OrderSp.class);
                    } else orderdetilssp = new OrderSp();

                    orderdetilssp.setOrderid(body.getOrderid());//本地保存
                    orderdetilssp.setOrderNo(body.getOrderno());
                    orderdetilssp.setOrderStatus(body.getOrderstatus());
                    // A stored vehicle object is reused when present, so only its type name and
                    // image URL change and its other fields survive.
                    if (orderdetilssp.getVehicle() == null) {
                        Vehicle vehicle = new Vehicle();
                        vehicle.setVehicletypename(body.getVehicletypename());
                        vehicle.setImgUrl(body.getImgUrl());
                        orderdetilssp.setVehicle(vehicle);
                    } else {
                        Vehicle vehicle = orderdetilssp.getVehicle();
                        vehicle.setVehicletypename(body.getVehicletypename());
                        vehicle.setImgUrl(body.getImgUrl());
                        orderdetilssp.setVehicle(vehicle);
                    }
                    // Written before the status switch, so OrderCarHandler, which reads
                    // "orderjson" again, starts from this order's id and number.
                    PrefsUtil.putString("orderjson", gson.toJson(orderdetilssp));


                    switch (orderstatus1) {
                        case 1010:
                            // setListener must come before the request so that the detail reply
                            // reaches OrderDetailHandler, which stores both stations.
                            OrderDetailHandler orderDetailHandler = new OrderDetailHandler(this, gson);
                            orderService.setListener(orderDetailHandler);
                            orderService.getOrderDetailForCustomer(body.getOrderid(), body.getOrderno());
                            break;

                        case 1030:

                            // Saves the first order of the list as "now_order", whichever order
                            // this iteration is handling. The size check always holds here because
                            // of the check above.
                            if (orders.size() > 0)
                                PrefsUtil.putString("now_order", gson.toJson(orders.get(0)));

                            StationSp returnstationsp = new StationSp();
                            // The return station is taken from the list entry itself, through
                            // getId and getLongtitude. OrderDetailHandler writes the same key from
                            // the detail reply.
                            returnstationsp.setStationId(body.getRetstation().getId());
                            returnstationsp.setStationName(body.getRetstation().getStationname());
                            returnstationsp.setLatitude(body.getRetstation().getLatitude());
                            returnstationsp.setLongitude(body.getRetstation().getLongtitude());
                            PrefsUtil.putString("returnstation_sp", gson.toJson(returnstationsp));


                            OrderCarHandler orderCarHandler = new OrderCarHandler(this, gson, body, orderService);
                            CarControlService carControlService = new CarControlService();
                            carControlService.setListener(orderCarHandler);
                            // The stored customer id is passed to loadMyCar. The car reply goes to
                            // OrderCarHandler, which then calls getVkey2 on this order's service.
                            String customerid = PrefsUtil.getString("customerid", "");

                            carControlService.loadMyCar(customerid);

                            break;

                        case 1050:
                            if (orderdetilssp == null) {
                                orderdetilssp = new OrderSp();
                            }
                            orderdetilssp.setOrderStatus(1050);
                            orderdetilssp.setOrderNo(body.getOrderno());
                            orderdetilssp.setOrderid(body.getOrderid());
                            // Unlike the merge above, this builds a new Vehicle from the order's
                            // vehicletype, replacing the stored one before the record is written
                            // again.
                            Vehicle vehicle = new Vehicle();
                            vehicle.setVehicletypename(body.getVehicletype().getVehicletypename());
                            vehicle.setImgUrl(body.getVehicletype().getImgurl());
                            orderdetilssp.setVehicle(vehicle);
                            PrefsUtil.putString("orderjson", gson.toJson(orderdetilssp));
                            break;
                    }
                }

            } else {
                // An empty but non-null list clears these five keys. "now_order" and
                // "OrderCarBodySp" are left as they are.
                PrefsUtil.putString("stationsp", "");//站点信息
                PrefsUtil.putString("returnstation_sp", "");
                PrefsUtil.putString("orderjson", "");//本地存有的订单信息
                PrefsUtil.putString("CarControlerSP", "");
                PrefsUtil.putString("VKEY", "");

            }
        }
    }
}
