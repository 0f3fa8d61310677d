/*
 * Special-car order detail: status, start and arrival addresses and times, amounts, driver contact
 * and portrait, and vehicle plate and type, all read-only.
 */
package com.pelvonix.smp.entity;

/** 专车订单详情 */
public class OrderDetail {
    private String order_status;
    private String order_start_addr;
    private String order_arrive_addr;
    /**
     * A boxed Long, so a missing time stays null, and unboxing it to long throws
     * NullPointerException.
     */
    private Long order_start_time;      //毫秒
    private Long order_arrive_time;
    /**
     * Amounts are text; totalamount and payamount are separate values.
     */
    private String totalamount;
    private String payamount;
    private String driver_name;
    private String driver_mobile;
    private String driver_portrait;
    private String vehicle_license;
    private String vehicle_type;

    public String getOrder_status() { return order_status; }
    public String getOrder_start_addr() { return order_start_addr; }
    public String getOrder_arrive_addr() { return order_arrive_addr; }
    public Long getOrder_start_time() { return order_start_time; }
    public Long getOrder_arrive_time() { return order_arrive_time; }
    public String getTotalamount() { return totalamount; }
    public String getPayamount() { return payamount; }
    public String getDriver_name() { return driver_name; }
    public String getDriver_mobile() { return driver_mobile; }
    public String getDriver_portrait() { return driver_portrait; }
    public String getVehicle_license() { return vehicle_license; }
    public String getVehicle_type() { return vehicle_type; }
}
