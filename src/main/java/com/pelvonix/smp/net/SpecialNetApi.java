/*
 * Builds Retrofit calls for the api/special endpoint. Each public method passes an action name and
 * its key/value arguments to NetApi.request, then hands the resulting map to the matching Service
 * method, which posts it as the request body to PATH. Methods return a Call that has not run yet,
 * so the caller must execute or enqueue it and read the typed SpecialResponse. One shared instance
 * comes from getInstance, which rebuilds it whenever NetConstants.URL_BASE no longer equals the
 * base this instance captured, so a changed server address takes effect on the next getInstance
 * call.
 */
package com.pelvonix.smp.net;

import com.pelvonix.smp.constants.NetConstants;
import com.pelvonix.smp.net.response.ResBodyCalcorder;
import com.pelvonix.smp.net.response.ResBodyCallCC;
import com.pelvonix.smp.net.response.ResBodyCancelOrder;
import com.pelvonix.smp.net.response.ResBodyConfirmPayOrder;
import com.pelvonix.smp.net.response.ResBodyGetCurrentOrder;
import com.pelvonix.smp.net.response.ResBodyGetOrderCost;
import com.pelvonix.smp.net.response.ResBodyGetOrderDetail;
import com.pelvonix.smp.net.response.ResBodyGetReason;
import com.pelvonix.smp.net.response.ResBodyGetSpecialOrderList;
import com.pelvonix.smp.net.response.ResBodyNearbyVehicle;
import com.pelvonix.smp.net.response.ResBodyPayOrderAccount;
import com.pelvonix.smp.net.response.ResBodyPayOrderAlipay;
import com.pelvonix.smp.net.response.ResBodyPayOrderWxpay;
import com.pelvonix.smp.net.response.ResBodyRegistCustomer;
import com.pelvonix.smp.net.response.SpecialResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import static com.pelvonix.smp.net.NetApi.request;

/**
 * 专车接口. 每个请求都是 POST {URL_BASE}/api/special, 报文格式同 NetApi.
 */
public class SpecialNetApi {
    /**
     * No leading slash, so Retrofit resolves this path relative to the base URL instead of the
     * host root.
     */
    static final String PATH = "api/special";
    private static SpecialNetApi specialNetApi;
    /**
     * Captured once per instance so that getInstance can compare it with the current URL_BASE.
     * Field initializers run in declaration order, so this field must stay above service, which
     * reads it.
     */
    final String base = NetConstants.URL_BASE;
    /**
     * Retrofit generates the implementation of the Service interface below from its annotations;
     * the Retrofit instance comes from NetApi.retrofit with this instance's base.
     */
    final Service service = NetApi.retrofit(base).create(Service.class);

    /**
     * Lazy singleton. For example, if URL_BASE changes from one address to another, the next call
     * here makes a new instance, while references handed out earlier keep posting to the old base.
     */
    public static SpecialNetApi getInstance() {
        if (specialNetApi == null || !specialNetApi.base.equals(NetConstants.URL_BASE))
            specialNetApi = new SpecialNetApi();
        return specialNetApi;
    }

    /**
     * Sends eight string fields in the order given. Building the Call sends nothing; no request
     * goes out until the caller executes or enqueues it.
     */
    public Call<SpecialResponse<ResBodyRegistCustomer>> registCustomer(String openid, String companyname, String companyno, String phonenum,
                                                                       String phonecode, String referreraccount, String referrername, String verifycode) {
        return service.registCustomer(request("registcustomer", "openid", openid, "companyname", companyname, "companyno", companyno,
                "phonenum", phonenum, "phonecode", phonecode, "referreraccount", referreraccount, "referrername", referrername, "verifycode", verifycode));
    }

    /**
     * The key here is longitude, while StationLoadAPI.getNearStation sends longtitude, so keys
     * copied between the two APIs change the request.
     */
    public Call<SpecialResponse<ResBodyNearbyVehicle>> getNearbyVehicle(double latitude, double longitude) {
        return service.getNearbyVehicle(request("getnearbyvehicle", "latitude", latitude, "longitude", longitude));
    }

    /**
     * Sends no customerid or sessionkey, unlike callCC; only the two coordinate pairs go out.
     */
    public Call<SpecialResponse<ResBodyCalcorder>> calcorder(double fromlat, double fromlon, double tolat, double tolon) {
        return service.calcorder(request("calcorder", "fromlat", fromlat, "fromlon", fromlon, "tolat", tolat, "tolon", tolon));
    }

    /**
     * Nine fields in total: the session pair, ordertime as a long, and then lat, lon and a poi
     * string for each of the two ends.
     */
    public Call<SpecialResponse<ResBodyCallCC>> callCC(String customerid, String sessionkey, long ordertime, double fromlat, double fromlon,
                                                       String frompoi, double tolat, double tolon, String topoi) {
        return service.callCC(request("callcc", "customerid", customerid, "sessionkey", sessionkey, "ordertime", ordertime,
                "fromlat", fromlat, "fromlon", fromlon, "frompoi", frompoi, "tolat", tolat, "tolon", tolon, "topoi", topoi));
    }

    public Call<SpecialResponse<ResBodyGetReason>> getReason(String customerid, String sessionkey) {
        return service.getReason(request("getreason", "customerid", customerid, "sessionkey", sessionkey));
    }

