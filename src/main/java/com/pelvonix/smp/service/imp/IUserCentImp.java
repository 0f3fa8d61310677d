/*
 * Implements the user-center operations (login, registration, deposits, certification, profile,
 * coupons and bills). Each one sends a request through UsercenterApi or LoginApi with an anonymous
 * RequestCallBack, then turns the server's result code into calls on a single UserCenterCallback.
 * Most handlers pass the raw response text to isSuccess, take 1000 as the success branch, parse
 * the JSON with org.json and Gson, and report through mloginCallback, often with a toast. Session
 * state is shared through SPUtils preferences: a successful login writes the customer id, session
 * key and profile fields, and loginOut resets them. Most requests send the inherited customerid
 * and sessionkey, so those must be set before the call.
 */
package com.pelvonix.smp.service.imp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.message.UmengRegistrar;
import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.bean.LoginUser;
import com.pelvonix.smp.entity.AccountSurplusBill;
import com.pelvonix.smp.entity.Certification;
import com.pelvonix.smp.entity.DepositBillList;
import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.entity.PhoneInfo;
import com.pelvonix.smp.entity.ResidentAddress;
import com.pelvonix.smp.entity.UserAccount;
import com.pelvonix.smp.entity.Userinfo;
import com.pelvonix.smp.net.LoginApi;
import com.pelvonix.smp.net.NetInfo;
import com.pelvonix.smp.net.UsercenterApi;
import com.pelvonix.smp.service.BaseService;
import com.pelvonix.smp.service.FileUploadCallback;
import com.pelvonix.smp.service.FileUploadService;
import com.pelvonix.smp.service.IUserCenter;
import com.pelvonix.smp.service.UserCenterCallback;
import com.pelvonix.smp.service.Userinfo_Event;
import com.pelvonix.smp.util.JsonUtil;
import com.pelvonix.smp.util.NetUtil;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import taldabex.sdk.loading.LoadingDialog;

/**
 * One instance holds one context, one loading dialog and one result callback. Every asynchronous
 * handler below reads these fields when its response arrives, not when the request is sent.
 */
public class IUserCentImp extends BaseService implements IUserCenter {
    private static final String TAG = "IUserCentImp";
    /**
     * Used to read the package version name, the telephony service and the Umeng registration id,
     * and to send the "user_info_change" broadcast. loginOut falls back to the application context
     * when this is null.
     */
    Context mContext;
    /**
     * Built once in the constructor. getUserList, modifDeposi and depositBack show it before their
     * request and dismiss it in both the success and the failure handler.
     */
    LoadingDialog loadingDialog;
    /**
     * Receives every result. Handlers read this field at response time, so replacing it later also
     * redirects responses to requests already in flight. Many branches check it for null before
     * use.
     */
    UserCenterCallback mloginCallback;

    public IUserCentImp(Context context, UserCenterCallback loginCallback) {
        // Stores the context and callback, and builds the loading dialog from the same context.
        mContext = context;
        loadingDialog = new LoadingDialog(context);
        mloginCallback = loginCallback;
    }

    @Override
    public void login(String phone, String checkcode, PhoneInfo phoneInfo, String device_token, String appversion, RequestCallBack<String> requestCallBack) {
        // Thin pass-through to UsercenterApi.loginByCode. The caller's callback handles the
        // response, so none of the session storage done by Loging happens on this path.
        new UsercenterApi().loginByCode(phone, checkcode, phoneInfo, device_token, appversion, requestCallBack);
    }

