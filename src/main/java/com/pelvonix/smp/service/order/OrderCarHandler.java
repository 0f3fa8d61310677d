/*
 * Receives the car found for an order in the 1030 branch of OrderListHandler and brings the
 * locally stored order up to date. It merges the order number, id and vehicle type into the
 * "orderjson" record and stores the car under two preference keys. It then posts a "datachage"
 * event and calls getVkey2 on the service with the car's vehicle id.
 */
package com.pelvonix.smp.service.order;

import android.util.Log;

import com.google.gson.Gson;
import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.entity.OrderSp;
import com.pelvonix.smp.entity.Vehicle;
import com.pelvonix.smp.eventbus.EventPoster;
import com.pelvonix.smp.util.PrefsUtil;

class OrderCarHandler extends EmptyCarStatusListener {
    final OrderListHandler parent;
    final Gson gson;
    final MyOrderBody.Orders orders;
    final OrderServiceImpl service;

    OrderCarHandler(OrderListHandler parent, Gson gson, MyOrderBody.Orders orders, OrderServiceImpl service) {
        this.parent = parent;
        this.gson = gson;
        this.orders = orders;
        this.service = service;
    }

    @Override
    public void onCarUpdated(OrderCar orderCar) {
        super.onCarUpdated(orderCar);
        Log.i("orderCar", orderCar.toString());
        String detailsfromsp = PrefsUtil.getString("orderjson", "");
        Log.i("SP", "车辆数据 所有:" + detailsfromsp);

        // A blank or missing "orderjson" makes Gson return null, so a fresh OrderSp is used
        // instead. A stored record keeps the fields that are not set below.
        OrderSp detailsfromdsp = gson.fromJson(detailsfromsp, OrderSp.class);
        if (detailsfromdsp == null) {
            detailsfromdsp = new OrderSp();
        }
        // The status is written as the fixed value 1030, matching the OrderListHandler branch that
        // creates this handler, rather than being read from the order.
        detailsfromdsp.setOrderStatus(1030);
        detailsfromdsp.setOrderNo(orders.getOrderno());
        detailsfromdsp.setOrderid(orders.getOrderid());
        // A new Vehicle replaces any stored one, so only the type name and image URL remain on the
        // record's vehicle.
        Vehicle vehicle = new Vehicle();
        vehicle.setVehicletypename(orders.getVehicletype().getVehicletypename());
        vehicle.setImgUrl(orders.getVehicletype().getImgurl());
        detailsfromdsp.setVehicle(vehicle);
        PrefsUtil.putString("orderjson", gson.toJson(detailsfromdsp));
        PrefsUtil.putString("CarControlerSP", gson.toJson(orderCar));
        PrefsUtil.putString("OrderCarBodySp", gson.toJson(orderCar));//车辆的详细信息
        EventPoster eventPoster = new EventPoster();
        eventPoster.setMessage("datachage").post();

        // Runs after the preferences are written and the event is posted, so getVkey2 starts with
        // the stored order already updated.
        service.getVkey2(orderCar.getVehicleid());
    }
}