    /**
     * Identifies the order by preorderid, whereas confirmPayOrder, getOrderDetail and getOrderCost
     * take an orderid.
     */
    public Call<SpecialResponse<ResBodyCancelOrder>> cancelOrder(String customerid, String sessionkey, String preorderid, String reason) {
        return service.cancelOrder(request("cancelorder", "customerid", customerid, "sessionkey", sessionkey,
                "preorderid", preorderid, "reason", reason));
    }

    public Call<SpecialResponse<ResBodyConfirmPayOrder>> confirmPayOrder(String customerid, String sessionkey, String orderid) {
        return service.confirmPayOrder(request("confirmpayorder", "customerid", customerid, "sessionkey", sessionkey, "orderid", orderid));
    }

    /**
     * current and pagesize are ints passed straight through; no range check happens here.
     */
    public Call<SpecialResponse<ResBodyGetSpecialOrderList>> getOrderList(String customerid, String sessionkey, int current, int pagesize) {
        return service.getOrderList(request("getorderlist", "customerid", customerid, "sessionkey", sessionkey,
                "current", current, "pagesize", pagesize));
    }

    public Call<SpecialResponse<ResBodyGetOrderDetail>> getOrderDetail(String customerid, String sessionkey, String orderid) {
        return service.getOrderDetail(request("getorderdetail", "customerid", customerid, "sessionkey", sessionkey, "orderid", orderid));
    }

    public Call<SpecialResponse<ResBodyGetOrderCost>> getOrderCost(String customerid, String sessionkey, String orderid) {
        return service.getOrderCost(request("getordercost", "customerid", customerid, "sessionkey", sessionkey, "orderid", orderid));
    }

    public Call<SpecialResponse<ResBodyGetCurrentOrder>> getCurrentOrder(String customerid, String sessionkey) {
        return service.getCurrentOrder(request("getcurrentorder", "customerid", customerid, "sessionkey", sessionkey));
    }

    /**
     * amount is a String in all three pay methods, so number formatting is the caller's job; the
     * three differ in their action names.
     */
    public Call<SpecialResponse<ResBodyPayOrderWxpay>> payOrderWxpay(String customerid, String sessionkey, String orderid, String amount) {
        return service.payOrderWxpay(request("payorderwxpay", "customerid", customerid, "sessionkey", sessionkey,
                "orderid", orderid, "amount", amount));
    }

    public Call<SpecialResponse<ResBodyPayOrderAlipay>> payOrderAlipay(String customerid, String sessionkey, String orderid, String amount) {
        return service.payOrderAlipay(request("payorderalipay", "customerid", customerid, "sessionkey", sessionkey,
                "orderid", orderid, "amount", amount));
    }

    /**
     * Same fields as payOrderWxpay and payOrderAlipay, with fronttype added as the last pair.
     */
    public Call<SpecialResponse<ResBodyPayOrderAccount>> payOrderAccount(String customerid, String sessionkey, String orderid, String amount,
                                                                         String fronttype) {
        return service.payOrderAccount(request("payorderaccount", "customerid", customerid, "sessionkey", sessionkey,
                "orderid", orderid, "amount", amount, "fronttype", fronttype));
    }

    /**
     * Every method posts to the same PATH with the map as its body. Only the action name inside
     * the map and the generic SpecialResponse type differ, and that type tells Retrofit's
     * converter which class to deserialize the reply into.
     */
    interface Service {
        @POST(PATH) Call<SpecialResponse<ResBodyRegistCustomer>> registCustomer(@Body Map<String, Object> r);
        @POST(PATH) Call<SpecialResponse<ResBodyNearbyVehicle>> getNearbyVehicle(@Body Map<String, Object> r);
        @POST(PATH) Call<SpecialResponse<ResBodyCalcorder>> calcorder(@Body Map<String, Object> r);
        @POST(PATH) Call<SpecialResponse<ResBodyCallCC>> callCC(@Body Map<String, Object> r);
        @POST(PATH) Call<SpecialResponse<ResBodyGetReason>> getReason(@Body Map<String, Object> r);
        @POST(PATH) Call<SpecialResponse<ResBodyCancelOrder>> cancelOrder(@Body Map<String, Object> r);
        @POST(PATH) Call<SpecialResponse<ResBodyConfirmPayOrder>> confirmPayOrder(@Body Map<String, Object> r);
        @POST(PATH) Call<SpecialResponse<ResBodyGetSpecialOrderList>> getOrderList(@Body Map<String, Object> r);
        @POST(PATH) Call<SpecialResponse<ResBodyGetOrderDetail>> getOrderDetail(@Body Map<String, Object> r);
        @POST(PATH) Call<SpecialResponse<ResBodyGetOrderCost>> getOrderCost(@Body Map<String, Object> r);
        @POST(PATH) Call<SpecialResponse<ResBodyGetCurrentOrder>> getCurrentOrder(@Body Map<String, Object> r);
        @POST(PATH) Call<SpecialResponse<ResBodyPayOrderWxpay>> payOrderWxpay(@Body Map<String, Object> r);
        @POST(PATH) Call<SpecialResponse<ResBodyPayOrderAlipay>> payOrderAlipay(@Body Map<String, Object> r);
        @POST(PATH) Call<SpecialResponse<ResBodyPayOrderAccount>> payOrderAccount(@Body Map<String, Object> r);
    }
}
