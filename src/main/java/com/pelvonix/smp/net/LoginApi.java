/*
 * Instance methods that each map one server service name to an ordered list of body keys and pass
 * them to HttpHelper.send; the JSON reply text arrives in the xUtils callback on the main thread.
 * Page and size values can be passed as Object because NetApi.request turns Numbers and Booleans
 * into strings. Only calls with a non-null customerid get the signing key. checkphone, regist,
 * getPassword, getinvoice and the station, vehicle-list, vehicle-image and reserve-period queries
 * carry none.
 */
package com.pelvonix.smp.net;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.net.Request.requestbody.ReqBodyRealName;

import static com.pelvonix.smp.net.HttpHelper.send;

/**
 * 登录, 注册, 账户, 站点和订单的接口 (JSON 报文 POST 到 NetConstants.URL)
 */
public class LoginApi {

    public void checkcode(String phone, RequestCallBack<String> cb) {
        // Delegates to UsercenterApi.getCheckCode and passes null for its second argument; this
        // class sends nothing itself here.
        new UsercenterApi().getCheckCode(phone, null, cb);
    }

    public void checkphone(String phone, RequestCallBack<String> cb) {
        // There is no customerid, so this call, like regist and getPassword, goes out without the
        // key field.
        send("checkphone", cb, "phone", phone);
    }

    public void regist(String phone, String checkcode, String password, RequestCallBack<String> cb) {
        send("regist", cb, "phone", phone, "checkcode", checkcode, "password", password);
    }

    public void getPassword(String phone, String newpassword, String checkcode, RequestCallBack<String> cb) {
        send("getpassword", cb, "phone", phone, "newpassword", newpassword, "checkcode", checkcode);
    }

    public void changePassword(String customerid, String oldpassword, String newpassword, RequestCallBack<String> cb) {
        send("changepassword", cb, "customerid", customerid, "oldpassword", oldpassword, "newpassword", newpassword);
    }

    public void hasSuperPassword(String customerid, RequestCallBack<String> cb) {
        send("hassuperpassword", cb, "customerid", customerid);
    }

    public void submitSuperPassword(String customerid, String sessionkey, String oldsuperpassword, String newsuperpassword,
                                    RequestCallBack<String> cb) {
        send("submitsuperpassword", cb, "customerid", customerid, "sessionkey", sessionkey,
                "oldsuperpassword", oldsuperpassword, "newsuperpassword", newsuperpassword);
    }

    public void querymyaccount(String customerid, String sessionkey, RequestCallBack<String> cb) {
        send("querymyaccount", cb, "customerid", customerid, "sessionkey", sessionkey);
    }

    public void modifDeposi(String deposit, String sessionkey, String customerid, RequestCallBack<String> cb) {
        // The argument order is deposit, sessionkey, customerid, and the service sent is
        // modifydeposit.
        send("modifydeposit", cb, "deposit", deposit, "sessionkey", sessionkey, "customerid", customerid);
    }

    public void submitcertification(String customerid, String idcardurl, String idcardurlback, RequestCallBack<String> cb) {
        // The service name comes from ReqBodyRealName.CERTIFICATION rather than a literal, so it
        // follows that constant. Both ID card image URLs are passed as given.
        send(ReqBodyRealName.CERTIFICATION, cb, "customerid", customerid, "idcardurl", idcardurl, "idcardurlback", idcardurlback);
    }

    public void getinvoice(String receiver, String receiverPhone, String orderno, String invoiceamount, String invoicetitle,
                           String invoiceaddress, String postcode, RequestCallBack<String> cb) {
        // Identifies the order only by orderno; with no customerid, the body gets no key field.
        send("askforinvoice", cb, "receiver", receiver, "receiverPhone", receiverPhone, "orderno", orderno,
                "invoiceamount", invoiceamount, "invoicetitle", invoicetitle, "invoiceaddress", invoiceaddress, "postcode", postcode);
    }

