/*
 * Posts an order's payment result, with amount, pay token and trade number, to the server and
 * reports back through PayResultListener keyed by order id.
 */
package com.pelvonix.smp.business;

import android.text.TextUtils;

import com.pelvonix.smp.listener.payresult.PayResultListener;
import com.pelvonix.smp.net.NetApi;
import com.pelvonix.smp.util.ToastUtil;

/**
 * 提交订单支付结果的请求
 *
 */
public class PayResultBusiness extends SessionState {
	public void postPayResult2(String orderid, String szamount,
			String paytoken, String tradeno, PayResultListener listener) {

		// A null listener only shows a toast; missing session credentials return silently with no
		// callback.
		if (listener == null) {
			ToastUtil.show("请先设置控制器");
		} else {
			String customerId =getCustomerId();
			String sessionKey = getSessionKey();
			if (TextUtils.isEmpty(customerId) || TextUtils.isEmpty(sessionKey)) {
				return;
			}
			// orderid is also handed to the callback so the listener can match the reply to its
			// order.
			NetApi.getInstanse().postPayResult(customerId, sessionKey,
							orderid, szamount, paytoken, tradeno)
					.enqueue(new PayResultCallback(this, listener, orderid));
		}

	}
}
