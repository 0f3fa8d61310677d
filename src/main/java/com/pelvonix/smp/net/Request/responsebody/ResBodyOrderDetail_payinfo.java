/*
 * Holds one payment record, with the payment type name, amount and trade date as strings, plain
 * accessors and a toString that quotes each field.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

public class ResBodyOrderDetail_payinfo implements Serializable{
    String paytypename;
    String payamount;
    /**
     * tradedate is unparsed text, and nothing here checks payamount against the payedamount of the
     * order that contains it.
     */
    String tradedate;

    public String getPaytypename() {
        return paytypename;
    }

    public void setPaytypename(String paytypename) {
        this.paytypename = paytypename;
    }

    public String getPayamount() {
        return payamount;
    }

    public void setPayamount(String payamount) {
        this.payamount = payamount;
    }

    public String getTradedate() {
        return tradedate;
    }

    public void setTradedate(String tradedate) {
        this.tradedate = tradedate;
    }

    @Override
    public String toString() {
        return "ResBodyOrderDetail_payinfo{" +
                "paytypename='" + paytypename + '\'' +
                ", payamount='" + payamount + '\'' +
                ", tradedate='" + tradedate + '\'' +
                '}';
    }
}
