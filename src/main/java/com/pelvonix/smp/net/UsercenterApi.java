/*
 * Maps each user-center action to HttpHelper.send, passing the service name, the callback and then
 * key/value pairs in the order shown. Nothing is returned, so replies arrive only through the
 * RequestCallBack. Every method except loginByCode, regist and getCheckCode sends customerid and
 * sessionkey. Some service names differ from the method names, so go by the string passed to send.
 */
package com.pelvonix.smp.net;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.entity.PhoneInfo;
import com.pelvonix.smp.entity.ResidentAddress;
import com.pelvonix.smp.net.Request.requestbody.ReqBodyRealName;

import static com.pelvonix.smp.net.HttpHelper.send;

/**
 * 用户中心的接口 (JSON 报文 POST 到 NetConstants.URL)
 */
public class UsercenterApi {

    public void loginByCode(String phone, String checkcode, PhoneInfo phoneinfo, String devicetoken, String appversion,
                            RequestCallBack<String> cb) {
        // phoneinfo is passed as a PhoneInfo object rather than a string; how it enters the body
        // is left to send.
        send("login", cb, "phone", phone, "checkcode", checkcode, "phoneinfo", phoneinfo, "devicetoken", devicetoken,
                "appversion", appversion);
    }

    public void regist(String phone, String password, String checkcode, String devicetoken, RequestCallBack<String> cb) {
        // Sends a password with the checkcode, unlike loginByCode, which signs in with only phone
        // and checkcode.
        send("regist", cb, "phone", phone, "password", password, "checkcode", checkcode, "devicetoken", devicetoken);
    }

    /**
     * type is forwarded unchecked; this method does not restrict which values are allowed.
     */
    public void getCheckCode(String phone, String type, RequestCallBack<String> cb) {
        send("getcheckcode", cb, "phone", phone, "type", type);
    }

    public void queryDeposi(String customerid, String sessionkey, RequestCallBack<String> cb) {
        // Sends the querydeposit action with only the session pair.
        send("querydeposit", cb, "customerid", customerid, "sessionkey", sessionkey);
    }

    public void hassuperpassword(String customerid, String sessionkey, RequestCallBack<String> cb) {
        send("hassuperpassword", cb, "customerid", customerid, "sessionkey", sessionkey);
    }

    public void submitsuperpassword(String customerid, String sessionkey, String newsuperpassword, String checkcode,
                                    RequestCallBack<String> cb) {
        // The new super password travels together with a checkcode, in that order after the
        // session pair.
        send("submitsuperpassword", cb, "customerid", customerid, "sessionkey", sessionkey,
                "newsuperpassword", newsuperpassword, "checkcode", checkcode);
    }

    public void submitcertification(String idcardurl, String idcardurlback, String rivingurl, String customerid, String customername,
                                    String certificatecode, String drivingliccode, String sessionkey, RequestCallBack<String> cb) {
        // The service name comes from the ReqBodyRealName.CERTIFICATION constant rather than a
        // literal. Here customerid and sessionkey sit among the other pairs instead of first.
        send(ReqBodyRealName.CERTIFICATION, cb, "idcardurl", idcardurl, "idcardurlback", idcardurlback, "rivingurl", rivingurl,
                "customerid", customerid, "customername", customername, "certificatecode", certificatecode,
                "drivingliccode", drivingliccode, "sessionkey", sessionkey);
    }

    public void querycertification(String customerid, String sessionkey, RequestCallBack<String> cb) {
        send("querycertification", cb, "customerid", customerid, "sessionkey", sessionkey);
    }

    public void getUserinfo(String customerid, String sessionkey, RequestCallBack<String> cb) {
        // The service name is getpersonalinfo, and editUserinfo sends editpersonalinfo.
        send("getpersonalinfo", cb, "customerid", customerid, "sessionkey", sessionkey);
    }

