/*
 * One special-car order list entry: id, status code as text, start and arrival addresses, and
 * times in milliseconds.
 */
package com.pelvonix.smp.entity;

/** 专车订单列表项 */
public class OrderInfo {
    private String order_id;
    private String order_status;
    private String order_start_addr;
    private String order_arrive_addr;
    /**
     * A boxed Long, so a missing time stays null rather than 0.
     */
    private Long order_start_time;      //毫秒
    private Long order_arrive_time;

    public String getOrder_id() { return order_id; }
    public String getOrder_status() { return order_status; }
    public String getOrder_start_addr() { return order_start_addr; }
    public String getOrder_arrive_addr() { return order_arrive_addr; }
    public Long getOrder_start_time() { return order_start_time; }
    public Long getOrder_arrive_time() { return order_arrive_time; }
}