    public void transDetail(String customerid, Object page, Object pagesize, RequestCallBack<String> cb) {
        // Integer page and pagesize values such as 1 and 20 are sent as "1" and "20"; String
        // values pass through unchanged.
        send("transdetail", cb, "customerid", customerid, "page", page, "pagesize", pagesize);
    }

    public void getVehicleinfringe(String customerid, Object page, Object pagesize, RequestCallBack<String> cb) {
        send("vehicleinfringe", cb, "customerid", customerid, "page", page, "pagesize", pagesize);
    }

    public void getFavorablePowers(String customerid, String action, Object pagesize, RequestCallBack<String> cb) {
        send("favorablepowers", cb, "customerid", customerid, "action", action, "pagesize", pagesize);
    }

    public void accountpay(String customerid, String orderno, String paypassword, RequestCallBack<String> cb) {
        // The pay password goes in the body as given, and customerid makes NetApi.request add the
        // key.
        send("accountpay", cb, "customerid", customerid, "orderno", orderno, "paypassword", paypassword);
    }

    public void apppaycallback(String orderno, String customerid, String paytype, String paystatus, RequestCallBack<String> cb) {
        send("apppaycallback", cb, "orderno", orderno, "customerid", customerid, "paytype", paytype, "paystatus", paystatus);
    }

    public void topayorder(String customerid, String orderno, RequestCallBack<String> cb) {
        send("topayorder", cb, "customerid", customerid, "orderno", orderno);
    }

    public void getMyOrder(String customerid, Object page, Object pagesize, RequestCallBack<String> cb) {
        send("getmyorder", cb, "customerid", customerid, "page", page, "pagesize", pagesize);
    }

    public void getOrderDetail(String customerid, String orderid, String orderno, RequestCallBack<String> cb) {
        send("orderdetail", cb, "customerid", customerid, "orderid", orderid, "orderno", orderno);
    }

    /** 各类站点, 参数为 "1"/"0" */
    public void getAllStations(String station, String presetstation, String chargingpile, String presetchargingpile,
                               String citycode, RequestCallBack<String> cb) {
        // Passes null for areaid and vehicletype, so the body map holds those keys with null
        // values.
        getStations(station, presetstation, chargingpile, presetchargingpile, citycode, null, null, cb);
    }

    public void getStations(String station, String presetstation, String chargingpile, String presetchargingpile,
                            String citycode, String areaid, String vehicletype, RequestCallBack<String> cb) {
        send("getstations", cb, "station", station, "presetstation", presetstation, "chargingpile", chargingpile,
                "presetchargingpile", presetchargingpile, "citycode", citycode, "areaid", areaid, "vehicletype", vehicletype);
    }

    public void getVehiclesbyStationId(String stationid, Object page, Object pagesize, RequestCallBack<String> cb) {
        send("getvehiclesbystationid", cb, "stationid", stationid, "page", page, "pagesize", pagesize);
    }

    public void updateVehicleTypeimg(String vehicletypeid, RequestCallBack<String> cb) {
        // The method name differs from its service: it sends getvehicletypeimg.
        send("getvehicletypeimg", cb, "vehicletypeid", vehicletypeid);
    }

    public void queryReserveandLimitperiods(String vehicleid, String license, String stationid, String starttime, String endtime,
                                            RequestCallBack<String> cb) {
        // Sends queryreserveperiods. starttime and endtime are forwarded as strings in whatever
        // format the caller built.
        send("queryreserveperiods", cb, "vehicleid", vehicleid, "license", license, "stationid", stationid,
                "starttime", starttime, "endtime", endtime);
    }

    public void submitReserve(String vehicleid, String license, String stationid, String starttime, String endtime,
                              String customerid, RequestCallBack<String> cb) {
        // Uses the same keys as the period query plus customerid, so unlike that query this
        // request is signed.
        send("submitreserve", cb, "vehicleid", vehicleid, "license", license, "stationid", stationid,
                "starttime", starttime, "endtime", endtime, "customerid", customerid);
    }
}
