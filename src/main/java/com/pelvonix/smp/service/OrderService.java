package com.pelvonix.smp.service;

import java.util.Date;
import java.util.List;

/**
 * Every method returns void. Callers such as MapMarkerClickIntent get results from a callback set
 * on the implementation.
 */
public interface OrderService {

    /**
     * 获取订单列表
     */

    void getOrderList(int rentalType, String status);

    /**
     * 获取订单列表
     *
     * @param customerId 用户ID
     * @param pageIndex  第几页
     * @param status     订单状态
     */
    void getOrderList(String customerId, int pageIndex, String status, List<String> orderBodyList);

    /**
     * Same as the overload above, without orderBodyList.
     */
    void getOrderList(String customerId, int pageIndex, String status);


    /**
     * 获取车辆方法
     *
     * @param carid 车辆id
     */
    void getCar(String carid);

    /**
     * @param rentalType    租用类型，分时，长租
     * @param rentalBeginDT 起租时间
     * @param rentalEndDT   结束时间
     * @param cityCode      城市编码
     * @param couponidList  优惠券ID
     */
    void getCalcrental(String rentalType, String rentalBeginDT, String rentalEndDT, String cityCode, List<String> couponidList);

    void getCalcorder(String orderId);

    void getVeky(String barrierId);

    /**
     * 还车
     *
     * @param orderid  订单ID
     * @param barrieid 车辆Id
     * @param getTime  还车时间
     * @param kilo     公里数
     */
    void returnCar(String orderid, String barrieid, String getTime, String kilo);

    /**
     * 车辆推荐
     */
    void recommendedCar(double lattitude, double longitude);


    /**
     * 首次，用户时候有订单
     */
    void getFirstOrder();

    /**
     * 提交订单
     */
    void postOder(String stationIdStart, String stationIdEnd, String receiveType, String rentalType, Date rentalBeginDT, Date rentalEndDT, List<String> ids);

    /**
     * 提交订单
     */
    void postOder(String stationIdStart, String receiveType, String rentalType, Date rentalBeginDT, Date rentalEndDT, List<String> ids);

    void cancelOrder(String orderId);

    /**
     * Needs both the order id and the order number. MapMarkerClickIntent takes both from the saved
     * "orderjson".
     */
    void getOrderDetail(String orderId,String orderno);

    void getOrderDetail(String orderId,String orderno,String from);
}
