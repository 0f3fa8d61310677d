/*
 * Builds a WxPayResultInfo from a WeChat payment reply and hands it to PayWxpayListener, or
 * reports the error.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.entity.WxPayResultInfo;
import com.pelvonix.smp.listener.PayWxpayListener;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.base.SpecialBaseCallBack;
import com.pelvonix.smp.net.response.ResBodyPayOrderWxpay;
import com.pelvonix.smp.net.response.SpecialResponse;

class PayWxpayCallback extends SpecialBaseCallBack<ResBodyPayOrderWxpay> {

	PayWxpayCallback(PayBusiness business, PayWxpayListener callback) {
		this.business = business;
		this.callback = callback;
	}

	final PayBusiness business;
	final PayWxpayListener callback;

	@Override
	protected void resPonseOk(retrofit2.Response<SpecialResponse<ResBodyPayOrderWxpay>> response) {
		// Stays null if response is null; the listener is then still told true, with a null
		// result.
		WxPayResultInfo payresult = null;
		if (response != null) {
			// The body is read once and its amount, pay info and trade number are copied into the
			// result object.
			ResBodyPayOrderWxpay temp = response.body().getBody();
			payresult = new WxPayResultInfo();
			payresult.setAmount(temp.getAmount());
			payresult.setPayinfo(temp.getPayInfo());
			payresult.setTradeno(temp.getTradeno());
		}
		this.callback.onPayWxpayResult(true, payresult, null);
	}

	@Override
	protected void responseError(NetError netError) {
		this.callback.onPayWxpayResult(false, null, netError);
	}
}
