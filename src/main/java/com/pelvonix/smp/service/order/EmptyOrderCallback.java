/*
 * Implements every OrderCallback method with an empty body, so an instance can be set as the
 * OrderServiceImpl listener and every result is then discarded. The class is public and not final,
 * so a subclass needs to override only the results it cares about and inherits silent handling for
 * the rest.
 */
package com.pelvonix.smp.service.order;

import com.pelvonix.smp.entity.CalcrentalEntity;
import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.entity.OderbudgetPrice;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.entity.OrderDetailBody;
import com.pelvonix.smp.entity.OrderService;
import com.pelvonix.smp.net.NetInfo;
import com.pelvonix.smp.service.OrderCallback;

import java.util.List;

public class EmptyOrderCallback implements OrderCallback {

	@Override
	public void onMyOrdersLoaded(List<MyOrderBody.Orders> orders) {
	}

	@Override
	public void onOrderDetailLoaded(boolean orderEnd, OrderDetailBody orderDetailBody) {
	}

	@Override
	public void onMessage(String msg) {
	}

	@Override
	public void onCarLoaded(OrderCar car) {
	}

	@Override
	public void onBudgetPriceLoaded(OderbudgetPrice op) {
	}

	@Override
	public void onCancelResult(boolean result) {
	}

	@Override
	public void onReturnCarResult(boolean result) {
	}

	@Override
	public void onOrderCreated(String orderNo, String orderId) {
	}

	@Override
	public void onOrderError(int errorCode, String errMsg) {
	}

	@Override
	public void onRentalCalculated(CalcrentalEntity entity, boolean result) {
	}

	@Override
	public void onOrderServicesLoaded(NetInfo info, List<OrderService> services) {
	}

}
