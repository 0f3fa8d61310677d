/*
 * Holds one order result as eight text fields, filled through the setters or in one step by
 * parseJson, which hands a JSON string to Gson and returns the filled object or null. Every value,
 * including the times and the paid amount, stays a String as received, so any number or date
 * handling is left to the caller.
 */
package com.pelvonix.smp.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class OrderResultBean {
    
    /**
     * Gson matches JSON keys to these field names exactly as written, so renaming a field stops
     * that key from being read and leaves the field null.
     */
    private String  orderno;//	是	string	订单编号
    private String  customername;//	是	string	客户名称
    private String  phone;//	是	string	手机号
    private String  getstationname;//	是	string	取车站点
    private String  vehicletype;//	是	string	车辆类型
    private String  gettime;//	是	string	取车时间
    private String  rettime;//	是	string	还车时间
    private String  payamount;//	是	string	支付费用
    /**
     * [parseJson(解析json字符串)]
     */
    public static OrderResultBean parseJson(String orderJson) {
        OrderResultBean orderResultBean = null;
        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches Gson; for example
        // parseJson("") returns null without parsing.
        if (!TextUtils.isEmpty(orderJson)) {
            try {
                OrderResultBean bean = new OrderResultBean();
                Gson gson = new Gson();
                // Keys absent from the JSON leave their fields null, and keys with no matching
                // field are ignored.
                orderResultBean = gson.fromJson(orderJson, OrderResultBean.class);
            } catch (JsonSyntaxException e) {
                // Only JsonSyntaxException is caught; after the trace is printed, null is
                // returned, so callers must null-check the result.
                e.printStackTrace();
            }

        } 
        return orderResultBean;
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
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getGetstationname() {
        return getstationname;
    }
    public void setGetstationname(String getstationname) {
        this.getstationname = getstationname;
    }
    public String getVehicletype() {
        return vehicletype;
    }
    public void setVehicletype(String vehicletype) {
        this.vehicletype = vehicletype;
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
    public String getPayamount() {
        return payamount;
    }
    public void setPayamount(String payamount) {
        this.payamount = payamount;
    }
    @Override
    public String toString() {
        return "OrderResultBean [orderno=" + orderno + ", customername=" + customername + ", phone=" + phone
                + ", getstationname=" + getstationname + ", vehicletype=" + vehicletype + ", gettime=" + gettime
                + ", rettime=" + rettime + ", payamount=" + payamount + "]";
    }

}