    @Override
    public void  Loging(final String userName, final String checkcode) {
        // The handler is built first; the version name, IMEI and Umeng registration id are
        // gathered after it and sent through login. The checkcode argument goes out as the login
        // code, and RegistUser reuses this method with the user's password in that slot.
        RequestCallBack loginrequestCallBack = new RequestCallBack() {
            @Override
            public void onFailure(HttpException e, String s) {
                // A transport failure shows the network-unavailable toast, prints the stack trace
                // and reports netError, with no other state changed.
                ToastUtil.show(R.string.net_not_avaliable);
                e.printStackTrace();
                mloginCallback.netError();
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // isSuccess maps the raw response text to the numeric code that selects a branch
                // below. The code is also logged under the tag "code".
                int code = isSuccess((String) responseInfo.result);
                Log.i("code", "" + code);
                switch (code) {
                    case 1000:
                        // JsonUtil.getBody extracts the body part of the response, which is mapped
                        // to LoginUser. Every value stored below comes from that object except
                        // phone, which is the userName that was entered.
                        final LoginUser loginUser = JsonUtil.fromString(LoginUser.class, JsonUtil.getBody((String) responseInfo.result));
                        // These preferences form the session that later code reads back:
                        // customerid and sessionkey identify later requests, and isLogin marks the
                        // logged-in state until loginOut resets it.
                        SPUtils.putString("customerid", loginUser.getCustomerid());
                        SPUtils.putString("customerlevelname", loginUser.getCustomerlevelname());
                        SPUtils.putString("phone", userName);
                        SPUtils.putString("name", loginUser.getName());
                        SPUtils.putBoolean("isLogin", true);
                        SPUtils.putString("ischeck", loginUser.getIscheck());
                        SPUtils.putString("sessionkey", loginUser.getSessionkey());
                        SPUtils.putString("nick_name", loginUser.getNickname());
                        SPUtils.putString("userFace", loginUser.getPortrait());
                        // Reset to false before the check below, because hassupperpasswrod only
                        // ever writes true, on a 1000 reply, and otherwise leaves the flag alone.
                        // Without this reset, a value left by an earlier account could survive
                        // into the new session.
                        SPUtils.putBoolean("hassuppperpasswrod", false);
                        SPUtils.putString("recommendcode", loginUser.getRecommendcode());
                        // Runs asynchronously. Its reply can arrive before or after the order list
                        // and after the loginsucces call.
                        hassupperpasswrod(loginUser.getCustomerid(), loginUser.getSessionkey());
                        // Loads the new user's orders. The success toast, the EventBus event and
                        // the user_info_change broadcast fire only inside orderList, so listeners
                        // refresh with the orders already fetched.
                        OrderServiceImp orderServiceImp = new OrderServiceImp();
                        orderServiceImp.setOrderCallback(new UpdataOrdercallback() {
                            @Override
                            public void orderList(List<MyOrderBody.Orders> orderses) {
                                super.orderList(orderses);
                                ToastUtil.show("登录成功");
                                EventBus.getDefault().post(
                                        new Userinfo_Event("userinfochage"));
                                mContext.sendBroadcast(new Intent(
                                        "user_info_change"));
                            }
                        });
                        orderServiceImp.updateOrderData(loginUser.getCustomerid());
                        // Called right after the order request is sent, without waiting for it, so
                        // the caller sees login success before the success toast appears.
                        mloginCallback.loginsucces(loginUser);
                        break;
                    // Each non-success code shows its own toast and then reports netError; for
                    // example, 4006 shows the SMS code error. Any code not listed here falls to
                    // the default message asking the user to check the name and password.
                    case 1003: { //　受限账户　需要提示用户冻结账户提示
                        ToastUtil.show("受限账户");
                        if (mloginCallback != null)
                            mloginCallback.netError();
                    }
                    break;
                    case 4007: {
                        ToastUtil.show("用户名不存在");
                        if (mloginCallback != null)
                            mloginCallback.netError();
                    }
                    break;
                    case 4011: {
                        ToastUtil.show("密码错误");
                        if (mloginCallback != null)
                            mloginCallback.netError();
                    }
                    break;
                    case 4008: {
                        ToastUtil.show("未获取验证码");
                        if (mloginCallback != null)
                            mloginCallback.netError();
                    }
                    break;
                    case 4006: {
                        ToastUtil.show("短信验证码错误");
                        if (mloginCallback != null)
                            mloginCallback.netError();
                    }
                    break;
                    default:
                        ToastUtil.show("登录失败，请核实用户名密码");
                        if (mloginCallback != null)
                            mloginCallback.netError();
                        break;
                }
            }


        };
        // Stays empty if the package lookup throws, and the login is still sent with that empty
        // version.
        String versionName = "";
        String pkName = mContext.getPackageName();
        try {
            versionName = mContext.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
        }
        PhoneInfo phoneInfo = new PhoneInfo();
        // getDeviceId reads the device identifier from TelephonyManager, and the value is sent as
        // the IMEI in PhoneInfo.
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        phoneInfo.setImei(telephonyManager.getDeviceId());
        // The Umeng registration id goes out as the device token. Unlike RegistUser, this path
        // does not check that the id is non-empty.
        login(userName, checkcode, phoneInfo, UmengRegistrar.getRegistrationId(mContext), versionName, loginrequestCallBack);
    }

