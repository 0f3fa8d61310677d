/*
 * Page of orders from getmyorder: the total page count as text and a list of Orders items. Orders
 * is a Serializable, read-only record of one rental order. It carries the status code, the pick-up
 * and return times, station names, amounts and vehicle type. OrderState is a separate enum for how
 * the rental home screen presents the current order.
 */
package com.pelvonix.smp.entity;

import java.io.Serializable;
import java.util.List;

/** getmyorder 返回的 body */
public class MyOrderBody {
    /**
     * This is text, so callers must parse it before comparing page numbers.
     */
    private String totalpage;
    private List<Orders> orders;

    public String getTotalpage() { return totalpage; }
    public List<Orders> getOrders() { return orders; }

    /** 订单在租车首页上的状态 */
    public enum OrderState {
        /**
         * Declaration order fixes each constant's ordinal(), from normal at 0 to toPay at 3.
         */
        normal, hasOrder, hasCar, toPay
    }

    /** 订单列表项 */
    public static class Orders implements Serializable {
        private String orderid;
        private String orderno;
        /**
         * A numeric code; orderstatusname holds a name for the same status.
         */
        private int orderstatus;        //1010 待取车, 1030 用车中, 1050 已还车, 1070.. 已支付
        private String orderstatusname;
        private String createtime;
        private String customername;
        private String gettime;
        private String rettime;
        private String realgettime;
        private String realrettime;
        private String getstationname;
        private String retstationname;
        private String totalamount;
        private String payedamount;
        private String vehicletypename;
        private String imgurl;
        private OrderCar.VehicleType vehicletype;
        private Station retstation;

        public String getOrderid() { return orderid; }
        public String getOrderno() { return orderno; }
        public int getOrderstatus() { return orderstatus; }
        public String getOrderstatusname() { return orderstatusname; }
        public String getCreatetime() { return createtime; }
        public String getCustomername() { return customername; }
        public String getGettime() { return gettime; }
        public String getRettime() { return rettime; }
        public String getRealgettime() { return realgettime; }
        public String getRealrettime() { return realrettime; }
        public String getGetstationname() { return getstationname; }
        public String getRetstationname() { return retstationname; }
        public String getTotalamount() { return totalamount; }
        public String getPayedamount() { return payedamount; }
        public String getVehicletypename() { return vehicletypename; }
        /**
         * The getter is named getImgUrl, but the field it reads is imgurl.
         */
        public String getImgUrl() { return imgurl; }
        public OrderCar.VehicleType getVehicletype() { return vehicletype; }
        public Station getRetstation() { return retstation; }
    }
}
