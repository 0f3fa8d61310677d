/*
 * Holds the create-order reply: a success flag, the order number and a nested vehicle object whose
 * toString output is embedded in this one's.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

/*创建订单 返回data */
public class ResBodyCreateOrder extends ResBodyBase implements Serializable {
    /**
     * The flag is a String, so "1".equals(ordered) tests for success and also returns false when
     * the field was never set.
     */
    String ordered;//是否预约成功: 0：否；1：是
    String orderno;//订单编号
    ResBodyCreateOrder_vehicle vehicle;//车辆信息

    public String getOrdered() {
        return ordered;
    }

    public void setOrdered(String ordered) {
        this.ordered = ordered;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public ResBodyCreateOrder_vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(ResBodyCreateOrder_vehicle vehicle) {
        this.vehicle = vehicle;
    }

    @Override
    public String toString() {
        return "ResBodyCreateOrder{" +
                "ordered='" + ordered + '\'' +
                ", orderno='" + orderno + '\'' +
                ", vehicle=" + vehicle +
                '}';
    }
}