    @Override
    public void RegistUser(final String userName, final String userPassword, String code) {
        // Registration requires a non-null, non-empty Umeng registration id. Without one, no
        // request is sent and netError is reported at once, if a callback is set.
        String devicetoken = UmengRegistrar.getRegistrationId(mContext);
        if (devicetoken != null && !devicetoken.equals("")) {
            new UsercenterApi().regist(userName, userPassword, code, devicetoken, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // This local code shadows the SMS code parameter and holds the server result
                    // code instead.
                    int code = isSuccess(responseInfo.result);
                    Log.i("regsitcode", code + "regsitcode");
                    switch (code) {
                        case 1000:
                            // On 1000 with a callback present, registOK(true) is reported and
                            // login starts immediately with the same user name and password. The
                            // caller therefore also receives all of the login results that follow.
                            if (mloginCallback != null) {
                                ToastUtil.show("注册成功");
                                mloginCallback.registOK(true);
                                //直接去登陆
                                Loging(userName, userPassword);
                            }
                            break;
                        // 4006 and 4005 report netError and then show their own toast. Any other
                        // code reports netError with no toast.
                        case 4006:
                            mloginCallback.netError();
                            ToastUtil.show("短信验证码错误");
                            break;
                        case 4005:
                            mloginCallback.netError();
                            ToastUtil.show("用户名已存在");
                            break;
                        default:
                           mloginCallback.netError();
                            break;
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    mloginCallback.netError();
                }
            });
        } else {
            if (mloginCallback != null)
                mloginCallback.netError();
        }
    }

    @Override
    public void getUserList(String userid) {
        // Queries the account list using the inherited customerid and sessionkey while the loading
        // dialog is shown.
        loadingDialog.show();
        new LoginApi().querymyaccount(customerid, sessionkey, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Dismissed before any parsing, so the dialog closes whatever code comes back.
                loadingDialog.dismiss();
                int errocode = isSuccess(responseInfo.result);
                Log.i("loadingDialog", responseInfo.result);
                switch (errocode) {
                    case 1000:
                        JSONArray jsonArray = null;
                        try {
                            // Expects body.accounts to be an array. Each element is read back as a
                            // JSON string and mapped to UserAccount, so an empty array yields an
                            // empty list passed to userAccount.
                            jsonArray = new JSONObject(responseInfo.result).getJSONObject("body").getJSONArray("accounts");
                            Gson gson = new Gson();
                            List<UserAccount> userAccountList = new ArrayList<UserAccount>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                userAccountList.add(gson.fromJson(jsonArray.getString(i), UserAccount.class));
                            }
                            if (mloginCallback != null)
                                mloginCallback.userAccount(userAccountList);
                        } catch (JSONException e) {
                            // A missing body or accounts key throws JSONException from the lookups
                            // above and is reported as netError.
                            e.printStackTrace();
                            mloginCallback.netError();
                        }
                        break;
                    default:
                         mloginCallback.netError();
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                loadingDialog.dismiss();
               mloginCallback.netError();
            }
        });
    }

    @Override
    public void modifDeposi(final BigDecimal deposit) {
        loadingDialog.show();
        // Sets the deposit amount, sent as the BigDecimal's toString text, with the customer id
        // read from preferences rather than the inherited field. The failure toasts below treat a
        // zero amount as an unfreeze and any other amount as a freeze.
        new LoginApi().modifDeposi(deposit+"", sessionkey, SPUtils.getString("customerid", ""), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                loadingDialog.dismiss();
                Log.i("modifdeposi", responseInfo.result);
                int errocode = isSuccess(responseInfo.result);
                switch (errocode) {
                    // Success always reports zero as the second argument, not the requested
                    // amount.
                    case 1000:
                        //解锁成功 更新界面
                        if (mloginCallback != null)
                            mloginCallback.modifdeposit(true, new BigDecimal(0));
                        break;
                    case 5019:
                        // 5019 shows the insufficient-balance toast and makes no callback.
                        ToastUtil.show("余额不足");
                        break;
                    default:
                        if (mloginCallback != null) {
                            // compareTo ignores scale, so 0, 0.0 and 0.00 all count as zero here
                            // and pick the unfreeze-failed message. An amount such as 100 picks
                            // the freeze-failed message instead.
                            if(deposit.compareTo(new BigDecimal(0))==0)
                            ToastUtil.show("解冻保证金失败");
                            else
                            ToastUtil.show("冻结保证金失败");
                            mloginCallback.modifdeposit(false, new BigDecimal(0));
                        }
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A transport failure dismisses the dialog and shows the network toast; the
                // callback is not called on this path.
                loadingDialog.dismiss();
                ToastUtil.show(R.string.net_not_avaliable);
            }
        });
    }

    @Override
    public void querDeposi() {
        // Reads the current deposit as text. Only a 1000 reply reaches the callback; other codes
        // and transport failures produce no call.
        new UsercenterApi().queryDeposi(customerid, sessionkey, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int errocode = isSuccess(responseInfo.result);
                switch (errocode) {
                    case 1000:
                        try {
                            // optString returns an empty string when body has no deposit key, so
                            // the callback can receive "" as well as a number. A missing body
                            // throws instead, and the catch below passes "0.00".
                            String deposit_str = new JSONObject(responseInfo.result).getJSONObject("body").optString("deposit");
                            mloginCallback.queryDeposi(deposit_str);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mloginCallback.queryDeposi("0.00");
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    @Override
    public void loginOut() {
        // After clearSp, explicit logged-out values are written back: empty ids, names and session
        // key, isLogin and hassuppperpasswrod false, and ischeck "0". Code that reads these keys
        // therefore sees a defined empty session.
        SPUtils.clearSp();
        SPUtils.putString("customerid", "");
        SPUtils.putString("customerlevelname", "");
        SPUtils.putString("phone", "");
        SPUtils.putString("name", "");
        System.currentTimeMillis();
        SPUtils.putBoolean("isLogin", false);
        SPUtils.putBoolean("hassuppperpasswrod", false);
        SPUtils.putString("ischeck", "0");
        SPUtils.putString("sessionkey", "");
        if (mContext != null) {
            // Sends the same user_info_change action that a completed login sends, so receivers
            // refresh for the logged-out state. The application context is used when this instance
            // has no context.
            mContext.sendBroadcast(new Intent("user_info_change"));
        } else {
            App.getInstance().getApplicationContext().sendBroadcast(new Intent("user_info_change"));
        }
    }

    /**
     * 判断用户是否设置了支付密码
     */
    @Override
    public void hassupperpasswrod(final String coutomid, final String sessionkey) {
        // Only a 1000 reply sets the preference flag and reports hassupperword(true). Any other
        // code or a failure leaves the flag and reports nothing, so callers must reset the flag
        // beforehand, as Loging does.
        new UsercenterApi().hassuperpassword(coutomid, sessionkey, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int errocode = isSuccess(responseInfo.result);
                switch (errocode) {
                    case 1000:
                        SPUtils.putBoolean("hassuppperpasswrod", true);
                        mloginCallback.hassupperword(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    @Override
    public void submitcertification(String idcardurl, String idcardurlback, String rivingurl, String customername, String certificatecode, String drivingliccode) {
        UsercenterApi usercenterApi = new UsercenterApi();
        // The inherited customerid is passed between the image urls and the customer name. Any
        // code other than 1000, and any transport failure, reports submitCkeck(false).
        usercenterApi.submitcertification(idcardurl, idcardurlback, rivingurl, customerid, customername, certificatecode, drivingliccode, sessionkey, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int errocode = isSuccess(responseInfo.result);
                Log.i("submit", responseInfo.result);
                switch (errocode) {
                    case 1000:
                        if (mloginCallback != null)
                            mloginCallback.submitCkeck(true);
                        break;
                    default:
                        if (mloginCallback != null)
                            mloginCallback.submitCkeck(false);
                        break;
                }


            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (mloginCallback != null)
                    mloginCallback.submitCkeck(false);
            }
        });
    }

    @Override
    public void querycertification() {
        UsercenterApi usercenterApi = new UsercenterApi();
        // On 1000 the whole body object is mapped to Certification by Gson. A parse error, any
        // other code and a transport failure all report null, so callers must treat null as no
        // data.
        usercenterApi.querycertification(customerid, sessionkey, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int errocode = isSuccess(responseInfo.result);
                Log.i("querycertification", errocode + (String) responseInfo.result);
                switch (errocode) {
                    case 1000:
                        try {
                            // The body is parsed only when a callback exists; with none set,
                            // nothing is read.
                            if (mloginCallback != null) {
                                String certification_str = new JSONObject(responseInfo.result).getString("body");
                                Gson gson = new Gson();
                                Certification certification = gson.fromJson(certification_str, Certification.class);
                                mloginCallback.getCertification(certification);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (mloginCallback != null)
                                mloginCallback.getCertification(null);
                        }
                        break;
                    default:
                        if (mloginCallback != null)
                            mloginCallback.getCertification(null);
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (mloginCallback != null)
                    mloginCallback.getCertification(null);
            }
        });
    }

    @Override
    public void getCheckcode(String phone, String type) {
        // Requests an SMS check code of the given type for the phone number.
        new UsercenterApi().getCheckCode(phone, type, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int errocode = isSuccess(responseInfo.result);
                switch (errocode) {

                    case 1000:
                        if (mloginCallback != null) {
                            //从 header 的 errorinfo 中提取验证码
                            try {
                                // The code is read from header.errorinfo, not from the body. If
                                // that lookup throws, the callback still gets an empty string
                                // rather than an error.
                                String checkcode = new JSONObject(responseInfo.result).getJSONObject("header").getString("errorinfo");
                                mloginCallback.getCheckcode(checkcode);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mloginCallback.getCheckcode("");
                            }

                        }
                        break;
                    default:
                        if (mloginCallback != null)
                            mloginCallback.postError("发送验证码失败", errocode);
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (mloginCallback != null)
                    mloginCallback.postError("网络访问错误", 500);
            }
        });
    }

    /**
     * <p>修改支付密码</p>
     */
    @Override
    public void modifipayWord(String newPayWord, String checkCode) {
        UsercenterApi usercenterApi = new UsercenterApi();
        // Sends the new payment password together with the SMS check code. A 4006 reply only shows
        // the SMS code error toast and skips the callback. Other non-1000 codes and transport
        // failures report modifiPayWord(false).
        usercenterApi.submitsuperpassword(customerid, sessionkey, newPayWord, checkCode, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int errocode = isSuccess(responseInfo.result);
                Log.i("modifipayword", responseInfo.result);
                switch (errocode) {
                    case 1000:
                        if (mloginCallback != null)
                            mloginCallback.modifiPayWord(true);
                        break;
                    case 4006:
                        ToastUtil.show("短信验证码错误");
                        break;
                    default:
                        if (mloginCallback != null)
                            mloginCallback.modifiPayWord(false);
                        break;
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (mloginCallback != null)
                    mloginCallback.modifiPayWord(false);
            }
        });
    }

    @Override
    public void getUserInfo() {
        UsercenterApi usercenterApi = new UsercenterApi();
        // On 1000 the body text from getBody is mapped to Userinfo, and its portrait is saved
        // under userFace, the key login also sets, before the callback receives it. Other codes
        // and failures make no callback.
        usercenterApi.getUserinfo(customerid, sessionkey, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int errocode = isSuccess(responseInfo.result);
                String TAG = "IUserCentImp";
                Log.d(TAG, "onSuccess() returned: " + errocode + (String) responseInfo.result);
                switch (errocode) {
                    case 1000:
                        String body_str = getBody(responseInfo.result);
                        // A null body skips both the preference update and the callback.
                        if (body_str != null) {
                            Gson gson = new Gson();
                            Userinfo userinfo = gson.fromJson(body_str, Userinfo.class);
                            SPUtils.putString("userFace", userinfo.getPortrait());
                            if (mloginCallback != null)
                                mloginCallback.getUserInfo(userinfo);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    @Override
    public void editUserInfo(String nickname, final int sex, String birthday, String mail) {
        UsercenterApi usercenterApi = new UsercenterApi();
        // sex is sent as its decimal text, so 1 becomes "1". The second callback argument is
        // always null.
        usercenterApi.editUserinfo(customerid, sessionkey, nickname, sex + "", birthday, mail, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int errocode = isSuccess(responseInfo.result);

                switch (errocode) {
                    case 1000:
                        if (mloginCallback != null) {
                            NetInfo netInfo = new NetInfo();
                            // Success sets only isOK, the error branch sets only the server code,
                            // and a transport failure passes a fresh NetInfo.
                            netInfo.setIsOK(true);
                            mloginCallback.editUserInfo(netInfo, null);
                        }
                        break;
                    default:
                        if (mloginCallback != null) {
                            NetInfo netInfo = new NetInfo();
                            netInfo.setErrorCode(errocode);
                            mloginCallback.editUserInfo(netInfo, null);
                        }
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (mloginCallback != null) {
                    mloginCallback.editUserInfo(new NetInfo(), null);
                }
            }
        });
    }

    @Override
    public void submitquestion(String phone, String content) {
        // Posts the question with the fixed "2000" argument alongside the phone and content. Any
        // reply code reports postQuesttion, while a transport failure reports netError instead.
        new UsercenterApi().postQeustion(customerid, sessionkey, phone, "2000", content, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int errocode = isSuccess(responseInfo.result);
                switch (errocode) {
                    case 1000:
                        if (mloginCallback != null) {
                            mloginCallback.postQuesttion(true);
                        }
                        break;
                    default:
                        if (mloginCallback != null) {
                            mloginCallback.postQuesttion(false);
                        }
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                mloginCallback.netError();
            }
        });
    }

    @Override
    public void uploadPortrait(Activity activity, String path) throws FileNotFoundException {
        // Checks connectivity first. When offline, only a toast is shown and nothing is uploaded
        // or reported.
        if (!NetUtil.isConnected(activity.getApplication())) {
            ToastUtil.show(activity.getResources().getString(R.string.net_not_avaliable));
        } else {
            FileUploadService fileUploadService = new FileUploadService();
            fileUploadService.setFileUploadCallback(new FileUploadCallback() {
                @Override
                public void onUploadOK(boolean isok, String url, int itme) {
                    super.onUploadOK(isok, url, itme);
                    if (isok) {
                        // Second step: the url from the file service is recorded against the user.
                        // The callback learns the outcome of this step only.
                        new UsercenterApi().submitPortrait(customerid, sessionkey, url, new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                int errocode = isSuccess(responseInfo.result);
                                switch (errocode) {
                                    case 1000:
                                        mloginCallback.uploadPortraitSuccess(true);
                                        break;
                                    default:
                                        mloginCallback.uploadPortraitSuccess(false);
                                        break;
                                }

                            }

                            @Override
                            public void onFailure(HttpException e, String s) {
                                mloginCallback.netError();
                            }
                        });

                    }

                }
            });
            // Starts the upload. The listener set above receives its result, so it must be
            // attached before this call.
            fileUploadService.uploadShenfenz(path, 1);
        }

    }

    @Override
    public void askforBackDeposit(String username, String idcard) {
        // Requests a deposit refund with the user's name and id card number.
        new UsercenterApi().askforBackDeposit(customerid, sessionkey, username, idcard, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int errocode = isSuccess(responseInfo.result);
                switch (errocode) {
                    case 1000:
                        if (mloginCallback != null)
                            mloginCallback.askforBackDeposit(true, "");
                        break;
                    case 5036:
                        // Non-success codes are routed through this handler's own onFailure with a
                        // null exception, so a single place builds the failure report. For
                        // example, 5036 calls onFailure(null, "有未完成订单") and the callback receives
                        // false with that text.
                        onFailure(null, "有未完成订单");
                        break;
                    case 5037:
                        onFailure(null, "您已申请退款，请耐心等待");
                        break;
                    default:
                        // Any other code uses the server's error text, obtained through
                        // getEroorinfo.
                        onFailure(null, getEroorinfo((String) responseInfo.result));
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (mloginCallback != null)
                    mloginCallback.askforBackDeposit(false, e != null ? "请确认网络环境" : s);
            }
        });
    }


    /**
     * 获取所有的常用地址
     */
    @Override
    public void getResidentAddress() {
        // Fetches the saved addresses using the inherited customer id and session key.
        new UsercenterApi().getResidentAddress(customerid, sessionkey, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int errocode = isSuccess(responseInfo.result);
                switch (errocode) {
                    case 1000:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * 编辑常用地址　
     */
    @Override
    public void editResidentAddress(ResidentAddress residentAddress) {
        // Sends the edited address object with the inherited customer id and session key.
        new UsercenterApi().editResidentAddress(customerid, sessionkey, residentAddress, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int errocode = isSuccess(responseInfo.result);
                switch (errocode) {
                    case 1000:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * <p>删除常用地址　</p>
     */
    @Override
    public void deleteResidentAddress(String id) {
        // Sends the id of the address to delete, with the inherited customer id and session key.
        new UsercenterApi().deleteResidentAddress(customerid, sessionkey, id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int errocode = isSuccess(responseInfo.result);
                switch (errocode) {
                    case 1000:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * Submits a deposit refund to the given account while the loading dialog shows. The result is
     * a NetInfo: isOK true on 1000, otherwise isOK false with the server code, or 500 when the
     * request itself fails.
     */
    public void depositBack(String customername, String idcard, String accountid, String drawingtype, String refundamount, String refundname, String refundaccount) {
        loadingDialog.show();
        new UsercenterApi().depositBack(customerid, sessionkey, customername, idcard, accountid, drawingtype, refundamount, refundname, refundaccount, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                loadingDialog.dismiss();
                int errocode = isSuccess(responseInfo.result);
                switch (errocode) {
                    case 1000:
                        if (mloginCallback != null) {
                            NetInfo netInfo = new NetInfo();
                            netInfo.setIsOK(true);
                            mloginCallback.depositBack(netInfo);
                        }
                        break;
                    default:
                        if (mloginCallback != null) {
                            NetInfo netInfo = new NetInfo();
                            netInfo.setIsOK(false);
                            netInfo.setErrorCode(errocode);
                            mloginCallback.depositBack(netInfo);
                        }
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (mloginCallback != null) {
                    NetInfo netInfo = new NetInfo();
                    netInfo.setIsOK(false);
                    netInfo.setErrorCode(500);
                    mloginCallback.depositBack(netInfo);
                }
                // Here the dialog is dismissed after the callback, whereas onSuccess dismisses it
                // first.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Loads one page of the balance bill list, mapping each body.list item to AccountSurplusBill.
     * An empty page still passes the empty list, but with isOK false. Errors pass isOK false with
     * a null list, so a paging caller can tell the last page from a failure by the list.
     */
    public void getAccountSuplusBill(int curentPage) {
        new UsercenterApi().getAccountSurplusBill(customerid, sessionkey, curentPage, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int errocode = isSuccess(responseInfo.result);
                switch (errocode) {
                    case 1000:
                        Log.d(TAG, "onSuccess() returned: " + (String) responseInfo.result);
                        try {
                            NetInfo netInfo = new NetInfo();
                            netInfo.setIsOK(true);
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            // optJSONObject and optJSONArray return null for missing keys, so a
                            // reply without body or list throws NullPointerException below. The
                            // broad catch turns that into isOK false with a null list.
                            JSONArray jsonArray = jsonObject.optJSONObject("body").optJSONArray("list");
                            List<AccountSurplusBill> listDeposit = new ArrayList<AccountSurplusBill>();
                            Gson gson = new Gson();
                            if (jsonArray.length() == 0) {
                                netInfo.setIsOK(false);
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                AccountSurplusBill accountSurplusBill = gson.fromJson(jsonArray.getString(i), AccountSurplusBill.class);
                                listDeposit.add(accountSurplusBill);
                            }
                            if (mloginCallback != null)
                                mloginCallback.getAccountSurplusBill(netInfo, listDeposit);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (mloginCallback != null) {
                                NetInfo netInfo = new NetInfo();
                                netInfo.setIsOK(false);
                                mloginCallback.getAccountSurplusBill(netInfo, null);
                            }
                        }
                        break;
                    default:
                        if (mloginCallback != null) {
                            NetInfo netInfo = new NetInfo();
                            netInfo.setIsOK(false);
                            mloginCallback.getAccountSurplusBill(netInfo, null);
                        }
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (mloginCallback != null) {
                    NetInfo netInfo = new NetInfo();
                    netInfo.setIsOK(false);
                    mloginCallback.getAccountSurplusBill(netInfo, null);
                }
            }
        });

    }

    /**
     * Follows the same paging contract as getAccountSuplusBill for deposit bills. Items are mapped
     * to DepositBillList, an empty page gives isOK false with an empty list, and errors give isOK
     * false with null.
     */
    public void getDepositBillList(int page) {
        new UsercenterApi().getdepositBill(customerid, sessionkey, page, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo){
                int errocode = isSuccess(responseInfo.result);
                switch (errocode) {
                    case 1000:
                        try {
                            NetInfo netInfo = new NetInfo();
                            netInfo.setIsOK(true);
                            Log.d(TAG, "onSuccess() returned: " + (String) responseInfo.result);
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            JSONArray jsonArray = jsonObject.optJSONObject("body").optJSONArray("list");
                            Gson gson = new Gson();
                            List<DepositBillList> listDeposit = new ArrayList<DepositBillList>();
                            if (jsonArray.length() == 0) {

                                netInfo.setIsOK(false);
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                DepositBillList depositBillList = gson.fromJson(jsonArray.getString(i), DepositBillList.class);
                                listDeposit.add(depositBillList);
                            }
                            if (mloginCallback != null)
                                mloginCallback.getDepositBillList(netInfo, listDeposit);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (mloginCallback != null) {
                                NetInfo netInfo = new NetInfo();
                                netInfo.setIsOK(false);
                                mloginCallback.getDepositBillList(netInfo, null);
                            }
                        }
                        break;
                    default:
                        if (mloginCallback != null) {
                            NetInfo netInfo = new NetInfo();
                            netInfo.setIsOK(false);
                            mloginCallback.getDepositBillList(netInfo, null);
                        }
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (mloginCallback != null) {
                    NetInfo netInfo = new NetInfo();
                    netInfo.setIsOK(false);
                    mloginCallback.getDepositBillList(netInfo, null);
                }
            }
        });
    }

    public void getConponCode() {
        // Fetches the user's coupon code from body.code. Success sets isOK; parse errors, other
        // codes and failures pass a fresh NetInfo and an empty code.
        new UsercenterApi().getCouponCode(customerid, sessionkey, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int errocode = isSuccess(responseInfo.result);
                switch (errocode) {
                    case 1000:
                        try {
                            if (mloginCallback != null) {
                                NetInfo netInfo = new NetInfo();
                                netInfo.setIsOK(true);
                                JSONObject jsonObject = new JSONObject(responseInfo.result);
                                // optString yields an empty string when code is missing, so a
                                // success report can still carry "".
                                String code = jsonObject.optJSONObject("body").optString("code");
                                mloginCallback.getConponCode(netInfo, code);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (mloginCallback != null)
                                mloginCallback.getConponCode(new NetInfo(), "");
                        }
                        break;
                    default:
                        if (mloginCallback != null)
                            mloginCallback.getConponCode(new NetInfo(), "");
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (mloginCallback != null)
                    mloginCallback.getConponCode(new NetInfo(), "");
            }
        });
    }

    public void bindCouponCode(String code) {
        // Binds the coupon code to the user. A non-1000 reply fills NetInfo with both the server
        // code and its error text from getEroorinfo; a transport failure passes a fresh NetInfo.
        new UsercenterApi().bindCouponCode(customerid, sessionkey, code, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int errocode = isSuccess(responseInfo.result);
                switch (errocode) {
                    case 1000:
                        if (mloginCallback != null) {
                            NetInfo netInfo = new NetInfo();
                            netInfo.setIsOK(true);
                            mloginCallback.bindConponCode(netInfo);
                        }
                        break;
                    default:
                        if (mloginCallback != null) {
                            NetInfo netInfo = new NetInfo();
                            netInfo.setErrorCode(errocode);
                            netInfo.setErrorMsg(getEroorinfo((String) responseInfo.result));
                            mloginCallback.bindConponCode(netInfo);
                        }
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (mloginCallback != null) {
                    mloginCallback.bindConponCode(new NetInfo());
                }
            }
        });
    }

    public void getDepositDay() {
        // Reads a day count from body.day, and the int also carries the outcome. On 1000 it is the
        // server value, or 0 if the key is missing, since optInt defaults to 0. Other codes give 0
        // along with the error code; a parse error or transport failure gives -1.
        new UsercenterApi().getDepositDay(customerid, sessionkey, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int errocode = isSuccess(responseInfo.result);
                switch (errocode) {
                    case 1000:
                        try {
                            NetInfo netInfo = new NetInfo();
                            netInfo.setIsOK(true);
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            int day = jsonObject.optJSONObject("body").optInt("day");
                            if (mloginCallback != null)
                                mloginCallback.getDepositDay(netInfo, day);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (mloginCallback != null)
                                mloginCallback.getDepositDay(new NetInfo(), -1);
                        }
                        break;
                    default:
                        if (mloginCallback != null) {
                            NetInfo netInfo = new NetInfo();
                            netInfo.setErrorCode(errocode);
                            mloginCallback.getDepositDay(netInfo, 0);
                        }
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (mloginCallback != null) {
                    mloginCallback.getDepositDay(new NetInfo(), -1);
                }
            }
        });
    }

    public UserCenterCallback getMloginCallback() {
        return mloginCallback;
    }

    /**
     * Replaces the receiver for all later responses, including those of requests already sent,
     * because every handler reads this field only when it runs.
     */
    public void setMloginCallback(UserCenterCallback mloginCallback) {
        this.mloginCallback = mloginCallback;
    }
}
