/*
 * Sends payment, invoice and pay-info requests through PayAPI and turns each asynchronous reply
 * into a call on the single IPayCallback held in iPayCallback. Every request passes the customerid
 * and sessionkey inherited from BaseService. Each success handler first maps the reply to an int
 * code with the inherited isSuccess, and 1000 is the only code treated as success. pay reads the
 * current order from the shared preference key "orderjson", which UpdataOrdercallback writes. The
 * three getPayInfo methods share one reply handling shape that forwards the trade number, amount
 * and pay info to doPayInfo.
 */
package com.pelvonix.smp.service.imp;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.entity.OrderSp;
import com.pelvonix.smp.net.PayAPI;
import com.pelvonix.smp.service.BaseService;
import com.pelvonix.smp.service.IPayCallback;
import com.pelvonix.smp.service.IPayService;
import com.pelvonix.smp.util.SPUtils;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class PayServiceImp extends BaseService implements IPayService {

    /**
     * Receiver of every result, read when each reply arrives, so replacing it between a request
     * and its reply sends that reply to the new callback; handlers that check it for null drop
     * their result when it is unset.
     */
    private IPayCallback iPayCallback;

    @Override
    public void pay(String couponid, String paypassword) {
        // When "orderjson" is missing, the default empty string makes Gson return null, which
        // leads to the failure branch below instead of a request.
        String ordersp_str = SPUtils.getString("orderjson", "");
        Gson gson = new Gson();
        OrderSp orderSp = gson.fromJson(ordersp_str, OrderSp.class);
        // A null order means nothing usable was stored, so the callback gets a fixed failure
        // message and no request is sent; otherwise the stored order id is paid with the given
        // coupon and pay password.
        if (orderSp == null)
            iPayCallback.onPay(false, "请升级版本");
        else
            new PayAPI().pay(customerid, paypassword, orderSp.getOrderid(), sessionkey, couponid, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // The switch turns the server's result code into onPay's flag and message.
                    int code = isSuccess(responseInfo.result);
                    switch (code) {
                        // Each 50xx case below carries its own fixed failure message.
                        case 1000:
                            if (iPayCallback != null) iPayCallback.onPay(true, "支付成功");
                            break;
                        case 5011:
                            iPayCallback.onPay(false, "优惠券无效");
                            break;
                        case 5016:
                            iPayCallback.onPay(false, "未设置支付密码");
                            break;
                        case 5017:
                            iPayCallback.onPay(false, "支付密码不正确");
                            break;
                        case 5018:
                            iPayCallback.onPay(false, "账户异常");
                            break;
                        case 5019:
                            iPayCallback.onPay(false, "余额不足");
                            break;
                        case 5039:
                            iPayCallback.onPay(false, "优惠卡券和城市不相符");
                            break;
                        // Any other code is reported with the text the inherited getEroorinfo
                        // takes from the reply.
                        default:
                            if (iPayCallback != null)
                                iPayCallback.onPay(false, getEroorinfo(responseInfo.result));
                            break;
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // A transport failure gives a fixed generic message, whatever error or msg
                    // holds.
                    if (iPayCallback != null) iPayCallback.onPay(false, "未知错误");
                }
            });
    }

    @Override
    public void queryInvoice() {
        // Asks the server for the invoiceable amount and reports it through queryInvoice.
        new PayAPI().queryInvoice(customerid, sessionkey, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int code = isSuccess(responseInfo.result);
                Log.d("queryInvoice", "onSuccess " + responseInfo.result);
                switch (code) {
                    case 1000:
                        try {
                            if (iPayCallback != null) {
                                // invoiceamount is read from the "body" object; if either is
                                // missing, the JSONException is only printed and no callback is
                                // made.
                                double price = new JSONObject(responseInfo.result).getJSONObject("body").getDouble("invoiceamount");
                                // valueOf goes through the double's shortest decimal string, so
                                // 12.345 stays 12.345 and HALF_UP at scale 2 yields 12.35, while
                                // 12.3 becomes 12.30.
                                BigDecimal bd = BigDecimal.valueOf(price);
                                iPayCallback.queryInvoice(bd.setScale(2, BigDecimal.ROUND_HALF_UP));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        if (iPayCallback != null) iPayCallback.queryInvoice(new BigDecimal("0"));
                        break;
                }
            }

            // A network failure is reported as an amount of 0, like any code other than 1000.
            @Override
            public void onFailure(HttpException error, String msg) {
                if (iPayCallback != null) iPayCallback.queryInvoice(new BigDecimal("0"));
            }
        });
    }

    @Override
    public void getInvoice(String invoicetitle, BigDecimal invoiceamount, String receiver, String receiverPhone, String invoiceaddress) {
        // Submits the invoice request with title, amount and delivery details plus two fixed
        // trailing arguments; the outcome reaches the caller only as a boolean passed to onInoice.
        new PayAPI().getInvoice(customerid, sessionkey, invoicetitle, invoiceamount, receiver, receiverPhone, invoiceaddress, "10000", "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int code = isSuccess(responseInfo.result);
                Log.i("getInvoice", responseInfo.result);
                switch (code) {
                    case 1000:
                        // Only code 1000 counts as issued; any other code or a transport failure
                        // gives false.
                        if (iPayCallback != null) iPayCallback.onInoice(true);
                        break;
                    default:
                        if (iPayCallback != null) iPayCallback.onInoice(false);
                        break;
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (iPayCallback != null) iPayCallback.onInoice(false);
            }
        });
    }

    @Override
    public void getPayInfo_recharge(String payType, double amount) {
        // Requests a recharge trade for payType and amount; the reply handling matches
        // getPayInfo_deposit and getPayInfo_order.
        new PayAPI().getPayInfo_recharge(customerid, sessionkey, payType, amount, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int code = isSuccess(responseInfo.result);
                Log.i("getInvoice", responseInfo.result);
                switch (code) {
                    case 1000:
                        if (iPayCallback != null) {
                            try {
                                if (iPayCallback != null) {
                                    String tradeNo = new JSONObject(responseInfo.result).getJSONObject("body").getString("tradeno");
                                    // This local amount hides the parameter, so doPayInfo receives
                                    // the amount in the reply body, not the requested one. The
                                    // reply is parsed again for each field, and a missing field
                                    // skips doPayInfo with only a printed stack trace.
                                    double amount = new JSONObject(responseInfo.result).getJSONObject("body").getDouble("amount");
                                    String payInfo = new JSONObject(responseInfo.result).getJSONObject("body").getString("payinfo");
                                    iPayCallback.doPayInfo(tradeNo, amount, payInfo);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    default:
                        // Failure of a pay-info request is signalled through onInoice(false), the
                        // same call getInvoice uses, so a receiver cannot tell the two apart by
                        // the call alone.
                        if (iPayCallback != null) iPayCallback.onInoice(false);
                        break;
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (iPayCallback != null) iPayCallback.onInoice(false);
            }
        });
    }

    @Override
    public void getPayInfo_deposit(String payType, double amount) {
        // Same flow as getPayInfo_recharge through the deposit request; on code 1000 the body's
        // tradeno, amount and payinfo go to doPayInfo.
        new PayAPI().getPayInfo_deposit(customerid, sessionkey, payType, amount, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int code = isSuccess(responseInfo.result);
                Log.i("getInvoice", responseInfo.result);
                switch (code) {
                    case 1000:
                        if (iPayCallback != null) {
                            try {
                                if (iPayCallback != null) {
                                    String tradeNo = new JSONObject(responseInfo.result).getJSONObject("body").getString("tradeno");
                                    double amount = new JSONObject(responseInfo.result).getJSONObject("body").getDouble("amount");
                                    String payInfo = new JSONObject(responseInfo.result).getJSONObject("body").getString("payinfo");
                                    iPayCallback.doPayInfo(tradeNo, amount, payInfo);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    default:
                        if (iPayCallback != null) iPayCallback.onInoice(false);
                        break;
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (iPayCallback != null) iPayCallback.onInoice(false);
            }
        });
    }

    @Override
    public void getPayInfo_order(String payType, String orderId, String couponId) {
        // Same flow for paying an existing order, passing orderId and couponId instead of an
        // amount; the amount given to doPayInfo comes only from the reply.
        new PayAPI().getPayInfo_order(customerid, sessionkey, payType, orderId, couponId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int code = isSuccess(responseInfo.result);
                Log.i("getInvoice", responseInfo.result);
                switch (code) {
                    case 1000:
                        if (iPayCallback != null) {
                            try {
                                if (iPayCallback != null) {
                                    String tradeNo = new JSONObject(responseInfo.result).getJSONObject("body").getString("tradeno");
                                    double amount = new JSONObject(responseInfo.result).getJSONObject("body").getDouble("amount");
                                    String payInfo = new JSONObject(responseInfo.result).getJSONObject("body").getString("payinfo");
                                    iPayCallback.doPayInfo(tradeNo, amount, payInfo);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    default:
                        if (iPayCallback != null) iPayCallback.onInoice(false);
                        break;
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (iPayCallback != null) iPayCallback.onInoice(false);
            }
        });
    }

    public IPayCallback getiPayCallback() {
        return iPayCallback;
    }

    /**
     * Must be set before any request whose result is wanted, since results go only to the callback
     * held when the reply arrives.
     */
    public void setiPayCallback(IPayCallback iPayCallback) {
        this.iPayCallback = iPayCallback;
    }
}
