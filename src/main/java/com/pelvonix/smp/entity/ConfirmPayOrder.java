/*
 * Read-only view of an order awaiting payment: order number, vehicle type and plate, and two
 * amounts kept as separate strings, totalamount and payamount.
 */
package com.pelvonix.smp.entity;

/** 专车待支付订单 (confirmPayOrder 返回的 order) */
public class ConfirmPayOrder {
    private String orderno;
    private String vehicle_type;
    private String licenseno;
    private String totalamount;
    private String payamount;

    public String getOrderno() { return orderno; }
    public String getVehicle_type() { return vehicle_type; }
    public String getLicenseno() { return licenseno; }
    public String getTotalamount() { return totalamount; }
    public String getPayamount() { return payamount; }
}
