/*
 * Full rental order detail from orderdetail: identity, customer, dates, payment and order status,
 * amounts, pick-up and return stations, vehicle, fee breakdown, and lists of additional and
 * reduced fees. The nested OrderStation and Vehicle types reuse OrderCar.Location and
 * OrderCar.VehicleType for coordinates and vehicle type. Every nested type is Serializable.
 */
package com.pelvonix.smp.entity;

import java.io.Serializable;
import java.util.List;

/** orderdetail 返回的 body */
public class OrderDetailBody implements Serializable {
    private String orderid;
    private String orderno;
    private String customername;
    private String phone;
    private String license;
    /**
     * Public and without a getter, so callers read getstationname directly; the station object
     * itself is getstation.
     */
    public String getstationname;
    /**
     * This is the vehicle type name as text, while vehicle holds the vehicle itself with its own
     * VehicleType.
     */
    private String vehicletype;     //车型名称
    private String createtime;
    private String gettime;
    private String rettime;
    private String rentaltypename;
    /**
     * The payment status code and its name arrive as a text pair.
     */
    private String paystatus;
    private String paystatusname;
    /**
     * An int, unlike the String code in paystatus.
     */
    private int orderstatus;
    private String amount;          //实收金额
    private String totalamount;
    private String payedamount;
    private OrderStation getstation;
    private OrderStation retstation;
    private Vehicle vehicle;
    private Orderfee orderfee;
    /**
     * Both fee lists stay null unless filled, so check them before iterating.
     */
    private List<Fee> additional;   //额外费用
    private List<Fee> reduce;       //减免费用

    public String getOrderid() { return orderid; }
    public String getOrderno() { return orderno; }
    public String getCustomername() { return customername; }
    public String getPhone() { return phone; }
    public String getLicense() { return license; }
    public String getVehicletype() { return vehicletype; }
    public String getCreatetime() { return createtime; }
    public String getGettime() { return gettime; }
    public String getRettime() { return rettime; }
    public String getRentaltypename() { return rentaltypename; }
    public String getPaystatus() { return paystatus; }
    public String getPaystatusname() { return paystatusname; }
    public int getOrderstatus() { return orderstatus; }
    public String getAmount() { return amount; }
    public String getTotalamount() { return totalamount; }
    public String getPayedamount() { return payedamount; }
    public OrderStation getGetstation() { return getstation; }
    public OrderStation getRetstation() { return retstation; }
    public Vehicle getVehicle() { return vehicle; }
    public Orderfee getOrderfee() { return orderfee; }
    public List<Fee> getAdditional() { return additional; }
    public List<Fee> getReduce() { return reduce; }

    /** 取/还车网点 */
    public static class OrderStation implements Serializable {
        private String stationid;
        private String stationname;
        /**
         * Coordinates are kept as text and parsed on each OrderCar.Location getter call.
         */
        private OrderCar.Location location;

        public String getStationid() { return stationid; }
        public String getStationname() { return stationname; }
        public OrderCar.Location getLocation() { return location; }
    }

    /** 订单车辆 */
    public static class Vehicle implements Serializable {
        private String vehicleid;
        private String license;
        private OrderCar.VehicleType vehicletype;

        public String getVehicleid() { return vehicleid; }
        public String getLicense() { return license; }
        public OrderCar.VehicleType getVehicletype() { return vehicletype; }
    }

    /** 计费 */
    public static class Orderfee implements Serializable {
        /**
         * All fee parts are text, and this class does no arithmetic on them.
         */
        private String startfee;
        private String timefee;
        private String milefee;
        private String timeprice;
        private String timeprice_unit;

        public String getStartfee() { return startfee; }
        public String getTimefee() { return timefee; }
        public String getMilefee() { return milefee; }
        public String getTimeprice() { return timeprice; }
        public String getTimeprice_unit() { return timeprice_unit; }
    }
}
