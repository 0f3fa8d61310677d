/*
 * Special-car order state: order id, reservation id, a numeric response flag, and the order and
 * travel status codes as text. Only preorderid and order_flag can be changed after loading.
 */
package com.pelvonix.smp.entity;

import java.io.Serializable;

/** 专车订单 */
public class Order implements Serializable {
    private String orderid;
    private String preorderid;      //预约单号
    /**
     * An int here, while order_status is a String.
     */
    private int order_flag;         //1 待应答, 2 已应答
    private String order_status;    //1001 已派车, 1002 行程结束
    private String travel_status;   //行程状态, 空表示未上车

    public String getOrderid() { return orderid; }
    public void setPreorderid(String preorderid) { this.preorderid = preorderid; }
    public int getOrder_flag() { return order_flag; }
    public void setOrder_flag(int order_flag) { this.order_flag = order_flag; }
    public String getOrder_status() { return order_status; }
    public String getTravel_status() { return travel_status; }
}
