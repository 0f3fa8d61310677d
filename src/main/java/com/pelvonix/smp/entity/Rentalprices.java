/*
 * One price for a vehicle type: the rental type code as an int, with the price and the charge unit
 * name as text.
 */
package com.pelvonix.smp.entity;

import java.io.Serializable;

/** 车型租金 */
public class Rentalprices implements Serializable {
    private int rentaltypecode;             //租车类型编码, 1100 分时
    private String rentalprice;
    private String rentalchargeunitname;    //收费单位名称

    public int getRentaltypecode() { return rentaltypecode; }
    public String getRentalprice() { return rentalprice; }
    public String getRentalchargeunitname() { return rentalchargeunitname; }
}
