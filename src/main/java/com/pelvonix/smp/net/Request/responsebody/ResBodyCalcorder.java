/*
 * Holds the estimated order-cost reply: the rent unit type and its name, the unit price, the unit
 * count, the rent amount and the total. All of them are Strings filled through setters.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

/*通过订单预估计算订单金额     */
public class ResBodyCalcorder extends ResBodyBase implements Serializable {
    /**
     * The codes carry a leading zero, so test with "01".equals(renttype); a value of "1" would not
     * match.
     */
    String renttype;//租金类型：01： 小时， 02：天， 03：周，		04：月
    String renttypename;//租金类型名称：小时、天、周、月
    String rentprice;//价格
    String rentcount;//租金单位数
    /**
     * No method here multiplies rentprice by rentcount. With rentprice "30" and rentcount "4",
     * this field holds whatever rent amount the response carried, not a computed 120.
     */
    String rentamount;//租金金额
    /**
     * Also taken as received, not summed from the fields above.
     */
    String sum;//金额合计

    public String getRenttype() {
        return renttype;
    }

    public void setRenttype(String renttype) {
        this.renttype = renttype;
    }

    public String getRenttypename() {
        return renttypename;
    }

    public void setRenttypename(String renttypename) {
        this.renttypename = renttypename;
    }

    public String getRentprice() {
        return rentprice;
    }

    public void setRentprice(String rentprice) {
        this.rentprice = rentprice;
    }

    public String getRentcount() {
        return rentcount;
    }

    public void setRentcount(String rentcount) {
        this.rentcount = rentcount;
    }

    public String getRentamount() {
        return rentamount;
    }

    public void setRentamount(String rentamount) {
        this.rentamount = rentamount;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    @Override
    public String toString() {
        return "ResBodyCalcorder{" +
                "renttype='" + renttype + '\'' +
                ", renttypename='" + renttypename + '\'' +
                ", rentprice='" + rentprice + '\'' +
                ", rentcount='" + rentcount + '\'' +
                ", rentamount='" + rentamount + '\'' +
                ", sum='" + sum + '\'' +
                '}';
    }
}
