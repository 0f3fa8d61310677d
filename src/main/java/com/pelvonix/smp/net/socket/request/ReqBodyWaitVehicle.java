/*
 * Body that carries the id of an order waiting for a vehicle.
 */
package com.pelvonix.smp.net.socket.request;

/** 长连接 waitreceive_vehicle 的请求体：等待派车的订单 */
public class ReqBodyWaitVehicle {
    private String orderid;

    public ReqBodyWaitVehicle(String orderid) {
        this.orderid = orderid;
    }
}
