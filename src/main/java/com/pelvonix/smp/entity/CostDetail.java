/*
 * Summary of an order's cost: the total, discount and paid amounts and the order status, all as
 * strings, plus the list of CostInfo line items behind them. The getter returns the stored list
 * itself and the setter keeps the caller's list. Changes made on either side are therefore shared.
 */
package com.pelvonix.smp.entity;

import java.io.Serializable;
import java.util.List;

public class CostDetail implements Serializable {
    private String totalamount;         //总消费金额
    private String reduceamount;        //优惠金额
    private String payamount;           //总支付金额
    private String orderstatus;         //状态
    private List<CostInfo> costs;       //消费列表

    public String getTotalamount() {
        return totalamount;
    }

    public void setTotalamount(String totalamount) {
        this.totalamount = totalamount;
    }

    public String getReduceamount() {
        return reduceamount;
    }

    public void setReduceamount(String reduceamount) {
        this.reduceamount = reduceamount;
    }

    public String getPayamount() {
        return payamount;
    }

    public void setPayamount(String payamount) {
        this.payamount = payamount;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public List<CostInfo> getCosts() {
        return costs;
    }

    public void setCosts(List<CostInfo> costs) {
        this.costs = costs;
    }

    @Override
    public String toString() {
        // costs prints through List.toString, which calls each CostInfo's toString; if no list was
        // set, it prints null.
        return "CostDetail{" +
                "totalamount='" + totalamount + '\'' +
                ", reduceamount='" + reduceamount + '\'' +
                ", payamount='" + payamount + '\'' +
                ", orderstatus='" + orderstatus + '\'' +
                ", costs=" + costs +
                '}';
    }
}
