/*
 * Ignores every order event: each of its twelve overridden methods has an empty body. A subclass
 * overrides just the events it cares about, and the rest are silently dropped.
 */
package com.pelvonix.smp.service.imp;

import com.pelvonix.smp.entity.CalcrentalEntity;
import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.entity.OderbudgetPrice;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.entity.OrderDetailBody;
import com.pelvonix.smp.entity.OrderService;
import com.pelvonix.smp.net.NetInfo;
import com.pelvonix.smp.service.OrderCallBack;

import java.util.List;

/**
 * 订单回调
 */
public class OrderCallBackImp implements OrderCallBack {

	@Override
	public void orderList(List<MyOrderBody.Orders> mylist) {

	}

	@Override
	public void netEorre(String errorinfo) {

	}

	@Override
	public void getOrderDetail(boolean isDetail, OrderDetailBody orderBody) {

	}

	@Override
	public void orderError(int code, String errorinfo) {

	}

	@Override
	public void getCar(OrderCar orderCarBody) {

	}

	@Override
	public void backCar(boolean isback) {

	}

	@Override
	public void getBudgetPrice(OderbudgetPrice oderbudgetPrice) {

	}

	@Override
	public void getFirstOrder(boolean isFirstOrder, OrderDetailBody getorderBody) {
	}

	@Override
	public void onPostOrder(String orderId, String userName) {

	}


	@Override
	public void cancelOrder(boolean success) {

	}

	@Override
	public void getCalcrentalEntity(CalcrentalEntity calcrentalEntity, boolean iserror) {

	}

	/**
	 * Receives a NetInfo together with the service list; like every other method here it ignores
	 * both, so nothing reaches the user unless a subclass overrides it.
	 */
	@Override
	public void getOrderService(NetInfo info, List<OrderService> mlist) {

	}
}
