/*
 * Static fields carry state from the screen that starts a payment to this activity. setTradeNo and
 * setPayHandler must be called before the payment starts, and onCreate clears both, so each serves
 * a single result. The code becomes a pay status: 0 is ok, -2 is cancel, and anything else, e.g.
 * -1, is fail.
 */
package com.pelvonix.smp.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.pelvonix.smp.App;
import com.pelvonix.smp.activity.PayActivity;
import com.pelvonix.smp.eventbus.EventPoster2;
import com.pelvonix.smp.mode.pay.RentedCarPayResult;
import com.pelvonix.smp.service.PayStatusManager;
import com.pelvonix.smp.specialenum.PayStatusEnum;

/**
 * 微信支付结果页：微信客户端支付后打开本页，结果码 errCode（0 成功，-1 失败，-2 取消；没有结果按未支付 -2）
 * 以 2002 "errCode,errStr" 交给支付界面的 handler，并发出支付结果通知
 */
public class WXPayEntryActivity extends Activity {

    private static String tradeNo;
    private static String tradeStatus;

    public static void setTradeNo(String no) {
        tradeNo = no;
    }

    public static void setTradeStatus(String status) {
        tradeStatus = status;
    }

    /**
     * Set by setPayHandler and taken by the next onCreate only.
     */
    private static Handler payHandler;

    /** 充值、保证金的支付不是订单支付：丢掉之前订单支付留下的交易号 */
    public static void setPayHandler(Handler handler) {
        payHandler = handler;
        tradeNo = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int errCode = getIntent().getIntExtra("_wxapi_baseresp_errcode", -2);
        String errStr = getIntent().getStringExtra("_wxapi_baseresp_errstr");
        if (App.DEBUG) Log.d("WXPayEntryActivity", "onCreate() errCode " + errCode + " tradeNo " + tradeNo);
        // Always overwritten with this code, so a value given through setTradeStatus does not
        // reach the event below.
        tradeStatus = String.valueOf(errCode);
        // 充值、保证金界面在发起支付前用 setPayHandler 登记自己的 handler，否则交给订单支付界面
        Handler target = payHandler != null ? payHandler : PayActivity.handler;
        // Cleared so a later result falls back to PayActivity.handler unless setPayHandler is
        // called again.
        payHandler = null;
        // With no handler at all the message is skipped, but the status notice and the event still
        // go out.
        if (target != null) {
            target.obtainMessage(2002, errCode + "," + (errStr == null ? "" : errStr)).sendToTarget();
        }
        // 专车支付页（SpecialPayActivity）经支付状态通知得到结果
        PayStatusManager.getInstance().notifyStatus(errCode == 0 ? PayStatusEnum.PAY_OK : errCode == -2 ? PayStatusEnum.PAY_CANCEL : PayStatusEnum.PAY_FAIL);
        // 交易号在发起支付前由 setTradeNo 保存，只用于这一次支付结果
        String no = tradeNo;
        tradeNo = null;
        // The event goes out only when a trade number was saved; it carries that number and the
        // code as a string.
        if (!TextUtils.isEmpty(no)) {
            new EventPoster2().setEvent(new RentedCarPayResult("1001", "", no, tradeStatus)).post();
        }
        finish();
    }
}
