/*
 * Handles the order-creation response for OrderSelecterActivity. onMessage turns server messages
 * into actions: the login screen, a refresh of the user's orders, the deposit screen, the identity
 * check screen, or a toast for any other non-empty text. onOrderCreated stores the new order, the
 * chosen vehicle and the pickup station in preferences under "orderjson" and "stationsp". It then
 * finishes the screen and broadcasts "orderdata_chage". The loading dialog is dismissed on both
 * paths.
 */
package com.pelvonix.smp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvonix.smp.entity.OrderSp;
import com.pelvonix.smp.entity.Vehicle;
import com.pelvonix.smp.service.ActivityNavigator;
import com.pelvonix.smp.service.order.EmptyOrderCallback;
import com.pelvonix.smp.service.order.OrderServiceImpl;
import com.pelvonix.smp.sp.StationSp;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

class OrderSelecterCallback extends EmptyOrderCallback {
  final OrderSelecterActivity activity;

  final OrderServiceImpl orderService;

  OrderSelecterCallback(OrderSelecterActivity activity, OrderServiceImpl orderService) {
    this.activity = activity;
    this.orderService = orderService;
  }

  @Override
  public void onMessage(String code) {
    super.onMessage(code);

    activity.loadingDialog.dismiss();

    // The branches are tested in order and only the first match acts. An empty message matches
    // none of them and produces no toast.
    if (code.equals("用户没有登录")) {
      new ActivityNavigator().openLogin((Context) activity.activity);
    }else if (code.equals("有未完成订单，不能预定")) {
      // The listener on the shared orderService is swapped before the refresh, so the order list
      // result goes to OrderSelecterListCallback, which closes the screen, and not to this
      // callback.
      orderService.setListener(new OrderSelecterListCallback(this));
      orderService.refreshMyOrders(orderService.customerid);
    }else if (code.equals("5000")) {
      new ActivityNavigator().openDeposit(activity);
    } else if (code.equals("未进行实名认证")) {
      new ActivityNavigator().openCheckId((Context) activity);
    } else if (!TextUtils.isEmpty(code)) {
      ToastUtil.show(code);
    }

  }

  @Override
  public void onOrderCreated(String message, String orderId) {
    super.onOrderCreated(message, orderId);

    ToastUtil.show("订单提交成功");
    activity.loadingDialog.dismiss();

    Gson gson = new Gson();

    // The saved order is read first so that its other fields survive this update. Gson returns
    // null for the empty default, and a fresh OrderSp is used in that case.
    String orderJsonStr = PrefsUtil.getString("orderjson", "");
    OrderSp orderSp = gson.fromJson(orderJsonStr,
        OrderSp.class);
    if (orderSp == null) {
      orderSp = new OrderSp();
    }
    orderSp.orderNo = message;
    orderSp.orderid = orderId;
    // Only a few vehicle fields are copied: the image, the type id and the mileage. Nothing else
    // from selectedVehicle is stored in the saved order.
    Vehicle selectedCar = new Vehicle();
    selectedCar.setImgUrl(activity.selectedVehicle.getImgurl());
    selectedCar.setVehicletypeid(activity.selectedVehicle.getVehicletypeid());
    selectedCar.setMileAge(activity.selectedVehicle.getMileage());
    selectedCar.setVehicletypeid(activity.selectedVehicle.getVehicletypeid());
    orderSp.setVehicle(selectedCar);
    String myGson = gson.toJson(orderSp);
    StationSp stationSp = new StationSp(activity.latitude, activity.longitude, activity.pickupStationId, activity.stationName);
    // Both preference entries are written before the screen finishes and the broadcast is sent.
    PrefsUtil.putString("orderjson", myGson);
    PrefsUtil.putString("stationsp", gson.toJson(stationSp));
    activity.activity.finish();
    activity.activity.sendBroadcast(
        new Intent("orderdata_chage"));
  }
}
