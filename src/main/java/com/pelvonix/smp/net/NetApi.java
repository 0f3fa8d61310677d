/*
 * Typed client for the JSON API. Each public method either turns its arguments into a body map
 * with request or wraps a ready body object with envelope, then hands it to the Retrofit Service
 * and returns a Call that does nothing until the caller executes or enqueues it, for example with
 * a BaseCallback. Every Service method posts to the same PATH, so the service name in the header
 * selects the operation, and the declared response type only tells Gson how to parse the reply
 * body. HttpHelper.send reuses request and GSON, so the xUtils-based API classes produce identical
 * envelopes.
 */
package com.pelvonix.smp.net;

import com.google.gson.Gson;
import com.pelvonix.smp.constants.NetConstants;
import com.pelvonix.smp.mode.IcuInfo;
import com.pelvonix.smp.mode.PushMsg;
import com.pelvonix.smp.net.Request.NetRequest;
import com.pelvonix.smp.net.Request.requestbody.ReqBodyGetCheckCode;
import com.pelvonix.smp.net.Request.responsebody.ResBodyEmpty;
import com.pelvonix.smp.net.Request.responsebody.ResBodyGetCitys;
import com.pelvonix.smp.net.Request.responsebody.ResBodyGetCouponByCode;
import com.pelvonix.smp.net.request.requestbody.station.ReqBodyStationCanuseNum;
import com.pelvonix.smp.net.request.responsebody.ResBodyApplyNoDeposit;
import com.pelvonix.smp.net.request.responsebody.ResBodyCalcrental;
import com.pelvonix.smp.net.request.responsebody.ResBodyGetActivity;
import com.pelvonix.smp.net.request.responsebody.ResBodyGetBeastCoupon;
import com.pelvonix.smp.net.request.responsebody.ResBodyGetGrantFee;
import com.pelvonix.smp.net.request.responsebody.ResBodyGetMsg;
import com.pelvonix.smp.net.request.responsebody.ResBodyGetNotify;
import com.pelvonix.smp.net.request.responsebody.ResBodyGetService;
import com.pelvonix.smp.net.request.responsebody.ResBodyStartPage;
import com.pelvonix.smp.net.request.responsebody.ResBodyVehicles;
import com.pelvonix.smp.net.request.responsebody.ResBodyZMXYAuthResult;
import com.pelvonix.smp.net.request.responsebody.message.ResBodyGetLatestMsg;
import com.pelvonix.smp.net.request.responsebody.message.ResBodyGetMsgList;
import com.pelvonix.smp.net.request.responsebody.station.ResBodyStationCanuseNum;
import com.pelvonix.smp.net.request.responsebody.station.ResBodyUpdateStationInfo;
import com.pelvonix.smp.net.request.responsebody.system.ResBodyGetSysCode;
import com.pelvonix.smp.util.SignUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 业务接口 (Retrofit). 每个请求都是 POST {URL_BASE}/api/app,
 * 内容为 {"header":{"service":..},"body":{..}}, 返回 {"header":{"errorcode","errorinfo"},"body":{..}}.
 */
public class NetApi {
    /**
     * A relative path without a leading slash, so Retrofit appends it to the base URL that ends in
     * /.
     */
    static final String PATH = "api/app";
    /**
     * Shared by both Retrofit builders and by HttpHelper.send, so every request and reply uses the
     * same Gson settings.
     */
    static final Gson GSON = new Gson();
    private static NetApi netApi;
    /**
     * Captured at construction; getInstanse compares it with the current URL_BASE to decide
     * whether this instance is out of date.
     */
    final String base = NetConstants.URL_BASE;
    final Service service;
    ApiClinetService mApiClinetService;

    /** 服务器地址改变后重新创建 */
    public static NetApi getInstanse() {
        // For example, after URL_BASE changes, the next call builds a new NetApi, while Calls
        // already created keep targeting the old server.
        if (netApi == null || !netApi.base.equals(NetConstants.URL_BASE))
            netApi = new NetApi();
        return netApi;
    }