    public void editUserinfo(String customerid, String sessionkey, String nickname, String sex, String birthday, String mail,
                             RequestCallBack<String> cb) {
        // sex, birthday and mail are plain strings with no format checks here.
        send("editpersonalinfo", cb, "customerid", customerid, "sessionkey", sessionkey, "nickname", nickname, "sex", sex,
                "birthday", birthday, "mail", mail);
    }

    public void postQeustion(String customerid, String sessionkey, String phone, String type, String content,
                             RequestCallBack<String> cb) {
        // Posts the feedback action, despite the method name.
        send("feedback", cb, "customerid", customerid, "sessionkey", sessionkey, "phone", phone, "type", type, "content", content);
    }

    public void submitPortrait(String customerid, String sessionkey, String portrait, RequestCallBack<String> cb) {
        // portrait is sent as a single string value.
        send("submitportrait", cb, "customerid", customerid, "sessionkey", sessionkey, "portrait", portrait);
    }

    public void askforBackDeposit(String customerid, String sessionkey, String customername, String idcard, RequestCallBack<String> cb) {
        // Sends only the customer name and idcard beyond the session pair; depositBack sends a
        // different action with more fields.
        send("askforbackdeposit", cb, "customerid", customerid, "sessionkey", sessionkey, "customername", customername, "idcard", idcard);
    }

    public void depositBack(String customerid, String sessionkey, String customername, String idcard, String accountid,
                            String drawingtype, String refundamount, String refundname, String refundaccount, RequestCallBack<String> cb) {
        // Sends applyrefund rather than askforbackdeposit, adding the account, drawing type and
        // refund fields after name and idcard.
        send("applyrefund", cb, "customerid", customerid, "sessionkey", sessionkey, "customername", customername, "idcard", idcard,
                "accountid", accountid, "drawingtype", drawingtype, "refundamount", refundamount, "refundname", refundname,
                "refundaccount", refundaccount);
    }

    public void getDepositDay(String customerid, String sessionkey, RequestCallBack<String> cb) {
        // The service name is getrefundmoneyday.
        send("getrefundmoneyday", cb, "customerid", customerid, "sessionkey", sessionkey);
    }

    public void getResidentAddress(String customerid, String sessionkey, RequestCallBack<String> cb) {
        send("getresidentaddress", cb, "customerid", customerid, "sessionkey", sessionkey);
    }

    public void editResidentAddress(String customerid, String sessionkey, ResidentAddress address, RequestCallBack<String> cb) {
        // The whole ResidentAddress object goes in as the single value of the address key.
        send("editresidentaddress", cb, "customerid", customerid, "sessionkey", sessionkey, "address", address);
    }

    public void deleteResidentAddress(String customerid, String sessionkey, String id, RequestCallBack<String> cb) {
        // Deletes by the id string alone, while editResidentAddress sends a whole object.
        send("deleteresidentaddress", cb, "customerid", customerid, "sessionkey", sessionkey, "id", id);
    }

    public void getAccountSurplusBill(String customerid, String sessionkey, Object page, RequestCallBack<String> cb) {
        // page is an Object, so an int or a string passes through unchanged; getdepositBill sends
        // bondaccountflow with the same keys.
        send("storeaccountflow", cb, "customerid", customerid, "sessionkey", sessionkey, "page", page);
    }

    public void getdepositBill(String customerid, String sessionkey, Object page, RequestCallBack<String> cb) {
        send("bondaccountflow", cb, "customerid", customerid, "sessionkey", sessionkey, "page", page);
    }

    public void getCouponCode(String customerid, String sessionkey, RequestCallBack<String> cb) {
        // Sends getrecommendcode, not a coupon action.
        send("getrecommendcode", cb, "customerid", customerid, "sessionkey", sessionkey);
    }

    public void bindCouponCode(String customerid, String sessionkey, String code, RequestCallBack<String> cb) {
        // Sends the exchangecoupon action with the user's code.
        send("exchangecoupon", cb, "customerid", customerid, "sessionkey", sessionkey, "code", code);
    }
}
