/*
 * Models the full detail of one order. It holds identifiers, customer and getstation names,
 * createtime, gettime and rettime, the rental type, payment and order status, and several amounts.
 * It also holds a nested vehicle, getstation and retstation objects, reduce and additional lists,
 * payment info and a fee breakdown. Each accessor stores or returns the reference unchanged, so
 * nested objects and lists are shared with whoever set them. toString walks every field,
 * delegating to each nested object's own toString.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this also writes every non-null nested object and list element, and each must be
 * Serializable or writing fails with NotSerializableException. The vehicle, payinfo and orderfee
 * classes implement it, and vehicle in turn holds a ResBody_Location that needs the same.
 */
public class ResBodyOrderDetail extends ResBodyBase implements Serializable {
    /**
     * orderid and orderno are independent fields; nothing here checks that they refer to the same
     * order.
     */
    String orderid;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getGetstationname() {
        return getstationname;
    }

    public void setGetstationname(String getstationname) {
        this.getstationname = getstationname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getGettime() {
        return gettime;
    }

    public void setGettime(String gettime) {
        this.gettime = gettime;
    }

    public String getRettime() {
        return rettime;
    }

    public void setRettime(String rettime) {
        this.rettime = rettime;
    }

    public String getRentaltypename() {
        return rentaltypename;
    }

    public void setRentaltypename(String rentaltypename) {
        this.rentaltypename = rentaltypename;
    }

    public String getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(String paystatus) {
        this.paystatus = paystatus;
    }

    public String getCanappraise() {
        return canappraise;
    }

    public void setCanappraise(String canappraise) {
        this.canappraise = canappraise;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public String getTotalamount() {
        return totalamount;
    }

    public void setTotalamount(String totalamount) {
        this.totalamount = totalamount;
    }

    public String getPayedamount() {
        return payedamount;
    }

    public void setPayedamount(String payedamount) {
        this.payedamount = payedamount;
    }

    public String getRentalprice() {
        return rentalprice;
    }

    public void setRentalprice(String rentalprice) {
        this.rentalprice = rentalprice;
    }

    public ResBodyOrderDetail_vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(ResBodyOrderDetail_vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public ResBodyOrderDetail_getstation getGetstation() {
        return getstation;
    }

    public void setGetstation(ResBodyOrderDetail_getstation getstation) {
        this.getstation = getstation;
    }

    public ResBodyOrderDetail_retstation getRetstation() {
        return retstation;
    }

    public void setRetstation(ResBodyOrderDetail_retstation retstation) {
        this.retstation = retstation;
    }

    public String getReduceamount() {
        return reduceamount;
    }

    public void setReduceamount(String reduceamount) {
        this.reduceamount = reduceamount;
    }

    public String getAdditionalamount() {
        return additionalamount;
    }

    public void setAdditionalamount(String additionalamount) {
        this.additionalamount = additionalamount;
    }

    /**
     * Returns the list reference itself, so modifying it changes this object's contents; null if
     * never set.
     */
    public List<ResBodyOrderDetail_reduce> getReduce() {
        return reduce;
    }

    public void setReduce(List<ResBodyOrderDetail_reduce> reduce) {
        this.reduce = reduce;
    }

    public List<ResBodyOrderDetail_additional> getAdditional() {
        return additional;
    }

    public void setAdditional(List<ResBodyOrderDetail_additional> additional) {
        this.additional = additional;
    }

    public ResBodyOrderDetail_payinfo getPayinfo() {
        return payinfo;
    }

    public void setPayinfo(ResBodyOrderDetail_payinfo payinfo) {
        this.payinfo = payinfo;
    }

    public ResBodyOrderDetail_orderfee getOrderfee() {
        return orderfee;
    }

    public void setOrderfee(ResBodyOrderDetail_orderfee orderfee) {
        this.orderfee = orderfee;
    }

    String orderno;
    String customername;
    String getstationname;
    /**
     * createtime, gettime and rettime are kept as unparsed strings, so their format is whatever
     * was supplied and date handling belongs to the caller.
     */
    String createtime;
    String gettime;
    String rettime;
    String rentaltypename;
    /**
     * paystatus, canappraise and orderstatus are raw status strings with no enumerated values
     * here, so comparisons must match the supplied text exactly.
     */
    String paystatus;
    String canappraise;
    String orderstatus;
    /**
     * The amounts are stored as text and never reconciled here. For example, totalamount "100",
     * reduceamount "20" and payedamount "80" are kept as given, and any arithmetic between them is
     * the caller's job after parsing.
     */
    String totalamount;
    String payedamount;
    String rentalprice;
    ResBodyOrderDetail_vehicle vehicle;
    ResBodyOrderDetail_getstation getstation;
    ResBodyOrderDetail_retstation retstation;
    /**
     * reduceamount and additionalamount sit beside the reduce and additional lists, but no code
     * keeps each amount equal to the sum of its list.
     */
    String reduceamount;
    String additionalamount;
    List<ResBodyOrderDetail_reduce> reduce;
    List<ResBodyOrderDetail_additional> additional;//额外费用
    ResBodyOrderDetail_payinfo payinfo;//支付信息
    ResBodyOrderDetail_orderfee orderfee;

    @Override
    public String toString() {
        // Only this class's fields are printed, not ResBodyBase's state. Nested objects and list
        // elements expand through their own toString, so the result grows with the number of
        // reduce and additional entries.
        return "ResBodyOrderDetail{" +
                "orderid='" + orderid + '\'' +
                ", orderno='" + orderno + '\'' +
                ", customername='" + customername + '\'' +
                ", getstationname='" + getstationname + '\'' +
                ", createtime='" + createtime + '\'' +
                ", gettime='" + gettime + '\'' +
                ", rettime='" + rettime + '\'' +
                ", rentaltypename='" + rentaltypename + '\'' +
                ", paystatus='" + paystatus + '\'' +
                ", canappraise='" + canappraise + '\'' +
                ", orderstatus='" + orderstatus + '\'' +
                ", totalamount='" + totalamount + '\'' +
                ", payedamount='" + payedamount + '\'' +
                ", rentalprice='" + rentalprice + '\'' +
                ", vehicle=" + vehicle +
                ", getstation=" + getstation +
                ", retstation=" + retstation +
                ", reduceamount='" + reduceamount + '\'' +
                ", additionalamount='" + additionalamount + '\'' +
                ", reduce=" + reduce +
                ", additional=" + additional +
                ", payinfo=" + payinfo +
                ", orderfee=" + orderfee +
                '}';
    }
}