    NetApi() {
        // Retrofit generates the Service implementation once per instance, bound to this base.
        service = retrofit(base).create(Service.class);
    }

    static Retrofit retrofit(String base) {
        // Retrofit requires a base URL that ends in /, hence the appended slash. callbackExecutor
        // MAIN makes enqueued callbacks run on the main thread.
        return new Retrofit.Builder().baseUrl(base + "/")
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .callbackExecutor(HttpHelper.MAIN).build();
    }

    /** 报文 {"header":{"service":service},"body":body} */
    static Map<String, Object> envelope(String service, Object body) {
        // The header map holds only service; the body is stored as given and serialized by Gson,
        // whatever its type.
        Map<String, Object> header = new HashMap<>(), m = new HashMap<>();
        header.put("service", service);
        m.put("header", header);
        m.put("body", body);
        return m;
    }

    /** body 由键值对组成 (数字按字符串发); 有 customerid 时加签名 key */
    static Map<String, Object> request(String service, Object... kv) {
        Map<String, Object> body = new HashMap<>();
        // kv alternates key and value, and the keys must be Strings. An odd length throws
        // ArrayIndexOutOfBoundsException when the missing last value is read.
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            // Numbers and Booleans become strings, so page 2 becomes "2" and latest true becomes
            // "true". Other objects, such as IcuInfo or a List, keep their type, and Gson writes
            // them as nested JSON.
            body.put((String) kv[i], v instanceof Number || v instanceof Boolean ? String.valueOf(v) : v);
        }
        // Runs after all pairs are added, so the key computed from customerid by SignUtil.sign
        // overwrites any key the caller supplied. customerid must be a String, or the cast throws
        // ClassCastException.
        if (body.get("customerid") != null)
            body.put("key", SignUtil.sign((String) body.get("customerid"), "YOUR_SIGN_KEY"));
        return envelope(service, body);
    }

    public Call<NetResponse<ResBodyGetNotify>> getNotify(String noticetype) {
        return service.getNotify(request("getnotify", "noticetype", noticetype));
    }

    public Call<NetResponse<ResBodyGetCouponByCode>> getCouponByCode(String customerid, String sessionkey, String code) {
        return service.getCouponByCode(request("getcouponbycode", "customerid", customerid, "sessionkey", sessionkey, "code", code));
    }

    public Call<NetResponse<ResBodyUpdateStationInfo>> updateStationInfo(String citycode, long udt, String updatetime) {
        // udt is a long and is sent as its decimal string next to the updatetime string.
        return service.updateStationInfo(request("updatestationinfo", "citycode", citycode, "udt", udt, "updatetime", updatetime));
    }

    public Call<NetResponse<ResBodyStationCanuseNum>> getStationCanuserNum(ReqBodyStationCanuseNum body) {
        // Uses envelope directly, so the ReqBodyStationCanuseNum object is serialized as it is: no
        // number-to-string conversion and no signing key, whatever fields it has.
        return service.getStationCanuserNum(envelope("getstationcanusenum", body));
    }

    public Call<NetResponse<ResBodyGetBeastCoupon>> getBeastCoupon(String customerid, String couponid, String sessionkey) {
        return service.getBeastCoupon(request("getbeastcoupon", "customerid", customerid, "couponid", couponid, "sessionkey", sessionkey));
    }

    public Call<NetResponse<ResBodyGetService>> getService(String citycode) {
        return service.getService(request("getservice", "citycode", citycode));
    }

    public Call<NetResponse<ResBodyVehicles>> getVehicles(String stationid) {
        return service.getVehicles(request("getvehicles", "stationid", stationid));
    }

    public Call<NetResponse<ResBodyGetCitys>> getCitys(String citycode) {
        // The parameter is named citycode but is sent under the key baidu_code.
        return service.getCitys(request("getcitys", "baidu_code", citycode));
    }

    public Call<NetResponse<ResBodyCalcrental>> getCalcrental(String customerid, String sessionkey, String gettime, String rettime,
                                                               String getcityid, String retcityid, String vehicletypeid, List<String> servicefee) {
        // servicefee is a List, so it is sent as a JSON array rather than a string.
        return service.getCalcrental(request("calcrental", "customerid", customerid, "sessionkey", sessionkey, "gettime", gettime,
                "rettime", rettime, "getcityid", getcityid, "retcityid", retcityid, "vehicletypeid", vehicletypeid, "servicefee", servicefee));
    }

    public Call<NetResponse<NetResponsBody>> backCar(String customerid, IcuInfo icu, String latitude, String longtitude,
                                                     String activitycode, String sessionkey) {
        // Uses the generic post method, so the reply body is parsed only as NetResponsBody; the
        // icu object is nested as JSON.
        return service.post(request("returncar", "customerid", customerid, "icu", icu, "latitude", latitude,
                "longtitude", longtitude, "activitycode", activitycode, "sessionkey", sessionkey));
    }

    public Call<NetResponse<ResBodyApplyNoDeposit>> applyNoDeposit(String customerid, String sessionkey) {
        return service.applyNoDeposit(request("applynodeposit", "customerid", customerid, "sessionkey", sessionkey));
    }

    public Call<NetResponse<ResBodyZMXYAuthResult>> queryqueryZMXYAuth(String customerid, String sessionkey) {
        return service.queryZMXYAuth(request("queryzmxyauth", "customerid", customerid, "sessionkey", sessionkey));
    }

    public Call<NetResponse<ResBodyGetActivity>> getActivity(String customerid, String sessionkey) {
        return service.getActivity(request("getactivity", "customerid", customerid, "sessionkey", sessionkey));
    }

    public Call<NetResponse<ResBodyGetGrantFee>> getGrantFee(String customerid, String sessionkey, String amount, String activityid) {
        return service.getGrantFee(request("getgrantfee", "customerid", customerid, "sessionkey", sessionkey, "amount", amount,
                "activityid", activityid));
    }

    public Call<NetResponse<ResBodyGetMsg>> getMessage(String customerid, String sessionkey, int page, PushMsg.MessageType type,
                                                       int lastid, int pagesize, boolean latest) {
        // type is reduced to its getValue() result before sending, and page, lastid, pagesize and
        // latest become strings.
        return service.getMessage(request("getmessage", "customerid", customerid, "sessionkey", sessionkey, "page", page,
                "type", type.getValue(), "lastid", lastid, "pagesize", pagesize, "latest", latest));
    }

    public Call<NetResponse<NetResponsBody>> setMessageRead(String customerid, String sessionkey, String msgid) {
        return service.post(request("setmessageread", "customerid", customerid, "sessionkey", sessionkey, "msgid", msgid));
    }

    public Call<NetResponse<ResBodyGetLatestMsg>> getLatestMsg(String customerid, String sessionkey, String type) {
        return service.getLatestMsg(request("getlatestmsg", "customerid", customerid, "sessionkey", sessionkey, "type", type));
    }

    public Call<NetResponse<ResBodyGetMsgList>> getMsgList(String customerid, String sessionkey, String lastupdatetime, int pagenum, String type) {
        return service.getMsgList(request("getmsglist", "customerid", customerid, "sessionkey", sessionkey,
                "lastupdatetime", lastupdatetime, "pagenum", pagenum, "type", type));
    }

    public Call<NetResponse<ResBodyStartPage>> getStartPage() {
        // There are no pairs, so the body is an empty map and no key is added.
        return service.getStartPage(request("getstartpage"));
    }

    public Call<NetResponse<NetResponsBody>> applyQuestion(String customerid, String sessionkey, String phone, String type, String content) {
        return service.post(request("feedback", "customerid", customerid, "sessionkey", sessionkey, "phone", phone,
                "type", type, "content", content));
    }

    public Call<NetResponse<ResBodyGetSysCode>> getSystemCode(String typeid) {
        return service.getSystemCode(request("getsyscode", "typeid", typeid));
    }

    public Call<NetResponse<NetResponsBody>> postPayResult(String customerid, String sessionkey, String orderid, String amount,
                                                           String paytoken, String tradeno) {
        return service.post(request("postpayresult", "customerid", customerid, "sessionkey", sessionkey, "orderid", orderid,
                "amount", amount, "paytoken", paytoken, "tradeno", tradeno));
    }

    /** retrofit 2.0.0-beta2 的接口 (dastaservice 用), 地址同上 */
    public ApiClinetService getmApiClinetService() {
        // Built lazily on first use with the older retrofit package and without callbackExecutor,
        // so its callbacks run on that library's default thread rather than through MAIN. It uses
        // this instance's base.
        if (mApiClinetService == null)
            mApiClinetService = new retrofit.Retrofit.Builder().baseUrl(base + "/")
                    .addConverterFactory(retrofit.GsonConverterFactory.create(GSON)).build().create(ApiClinetService.class);
        return mApiClinetService;
    }

    /**
     * Uses the Request package's NetRequest and NetResponse types, not the ones in this package,
     * and posts to the same PATH.
     */
    public interface ApiClinetService {
        @retrofit.http.POST(PATH)
        retrofit.Call<com.pelvonix.smp.net.Request.NetResponse<ResBodyEmpty>> getCheckCode(@retrofit.http.Body NetRequest<ReqBodyGetCheckCode> request);
    }

    /**
     * Has one method per reply body type, and all of them share PATH and a Map body. A new
     * operation therefore needs a new method only when its reply body has a new type; otherwise
     * post with NetResponsBody is enough.
     */
    interface Service {
        @POST(PATH) Call<NetResponse<NetResponsBody>> post(@Body Map<String, Object> r);
        @POST(PATH) Call<NetResponse<ResBodyGetNotify>> getNotify(@Body Map<String, Object> r);
        @POST(PATH) Call<NetResponse<ResBodyGetCouponByCode>> getCouponByCode(@Body Map<String, Object> r);
        @POST(PATH) Call<NetResponse<ResBodyUpdateStationInfo>> updateStationInfo(@Body Map<String, Object> r);
        @POST(PATH) Call<NetResponse<ResBodyStationCanuseNum>> getStationCanuserNum(@Body Map<String, Object> r);
        @POST(PATH) Call<NetResponse<ResBodyGetBeastCoupon>> getBeastCoupon(@Body Map<String, Object> r);
        @POST(PATH) Call<NetResponse<ResBodyGetService>> getService(@Body Map<String, Object> r);
        @POST(PATH) Call<NetResponse<ResBodyVehicles>> getVehicles(@Body Map<String, Object> r);
        @POST(PATH) Call<NetResponse<ResBodyGetCitys>> getCitys(@Body Map<String, Object> r);
        @POST(PATH) Call<NetResponse<ResBodyCalcrental>> getCalcrental(@Body Map<String, Object> r);
        @POST(PATH) Call<NetResponse<ResBodyApplyNoDeposit>> applyNoDeposit(@Body Map<String, Object> r);
        @POST(PATH) Call<NetResponse<ResBodyZMXYAuthResult>> queryZMXYAuth(@Body Map<String, Object> r);
        @POST(PATH) Call<NetResponse<ResBodyGetActivity>> getActivity(@Body Map<String, Object> r);
        @POST(PATH) Call<NetResponse<ResBodyGetGrantFee>> getGrantFee(@Body Map<String, Object> r);
        @POST(PATH) Call<NetResponse<ResBodyGetMsg>> getMessage(@Body Map<String, Object> r);
        @POST(PATH) Call<NetResponse<ResBodyGetLatestMsg>> getLatestMsg(@Body Map<String, Object> r);
        @POST(PATH) Call<NetResponse<ResBodyGetMsgList>> getMsgList(@Body Map<String, Object> r);
        @POST(PATH) Call<NetResponse<ResBodyStartPage>> getStartPage(@Body Map<String, Object> r);
        @POST(PATH) Call<NetResponse<ResBodyGetSysCode>> getSystemCode(@Body Map<String, Object> r);
    }
}
