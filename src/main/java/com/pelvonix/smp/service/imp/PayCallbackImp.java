/*
 * Empty implementation of IPayCallback: each of its four callbacks has an empty body, so a
 * subclass can override only the pay, invoice or pay-info results it needs before being handed to
 * PayServiceImp.setiPayCallback.
 */
package com.pelvonix.smp.service.imp;

import com.pelvonix.smp.service.IPayCallback;

import java.math.BigDecimal;

public class PayCallbackImp  implements IPayCallback {

	public static final int ALIPAY_PAY_FLAG = 1001;
	
	public static final int ALIPAY_CHECK_FLAG = 1002;
	
	public static final int WEIXIN_PAY_FLAG = 2002;

	@Override
	public void onPay(boolean ispay, String msg) {

	}

	@Override
	public void queryInvoice(BigDecimal bigDecimal) {

	}

	@Override
	public void onInoice(boolean isok) {

	}

	@Override
	public void doPayInfo(String tradeNo, Double amount, String payInfo) {

	}

}
