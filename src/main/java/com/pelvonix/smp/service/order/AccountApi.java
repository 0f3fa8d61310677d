/*
 * Sends user-center requests and turns the replies into UserCenterView callbacks, toasts and
 * stored preferences. Requests use the customerid and sessionkey fields inherited from
 * ApiSessionBase, and a reply counts as successful only when isSuccess returns 1000. Login is a
 * chain: it stores the returned user in preferences and reloads the session data. It then asks for
 * the pay-password flag and refreshes the user's orders, and the callbacks of those requests
 * finish the job. Logout clears the same preferences and announces the change by broadcast and on
 * EventBus. Several replies are handled by separate callback classes that are given this instance.
 */
package com.pelvonix.smp.service.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.bean.LoginUser;
import com.pelvonix.smp.entity.AccountSurplusBill;
import com.pelvonix.smp.entity.Userinfo;
import com.pelvonix.smp.net.HttpHelper;
import com.pelvonix.smp.net.LoginApi;
import com.pelvonix.smp.net.NetInfo;
import com.pelvonix.smp.net.UsercenterApi;
import com.pelvonix.smp.service.ApiSessionBase;
import com.pelvonix.smp.service.FileUploadCallback;
import com.pelvonix.smp.service.FileUploadService;
import com.pelvonix.smp.service.RequestTask;
import com.pelvonix.smp.service.UserCenterView;
import com.pelvonix.smp.service.Userinfo_Event;
import com.pelvonix.smp.util.NetUtil;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import taldabex.sdk.loading.LoadingDialog;

/**
 * 用户中心的请求：登录、验证码、用户信息、账户、保证金、认证和支付密码，结果交给 callback
 */
public class AccountApi extends ApiSessionBase implements RequestTask {
    final Context context;
    /**
     * May be null; every use in this class checks it first.
     */
    final UserCenterView callback;
    /**
     * Set only in loadAccount, and only when context is an Activity.
     */
    LoadingDialog loadingDialog;
    /** 登录成功的用户，订单同步后交给 callback */
    LoginUser loginUser;

    public AccountApi(Context context, UserCenterView callback) {
        this.context = context;
        this.callback = callback;
    }

