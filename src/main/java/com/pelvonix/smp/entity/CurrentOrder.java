/*
 * A customer's active order together with its context: the Order itself, the planned and actual
 * start and end Addresses, and the assigned SpecialDriver and SpecialVehicle. The class only
 * groups references. Its getters return the stored objects, so a change made through one is seen
 * here too.
 */
package com.pelvonix.smp.entity;

import java.io.Serializable;

/**
 * 当前可用订单
 */
public class CurrentOrder implements Serializable {
    /**
     * customer_id is the only plain string; every other field refers to another entity type.
     */
    private String customer_id;         //客户编号
    private Order order;                //订单
    /**
     * Planned and actual locations are separate fields, so real_start and real_end can stay null
     * while start and end are already set.
     */
    private Address start;              //预计出发地点
    private Address end;                //预计抵达地点
    private Address real_start;         //实际出发地点
    private Address real_end;           //实际抵达地点
    private SpecialDriver driver;       //司机
    private SpecialVehicle vehicle;     //车辆

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public Address getStart() {
        return start;
    }

    public void setStart(Address start) {
        this.start = start;
    }

    public Address getEnd() {
        return end;
    }

    public void setEnd(Address end) {
        this.end = end;
    }

    public Address getReal_start() {
        return real_start;
    }

    public void setReal_start(Address real_start) {
        this.real_start = real_start;
    }

    public Address getReal_end() {
        return real_end;
    }

    public void setReal_end(Address real_end) {
        this.real_end = real_end;
    }

    public SpecialDriver getDriver() {
        return driver;
    }

    public void setDriver(SpecialDriver driver) {
        this.driver = driver;
    }

    public SpecialVehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(SpecialVehicle vehicle) {
        this.vehicle = vehicle;
    }

    @Override
    public String toString() {
        // Nests each referenced object's own toString; a part that was never set prints as null.
        return "CurrentOrder{" +
                "customer_id='" + customer_id + '\'' +
                ", order=" + order +
                ", start=" + start +
                ", end=" + end +
                ", real_start=" + real_start +
                ", real_end=" + real_end +
                ", driver=" + driver +
                ", vehicle=" + vehicle +
                '}';
    }
}
