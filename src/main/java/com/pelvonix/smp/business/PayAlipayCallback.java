/*
 * Builds an AlipayPayResultInfo from an Alipay payment reply and hands it to PayAlipayListener, or
 * reports the error.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.entity.AlipayPayResultInfo;
import com.pelvonix.smp.listener.PayAlipayListener;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.base.SpecialBaseCallBack;
import com.pelvonix.smp.net.response.ResBodyPayOrderAlipay;
import com.pelvonix.smp.net.response.SpecialResponse;

class PayAlipayCallback extends SpecialBaseCallBack<ResBodyPayOrderAlipay> {

	PayAlipayCallback(PayBusiness business, PayAlipayListener callback) {
		this.business = business;
		this.callback = callback;
	}

	final PayBusiness business;
	final PayAlipayListener callback;

	@Override
	protected void resPonseOk(retrofit2.Response<SpecialResponse<ResBodyPayOrderAlipay>> response) {
		// Stays null if response is null; the listener is then still told true, with a null
		// result.
		AlipayPayResultInfo payresult = null;
		if (response != null) {
			payresult = new AlipayPayResultInfo();
			// Trade number, amount and pay info are copied from the body, which is fetched again
			// for each field.
			payresult.setTradeno(response.body().getBody().getTradeno());
			payresult.setAmount(response.body().getBody().getAmount());
			payresult.setPayInfo(response.body().getBody().getPayInfo());
		}
		callback.onPayAlipayResult(true, payresult, null);
	}

	@Override
	protected void responseError(NetError netError) {
		this.callback.onPayAlipayResult(false, null, netError);
	}
}
