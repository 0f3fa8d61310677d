/*
 * Callback contract for order requests: lists, car, rental cost, submission, car return, first
 * order, services, detail, budget price, network errors and cancellation. MapMarkerClickIntent
 * uses an implementation that handles getOrderDetail and netEorre.
 */
package com.pelvonix.smp.service;

import com.pelvonix.smp.entity.CalcrentalEntity;
import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.entity.OderbudgetPrice;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.entity.OrderDetailBody;
import com.pelvonix.smp.net.NetInfo;

import java.util.List;

public interface OrderCallBack {

	
	/**
	 * 订单列表返回
	 * @param bodyResponse
	 */
	void orderList(List<MyOrderBody.Orders> bodyResponse);

	/**
	 * Carries the server's numeric error code with its message.
	 */
	void orderError(int errorcode, String errorString);
	
	/**
	 * 获取车辆方法
	 */
	void getCar(OrderCar OrderCar);

	/**
	 * 计算租车费用，然后获取到金额
	 * @param calcrentalEntity
	 */
	void getCalcrentalEntity(CalcrentalEntity calcrentalEntity,boolean isSuccess);

	/**
	 * 提交订单
	 */
	void onPostOrder(String orderNo,String orderId);
	
	/**
	 * 还车
	 */
	void backCar(boolean isLogin);
	
	
	/**
	 * 首次订单
	 */
	void getFirstOrder(boolean isSuccess,OrderDetailBody orderDetailBody);
	
	
	/**
	 * The entity type is written with its full name because this package already has an interface
	 * named OrderService.
	 */
	void getOrderService(NetInfo info,List<com.pelvonix.smp.entity.OrderService> orderList);
	
	
	
	/**
	 * 获取订单详情，
	 * @param isLogin
	 * @param orderDetailBody
	 */
	void getOrderDetail(boolean isLogin, OrderDetailBody orderDetailBody);
	
	
	/**
	 * 
	 * 获取到订单运算的费用
	 * @param budgetPrice
	 */
	void getBudgetPrice(OderbudgetPrice budgetPrice);

	/**
	 * Receives the error text; MapMarkerClickIntent dismisses its loading dialog here and compares
	 * the text with a fixed message.
	 */
	void netEorre(String errorInfo);
	
	
	/**
	 * 取消订单成功，或者失败
	 */
	void cancelOrder(boolean isSuccess);
	
}
