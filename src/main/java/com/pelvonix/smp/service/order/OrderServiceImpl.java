/*
 * Implements OrderService2 by sending each order request through OderLoadApi or CarControlerApi,
 * together with the customerid and sessionkey from ApiSessionBase and a callback from this package
 * that holds this service. The callbacks read the listener field and the inherited isSuccess and
 * getEroorinfo helpers, so results reach whichever OrderCallback is set when the response arrives.
 * Most entry points call initUserdata before reading customerid and sessionkey; getOrderDetail3,
 * getOrderDetailForCustomer and getVkey2 use the current values without it. Order progress is kept
 * as JSON in the "orderjson" preference, which reset empties.
 */
package com.pelvonix.smp.service.order;

import com.pelvonix.smp.mode.IcuInfo;
import com.pelvonix.smp.net.CarControlerApi;
import com.pelvonix.smp.net.OderLoadApi;
import com.pelvonix.smp.service.ApiSessionBase;
import com.pelvonix.smp.service.OrderCallback;
import com.pelvonix.smp.service.OrderService2;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

import java.util.Date;
import java.util.List;

public class OrderServiceImpl extends ApiSessionBase implements OrderService2 {
	final String tag = "OrderServiceImp";
	/**
	 * Package-visible so the callbacks can reach it; a response reports to whatever value
	 * setListener left here when it arrives, not when it was requested.
	 */
	OrderCallback listener = null;
	public OrderServiceImpl() {

	}

	@Override
	public void postOrder(String customerid, String pickupStoreid,
			String returnStoreId, String carTypeId, String pickupTime,
			Date backTime, Date expReturnDate, List<String> driverid) {

		// The empty-id guard returns only when a listener exists to be told; with no listener the
		// request is still sent.
		if ((customerid == null || customerid.equals(""))
				&& listener != null) {
			listener.onMessage("用户没有登录");
			return;

		}
		initUserdata();
		new OderLoadApi().postOder(customerid, sessionkey, pickupStoreid,
				returnStoreId, carTypeId, pickupTime, backTime, expReturnDate,
				driverid, new CreateOrderCallback(this));
	}

	@Override
	public void postOrderForCustomer(String pickupStoreid,
			String returnStoreId, String carTypeId, String pickupTime,
			Date backTime, Date expReturnDate, List<String> driverid) {

		initUserdata();
		// initUserdata runs here so customerid is current before it is read, and it runs again
		// inside postOrder.
		postOrder(customerid, pickupStoreid, returnStoreId, carTypeId,
				pickupTime, backTime, expReturnDate, driverid);
	}

	@Override
	public void queryOrders(int createTime, String page) {

		initUserdata();
		// Uses the stored customer id and a null driver list.
		loadMyOrdersPage(customerid, createTime, page, null);
	}

	@Override
	public void loadMyOrdersPage(String customerId, int createTime,
			String page, List<String> driverid) {

		initUserdata();
		if ((customerId == null || customerId.equals(""))
				&& listener != null) {
			listener.onMessage("用户没有登录");
			return;

		}
		new OderLoadApi().getMyOrder(customerId, sessionkey, driverid,
				createTime, page, new MyOrderListCallback(this));
	}

	@Override
	public void getOrderDetail3(String customerid, String orderNo,
			String orderId) {

		if ((customerid == null || customerid.equals(""))
				&& listener != null) {
			listener.onMessage("用户没有登录");
			return;

		}
		new OderLoadApi()
				.getOrderDetail(customerid, sessionkey, orderNo, orderId,
						new OrderDetailCallback(this));

	}

	@Override
	public void getOrderDetailForCustomer(String orderNo, String orderId) {
		getOrderDetail3(customerid, orderNo, orderId);
	}

	@Override
	public void getCarByOrderId2(String orderno) {

		// An empty order number only shows a toast; the listener is not called.
		if (orderno == null || orderno.equals("")) {
			ToastUtil.show("订单不存在，或者已经取消");
			return;
		}
		initUserdata();
		new OderLoadApi().getCarByOrderId(customerid, sessionkey, orderno,
				new GetCarCallback(this));

	}

	@Override
	public void getBudgetPrice(String originalPrice) {
		initUserdata();
		new OderLoadApi().getbudgetPrice(customerid, originalPrice, sessionkey,
				new BudgetPriceCallback(this));
	}

	@Override
	public void cancelOrder(String orderno) {
		initUserdata();
		new OderLoadApi().cancelOrder(customerid, orderno, sessionkey,
				new CancelOrderCallback(this));
	}

	@Override
	public void getVkey2(String vid) {

		// GetCarCallback calls this once a car is loaded; VkeyCallback saves the key to
		// preferences and does not pass it to the listener.
		new CarControlerApi().getVkey(customerid, vid, sessionkey,
				new VkeyCallback(this));
	}

	@Override
	public void returnCar(String orderno, String storeid, String mileage,
			String icutimes, IcuInfo icuinfo) {
		initUserdata();
		new OderLoadApi().backCar(orderno, customerid, sessionkey, storeid,
				mileage, icutimes, icuinfo, new ReturnCarCallback(this));
	}

	@Override
	public void calculateRental(String pickidupStoreId, String backDate,
			String rentalType, String expectBackDate, List<String> orderdriverNos) {
		initUserdata();
		new OderLoadApi().getCalcrental(customerid, sessionkey, pickidupStoreId,
				backDate, rentalType, expectBackDate, orderdriverNos,
				new CalcRentalCallback(this));
	}

	public OrderCallback getListener() {
		return listener;
	}

	public void setListener(OrderCallback listener) {
		this.listener = listener;
	}

	public void reset() {
		PrefsUtil.putString("orderjson", "");
	}

	public void refreshMyOrders(String customerId) {
		// Loads page "1" with createTime 1 through queryOrders, which takes the customer from the
		// session data.
		queryOrders(1, "1");
	}

	public void loadOrderServices(String orderno) {
		// Sends only the order number, with no customer id or session key; the result goes to
		// onOrderServicesLoaded.
		new OderLoadApi().getOrderService(orderno, new OrderServiceListCallback(this));
	}
}
