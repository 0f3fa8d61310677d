/*
 * createorder body kept in preferences: the creation time and the created order's vehicle, read
 * back through getters.
 */
package com.pelvonix.smp.entity;

import com.pelvonix.smp.net.Request.responsebody.ResBodyCreateOrder_vehicle;

/** createorder 返回的 body, 存于偏好 "ORDER_CREATE_RES" */
public class OrderCreatRes {
    private String createtime;
    private ResBodyCreateOrder_vehicle vehicle;

    public String getCreatetime() { return createtime; }
    public ResBodyCreateOrder_vehicle getVehicle() { return vehicle; }
}
