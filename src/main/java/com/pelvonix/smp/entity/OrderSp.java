/*
 * Current order saved locally: id, number, creation time, status code and vehicle, each editable
 * through a setter.
 */
package com.pelvonix.smp.entity;

/** 本地保存的当前订单 (偏好 "orderjson") */
public class OrderSp {
    /**
     * Public and also wrapped by a getter and setter, so it can be written directly as well.
     */
    public String orderid;
    public String orderNo;
    private String createtime;
    private int orderStatus;    //1010 待取车, 1030 用车中, 1050 已还车
    private Vehicle vehicle;

    public String getOrderid() { return orderid; }
    public void setOrderid(String orderid) { this.orderid = orderid; }
    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public void setCreatetime(String createtime) { this.createtime = createtime; }
    public int getOrderStatus() { return orderStatus; }
    public void setOrderStatus(int orderStatus) { this.orderStatus = orderStatus; }
    public Vehicle getVehicle() { return vehicle; }
    public void setVehicle(Vehicle vehicle) { this.vehicle = vehicle; }
}
