/*
 * Declares the time-share rental order requests: creating orders, paging and detail queries,
 * pickup by order, budget price, cancelling, vehicle key, returning a car and rental calculation.
 * Every method returns void, so results can only arrive later through a callback. Each ForCustomer
 * variant takes the same arguments as its counterpart, minus the leading customer id.
 */
package com.pelvonix.smp.service;

import com.pelvonix.smp.mode.IcuInfo;

import java.util.Date;
import java.util.List;

/** 分时租赁订单请求，结果交给 OrderCallback */
public interface OrderService2 {
    /**
     * pickupTime is a string while backTime and expReturnDate are Date values, so callers pass two
     * kinds of time.
     */
    void postOrder(String customerid, String pickupStoreid, String returnStoreId, String carTypeId, String pickupTime,
                   Date backTime, Date expReturnDate, List<String> driverid);

    void postOrderForCustomer(String pickupStoreid, String returnStoreId, String carTypeId, String pickupTime,
                              Date backTime, Date expReturnDate, List<String> driverid);

    void queryOrders(int createTime, String page);

    void loadMyOrdersPage(String customerId, int createTime, String page, List<String> driverid);

    void getOrderDetail3(String customerid, String orderNo, String orderId);

    void getOrderDetailForCustomer(String orderNo, String orderId);

    /** 按订单取车 */
    void getCarByOrderId2(String orderno);

    void getBudgetPrice(String originalPrice);

    void cancelOrder(String orderno);

    void getVkey2(String vid);

    /**
     * The return location is passed as latitude and longitude strings, along with the vehicle's
     * IcuInfo.
     */
    void returnCar(String orderno, String vehicleId, String latitude, String longitude, IcuInfo icuinfo);

    void calculateRental(String pickupStoreId, String backDate, String rentalType, String expectBackDate,
                         List<String> orderdriverNos);
}
