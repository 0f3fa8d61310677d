// Stand-in for the WeChat SDK (com.tencent.mm.sdk): no payment happens; the pay result (cancelled unless a test set it paid) goes to <package>.wxapi.WXPayEntryActivity.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    private static volatile boolean paidForTest;

    // 仅供测试：设为 true 后支付结果为成功（errCode 0），否则为用户取消（-2）
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            // 支付请求：像微信客户端一样打开 <包名>.wxapi.WXPayEntryActivity，附带结果码
            @Override
            public boolean sendReq(BaseReq req) {
                // Non-payment requests are refused in this stub, whereas the real SDK also sends
                // login and share requests to WeChat.
                if (!(req instanceof PayReq)) return false;
                boolean paid = paidForTest;
                Intent i = new Intent().setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity"))
                        .putExtra("_wxapi_command_type", 5)
                        .putExtra("_wxapi_baseresp_errcode", paid ? 0 : -2)
                        .putExtra("_wxapi_baseresp_errstr", paid ? "" : "用户取消")
                        .putExtra("_wxapi_payresp_prepayid", ((PayReq) req).prepayId);
                if (!(context instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
                return true;
            }
        };
    }
}