    /** 验证码登录：保存登录信息，再同步订单和支付密码状态 */
    public void login(final String phone, String checkcode, String lng, String lat, String locationCode) {
        // After the callback, the parameters follow as alternating names and values.
        HttpHelper.send("login", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                int code = isSuccess(info.result);
                if (code != 1000) {
                    // Any code other than 1000 stops here with a message. For example, 4006 shows
                    // the wrong-SMS-code text, and an unlisted code such as 5000 shows the generic
                    // login failure.
                    ToastUtil.show(code == 1003 ? "受限账户" : code == 4007 ? "用户名不存在" : code == 4006 ? "短信验证码错误"
                            : code == 4008 ? "未获取验证码" : "登录失败，请核实用户名密码");
                    // The view gets onRefresh on both failure paths, here and in onFailure.
                    if (callback != null) callback.onRefresh();
                    return;
                }
                // Kept on the instance because the login result is handed to the view later, from
                // the order callback.
                loginUser = new Gson().fromJson(getBody(info.result), LoginUser.class);
                PrefsUtil.putString("customerid", loginUser.getCustomerid());
                PrefsUtil.putString("sessionkey", loginUser.getSessionkey());
                PrefsUtil.putString("customerlevelname", loginUser.getCustomerlevelname());
                // The phone number comes from the argument, not from the reply.
                PrefsUtil.putString("phone", phone);
                PrefsUtil.putString("name", loginUser.getName());
                PrefsUtil.putString("ischeck", loginUser.getIscheck());
                PrefsUtil.putString("nick_name", loginUser.getNickname());
                PrefsUtil.putString("userFace", loginUser.getPortrait());
                PrefsUtil.putString("recommendcode", loginUser.getRecommendcode());
                PrefsUtil.putBoolean("isLogin", true);
                // The pay-password flag is reset for the new session before the hassuperpassword
                // query below is sent.
                PrefsUtil.putBoolean("hassuppperpasswrod", false);
                // Runs after the preferences are written and before the two requests below, which
                // read customerid and sessionkey.
                initUserdata();
                // Each follow-up request reports to its own callback class, which holds this
                // AccountApi.
                new UsercenterApi().hassuperpassword(customerid, sessionkey, new PasswordFlagCallback(AccountApi.this));
                OrderServiceImpl orders = new OrderServiceImpl();
                orders.setListener(new LoginCallback(AccountApi.this));
                // A new OrderServiceImpl is created for each login, with LoginCallback as its
                // listener.
                orders.refreshMyOrders(customerid);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.show(R.string.net_not_avaliable);
                if (callback != null) callback.onRefresh();
            }
        }, "phone", phone, "checkcode", checkcode, "longitude", lng, "latitude", lat, "citycode", locationCode);
    }

    /** 发送短信验证码，type 为 "login" 或 "password" */
    public void sendCheckCode(String phone, String type) {
        new UsercenterApi().getCheckCode(phone, type, new CheckCodeCallback(this));
    }

    /** 退出登录：通知服务器并清除本地的登录信息 */
    public void logout() {
        // The server's reply is ignored; the local sign-out below runs straight away without
        // waiting for it.
        HttpHelper.send("logout", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        }, "customerid", customerid, "sessionkey", sessionkey);
        // Blanks five stored strings; ischeck is reset to "0" rather than emptied.
        for (String key : new String[]{"customerid", "customerlevelname", "phone", "name", "sessionkey"})
            PrefsUtil.putString(key, "");
        PrefsUtil.putString("ischeck", "0");
        PrefsUtil.putBoolean("isLogin", false);
        PrefsUtil.putBoolean("hassuppperpasswrod", false);
        // Listeners are told in two ways: a user_info_change broadcast and a LOGOUT Userinfo_Event
        // on the default EventBus.
        context.sendBroadcast(new Intent("user_info_change"));
        EventBus.getDefault().post(new Userinfo_Event("userinfochage").setInfoType(Userinfo_Event.INFO_TYPE.LOGOUT));
    }

    @Override
    public void refreshUserInfo() {
        new UsercenterApi().getUserinfo(customerid, sessionkey, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                // A non-1000 code or an empty body is dropped with no callback at all.
                if (isSuccess(info.result) != 1000 || getBody(info.result) == null) return;
                Userinfo userinfo = new Gson().fromJson(getBody(info.result), Userinfo.class);
                // Only the portrait is written back to preferences.
                PrefsUtil.putString("userFace", userinfo.getPortrait());
                if (callback != null) callback.onUserInfoLoaded(userinfo);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure reports a new NetInfo with no fields set.
                if (callback != null) callback.onNetError(new NetInfo());
            }
        });
    }

    /** 实名认证信息 */
    public void loadProfile() {
        new UsercenterApi().querycertification(customerid, sessionkey, new QueryCertificationCallback(this));
    }

    /** 修改昵称、性别、生日或邮箱，为 null 的不修改 */
    public void updateUserInfo(String nickname, String sex, String birthday, String mail) {
        new UsercenterApi().editUserinfo(customerid, sessionkey, nickname, sex, birthday, mail, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                // The view always gets onUserInfoSynced. isOK is true only for code 1000, the code
                // and the server's error text are included, and the second argument is always
                // null.
                NetInfo netInfo = new NetInfo();
                int code = isSuccess(info.result);
                netInfo.setIsOK(code == 1000);
                netInfo.setErrorCode(code);
                netInfo.setErrorMsg(getEroorinfo(info.result));
                if (callback != null) callback.onUserInfoSynced(netInfo, null);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                NetInfo netInfo = new NetInfo();
                // On network failure only the message is set; isOK and the code keep NetInfo's
                // defaults.
                netInfo.setErrorMsg("网络访问错误");
                if (callback != null) callback.onUserInfoSynced(netInfo, null);
            }
        });
    }

    /** 上传头像再提交头像地址 */
    public void uploadImage(Activity activity, String path) throws FileNotFoundException {
        // A missing file is the only case that throws; a missing connection only shows a toast and
        // returns.
        if (!new File(path).exists()) throw new FileNotFoundException(path);
        if (!NetUtil.isConnected(activity)) {
            ToastUtil.show(R.string.net_not_avaliable);
            return;
        }
        FileUploadService upload = new FileUploadService();
        // Two steps: the file is uploaded, then its URL is submitted as the portrait. onToggled
        // reports the overall outcome, and it is false if either step fails.
        upload.setFileUploadCallback(new FileUploadCallback() {
            @Override
            public void onUploadOK(boolean success, String url, int item) {
                if (!success) {
                    if (callback != null) callback.onToggled(false);
                    return;
                }
                new UsercenterApi().submitPortrait(customerid, sessionkey, url, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        if (callback != null) callback.onToggled(isSuccess(info.result) == 1000);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        if (callback != null) callback.onToggled(false);
                    }
                });
            }
        });
        // The callback is attached before this call starts the upload.
        upload.uploadShenfenz(path, 1);
    }

    /** 申请退还保证金 */
    public void applyDepositBack(String name, String idcard) {
        new UsercenterApi().askforBackDeposit(customerid, sessionkey, name, idcard, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                int code = isSuccess(info.result);
                // Code 5036 gives the unfinished-order text, 5037 gives the already-applied text,
                // and any other failure gives the server's own message. On 1000 the message is
                // empty.
                String msg = code == 5036 ? "有未完成订单" : code == 5037 ? "您已申请退款，请耐心等待" : getEroorinfo(info.result);
                if (callback != null) callback.onDeleteResult(code == 1000, code == 1000 ? "" : msg);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (callback != null) callback.onDeleteResult(false, "请确认网络环境");
            }
        });
    }

    @Override
    public void loadAccount(String customerId) {
        // The loading dialog is shown only for an Activity context; other contexts load without
        // it.
        if (context instanceof Activity) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.showLoading();
        }
        // Uses the customerId argument, while the session key still comes from the inherited
        // field. The deposit query follows at once and reports through its own callback.
        new LoginApi().querymyaccount(customerId, sessionkey, new AccountListCallback(this));
        loadDeposit();
    }

    /** 账户余额明细，第 page 页 */
    public void loadPage(int page) {
        new UsercenterApi().getAccountSurplusBill(customerid, sessionkey, page, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                NetInfo netInfo = new NetInfo();
                List<AccountSurplusBill> bills = new ArrayList<>();
                try {
                    // The bills are expected under body.list. A parse error leaves isOK unset and
                    // records the server's error text.
                    JSONArray list = new JSONObject(info.result).getJSONObject("body").getJSONArray("list");
                    for (int i = 0; i < list.length(); i++)
                        bills.add(new Gson().fromJson(list.getString(i), AccountSurplusBill.class));
                    // An empty page counts as failure. For example, code 1000 with zero bills
                    // gives isOK false and a null list.
                    netInfo.setIsOK(isSuccess(info.result) == 1000 && bills.size() > 0);
                } catch (Exception e) {
                    netInfo.setErrorMsg(getEroorinfo(info.result));
                }
                if (callback != null) callback.onSurplusBillsLoaded(netInfo, netInfo.isOK() ? bills : null);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (callback != null) callback.onSurplusBillsLoaded(new NetInfo(), null);
            }
        });
    }

    /** 保证金明细，第 page 页 */
    public void loadDepositBills(int page) {
        new UsercenterApi().getdepositBill(customerid, sessionkey, page, new DepositBillListCallback(this));
    }

    /** 提交身份证、驾照照片和姓名证件号 */
    public void certify(String idcardurl, String idcardurlback, String drivingurl, String name, String certificatecode,
                        String drivingliccode) {
        new UsercenterApi().submitcertification(idcardurl, idcardurlback, drivingurl, customerid, name, certificatecode,
                drivingliccode, sessionkey, new SubmitCertificationCallback(this));
    }

    /** 用短信验证码设置支付密码 */
    public void setPayWord(String password, String checkcode) {
        new UsercenterApi().submitsuperpassword(customerid, sessionkey, password, checkcode, new ModifyPayPasswordCallback(this));
    }

    /** 当前保证金 */
    public void loadDeposit() {
        new UsercenterApi().queryDeposi(customerid, sessionkey, new DepositCallback(this));
    }

    /** 距可提现保证金的天数 */
    public void queryWithdrawDays() {
        new UsercenterApi().getDepositDay(customerid, sessionkey, new RemainingDaysCallback(this));
    }
}
