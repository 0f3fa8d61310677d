/*
 * Breaks an order's fee into startfee, milefee and hourfee strings with plain accessors; no total
 * is computed here, so summing them means parsing each first.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

public class ResBodyOrderDetail_orderfee implements Serializable{
    String startfee;
    String milefee;

    public String getStartfee() {
        return startfee;
    }

    public void setStartfee(String startfee) {
        this.startfee = startfee;
    }

    public String getMilefee() {
        return milefee;
    }

    public void setMilefee(String milefee) {
        this.milefee = milefee;
    }

    public String getHourfee() {
        return hourfee;
    }

    public void setHourfee(String hourfee) {
        this.hourfee = hourfee;
    }

    /**
     * Declared after its accessors, which Java permits; the placement has no effect.
     */
    String hourfee;

    @Override
    public String toString() {
        return "ResBodyOrderDetail_orderfee{" +
                "startfee='" + startfee + '\'' +
                ", milefee='" + milefee + '\'' +
                ", hourfee='" + hourfee + '\'' +
                '}';
    }
}
