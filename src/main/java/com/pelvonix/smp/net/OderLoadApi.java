/*
 * Sends order requests to one endpoint, NetConstants.URL, and picks the operation by a service
 * name inside the payload. Every method except recommendedCar builds a JSON envelope whose header
 * holds only service and whose body holds the parameters, then posts its text through
 * HttpHelper.post, and the caller's RequestCallBack gets the reply. Most bodies carry customerid,
 * sessionkey and key, where key is SignUtil.sign applied to the customer id; getOrderService sends
 * only a station id. In the methods that build JSON, errors are caught and printed inside the
 * method, so the caller gets no exception.
 */
package com.pelvonix.smp.net;

import android.util.Log;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.constants.NetConstants;
import com.pelvonix.smp.mode.IcuInfo;
import com.pelvonix.smp.util.SignUtil;
import com.pelvonix.smp.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OderLoadApi {
	/**
	 * Log tag used only by backCar; postOder logs under its service name instead.
	 */
	final String TAG = "OderLoadApi";

	public OderLoadApi() {
		super();
	}

	/**
	 * Creates an order from pickup and return stations and times, a vehicle type, a vehicle and a
	 * list of service item ids; unlike the other methods, a failure here also shows a toast.
	 */
	public void postOder(String customerId, String session, String getstationId,
			String retstationId, String vehicletypeid, String vehicleId,
			Date gettime, Date rettime, List<String> serviceItems,
			RequestCallBack<String> responseHandler) {
		try {
			JSONObject header = new JSONObject();
			header.put("service", "createorder");
			JSONObject body = new JSONObject();
			body.put("customerid", customerId);
			// The signature depends only on customerId, so it is the same for every request from
			// one customer whatever the other body fields are.
			body.put("key", SignUtil.sign(customerId, "YOUR_SIGN_KEY"));
			body.put("vehicletypeid", vehicletypeid);
			body.put("vehicleid", vehicleId);
			body.put("sessionkey", session);
			// Both times are formatted to the minute in the device's default time zone, so seconds
			// are dropped; a null date throws here and goes to the catch block before anything is
			// posted.
			body.put("gettime", new SimpleDateFormat(
					"yyyy-MM-dd HH:mm").format(gettime));
			body.put("rettime", new SimpleDateFormat(
					"yyyy-MM-dd HH:mm").format(rettime));
			body.put("getstationid", getstationId);
			body.put("retstationid", retstationId);
			// The list is copied into a JSON array in its own order.
			JSONArray array = new JSONArray(serviceItems);
			body.put("serviceitems", array);

			JSONObject param = new JSONObject();
			param.put("header", header);
			param.put("body", body);

			// log a copy without the session and signature
			JSONObject logParam = new JSONObject(param.toString());
			// logParam is reparsed from param's text, so removing fields from it leaves the object
			// posted below untouched.
			logParam.getJSONObject("body").remove("sessionkey");
			logParam.getJSONObject("body").remove("key");
			Log.i("createorder", logParam.toString());
			// The request that is sent still carries sessionkey and key; only the logged copy
			// lacks them.
			HttpHelper.post(NetConstants.URL, param.toString(), responseHandler);
		} catch (Exception e) {
			// Reached on any failure in this block, such as a null date or a signing error; if it
			// happens before the post, nothing is sent, and in every case the user sees a toast.
			e.printStackTrace();
			ToastUtil.show("数据错误");
		}
	}

	/**
	 * Lists the customer's orders one page at a time; page is turned into text, and pageSize is
	 * passed through as given.
	 */
	public void getMyOrder(String customerId, String session,
			List<String> orderStateList, int page, String pageSize,
			RequestCallBack<String> responseHandler) {
		try {
			String key = SignUtil.sign(customerId, "YOUR_SIGN_KEY");
			JSONObject header = new JSONObject();
			header.put("service", "getmyorder");
			JSONObject body = new JSONObject();
			body.put("customerid", customerId);
			body.put("page", page + "");
			body.put("pagesize", pageSize);
			body.put("sessionkey", session);
			body.put("key", key);
			// States are joined with commas and the trailing comma is cut, so ["1","3"] gives
			// "1,3"; a null or empty list leaves orderstatus out of the body.
			if (orderStateList != null) {
				String st = "";
				for (String string : orderStateList) {
					st += string + ",";
				}
				if (!st.equals("")) {
					st = st.substring(0, st.length() - 1);
					body.put("orderstatus", st);
				}
			}
			JSONObject param = new JSONObject();
			param.put("header", header);
			param.put("body", body);

			HttpHelper.post(NetConstants.URL, param.toString(), responseHandler);
		} catch (Exception e) {
			// Failures are only printed here, with no toast, so the caller cannot tell that no
			// request was sent.
			e.printStackTrace();
		}
	}

	public void getOrderDetail(String customerId, String session, String orderId,String orderNo,
			RequestCallBack<String> responseHandler) {
		try {
			String key = SignUtil.sign(customerId, "YOUR_SIGN_KEY");
			JSONObject header = new JSONObject();
			header.put("service", "orderdetail");
			JSONObject body = new JSONObject();
			body.put("customerid", customerId);
			body.put("sessionkey", session);
			// Appending an empty string turns a null orderId into the text null, while a null
			// orderNo makes JSONObject.put drop the orderno key.
			body.put("orderid", orderId + "");
			body.put("orderno", orderNo);
			body.put("key", key);

			JSONObject param = new JSONObject();
			param.put("header", header);
			param.put("body", body);

			HttpHelper.post(NetConstants.URL, param.toString(),
					responseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the takecar service for one order id with the usual customer, session and signature
	 * fields.
	 */
	public void getCarByOrderId(String customerid,String sessionKey,String orderid,RequestCallBack<String> callback){
		try {
			JSONObject header = new JSONObject();
			header.put("service", "takecar");

			JSONObject body =new JSONObject();
			body.put("orderid", orderid);
			body.put("customerid", customerid);
			body.put("sessionkey", sessionKey);
			body.put("key", SignUtil.sign(customerid, "YOUR_SIGN_KEY"));

			JSONObject param=new JSONObject();
			param.put("header", header);
			param.put("body", body);
			HttpHelper.post(NetConstants.URL, param.toString(), callback);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests calcorder for an existing order id, unlike getCalcrental, which quotes from
	 * station, vehicle type and times without an order.
	 */
	public void getbudgetPrice(String customerId,String orderId,String sessionKey,RequestCallBack<String> callback){
		try {
			JSONObject header=new JSONObject();
			header.put("service", "calcorder");

			JSONObject body=new JSONObject();
			body.put("orderid", orderId);
			body.put("customerid", customerId);
			body.put("key", SignUtil.sign(customerId,"YOUR_SIGN_KEY"));
			body.put("sessionkey", sessionKey);

			JSONObject param=new JSONObject();
			param.put("header", header);
			param.put("body", body);
			HttpHelper.post(NetConstants.URL, param.toString(), callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//取消订单
	public void cancelOrder(String customerId,String orderId,String sessionKey,RequestCallBack<String> callback){
		// Sends cancelorder with the same four body fields as getbudgetPrice; only the service
		// name differs.
		try {
			JSONObject header=new JSONObject();
			header.put("service", "cancelorder");

			JSONObject body=new JSONObject();
			body.put("orderid", orderId);
			body.put("customerid", customerId);
			body.put("key",SignUtil.sign(customerId,"YOUR_SIGN_KEY"));
			body.put("sessionkey",sessionKey );

			JSONObject param=new JSONObject();
			param.put("header", header);
			param.put("body", body);
			HttpHelper.post(NetConstants.URL, param.toString(), callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the car with the given latitude and longtitude strings. When icu is given, the body
	 * also gets a nested icu object of vehicle status readings; with a null icu the body has no
	 * icu key.
	 */
	public void backCar(String orderId,String customerId,String sessionKey,String vehicleId,String latitude,String longtitude,IcuInfo icu,RequestCallBack<String> callback){
		try {
			JSONObject header=new JSONObject();
			header.put("service", "returncar");

			JSONObject body=new JSONObject();
			body.put("orderid", orderId);
			body.put("customerid", customerId);
			body.put("key", SignUtil.sign(customerId,"YOUR_SIGN_KEY"));
			body.put("sessionkey", sessionKey);
			body.put("vehicleid", vehicleId);
			body.put("latitude", latitude);
			// The key is spelled longtitude here and inside icu; renaming it changes the field
			// name the server receives.
			body.put("longtitude", longtitude);
			JSONObject icuJson=new JSONObject();
			if(icu!=null){
				icuJson.put("vkey", icu.getVkey());
				icuJson.put("dw", icu.getDw());
				icuJson.put("latitude", icu.getLatitude());
				icuJson.put("longtitude", icu.getLongtitude());
				icuJson.put("parkbrake", icu.getParkbrake());
				icuJson.put("firekey",icu.getFirekey());
				icuJson.put("door", icu.getDoor());
				icuJson.put("gpstime", icu.getGpstime());
				icuJson.put("statustime",icu.getStatustime());
				body.put("icu", icuJson);
			}

			JSONObject param=new JSONObject();
			param.put("header", header);
			param.put("body", body);
			// log a copy without the session, signature and vehicle key
			JSONObject logParam = new JSONObject(param.toString());
			JSONObject logBody = logParam.getJSONObject("body");
			logBody.remove("sessionkey");
			logBody.remove("key");
			// optJSONObject returns null when no icu object was added, which is why the vkey
			// removal is guarded.
			JSONObject logIcu = logBody.optJSONObject("icu");
			if (logIcu != null) {
				logIcu.remove("vkey");
			}
			Log.d(TAG, logParam.toString());
			HttpHelper.post(NetConstants.URL, param.toString(), callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Quotes a rental before ordering; the times arrive as strings that are already formatted,
	 * unlike postOder's Date arguments, and the station and services use the keys stationid and
	 * servicefee instead of getstationid and serviceitems.
	 */
	public void getCalcrental(String customerId, String sessionKey, String getstationId, String vehicleTypeId, String getTime, String rettime, List<String> serviceItemfeeIds, RequestCallBack<String> callback){
		try {
			JSONObject header=new JSONObject();
			header.put("service", "calcrental");

			JSONObject body=new JSONObject();
			body.put("customerid", customerId);
			body.put("key", SignUtil.sign(customerId,"YOUR_SIGN_KEY"));
			body.put("sessionkey", sessionKey);
			body.put("vehicletypeid", vehicleTypeId);
			body.put("gettime", getTime);
			body.put("rettime", rettime);
			body.put("stationid", getstationId);
			JSONArray array = new JSONArray(serviceItemfeeIds);
			body.put("servicefee", array);
			JSONObject param=new JSONObject();
			param.put("header", header);
			param.put("body", body);
			HttpHelper.post(NetConstants.URL, param.toString(), callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//推荐车辆
	public void recommendedCar(String customerId, String sessionKey, double longitude, double latitude, RequestCallBack<String> callback) {
		// Uses HttpHelper.send, which takes the service name followed by alternating key and value
		// arguments; no signature is computed in this method, the coordinates go as doubles, and
		// there is no catch block here.
		HttpHelper.send("usecar", callback, "customerid", customerId, "sessionkey", sessionKey, "longtitude", longitude, "latitude", latitude);
	}

	/**
	 * Fetches service items for a pickup station; the body holds only getstationid, with no
	 * customer, session or signature.
	 */
	public void getOrderService(String getstationId, RequestCallBack<String> callback){
		try {
			JSONObject header=new JSONObject();
			header.put("service", "serviceitems");

			JSONObject body=new JSONObject();
			body.put("getstationid", getstationId);

			JSONObject param=new JSONObject();
			param.put("header", header);
			param.put("body", body);
			HttpHelper.post(NetConstants.URL, param.toString(), callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
