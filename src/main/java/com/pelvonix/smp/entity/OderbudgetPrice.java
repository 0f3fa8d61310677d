/*
 * Order cost estimate: the total as an exact BigDecimal, with the prices and the per-minute time
 * unit as text.
 */
package com.pelvonix.smp.entity;

import java.math.BigDecimal;

/** 订单费用预算 (calcorder 返回) */
public class OderbudgetPrice {
    /**
     * BigDecimal avoids binary rounding when the total is added or compared.
     */
    private BigDecimal sum;         //金额合计
    private String rentprice;       //价格
    private String timeprice;       //分时价格
    private String timeprice_unit;  //分时单位(分钟)

    public BigDecimal getSum() { return sum; }
    public String getRentprice() { return rentprice; }
    public String getTimeprice() { return timeprice; }
    public String getTimeprice_unit() { return timeprice_unit; }
}
