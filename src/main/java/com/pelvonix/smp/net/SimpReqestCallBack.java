/*
 * Holds a request callback together with a loading dialog so both can be passed as one object;
 * both are set in the constructor and can be replaced through the setters.
 */
package com.pelvonix.smp.net;

import com.lidroid.xutils.http.callback.RequestCallBack;

import taldabex.sdk.loading.LoadingDialog;

public class SimpReqestCallBack {

	/**
	 * This is a raw RequestCallBack, so the result type is not fixed here.
	 */
	private RequestCallBack requestCallBack;
	private LoadingDialog mDialog;
	
	public SimpReqestCallBack(RequestCallBack requestCallBack,LoadingDialog mDialog){
		this.requestCallBack = requestCallBack;
		this.mDialog = mDialog;
	}

	public RequestCallBack getRequestCallBack() {
		return requestCallBack;
	}

	public void setRequestCallBack(RequestCallBack requestCallBack) {
		this.requestCallBack = requestCallBack;
	}

	public LoadingDialog getmDialog() {
		return mDialog;
	}

	public void setmDialog(LoadingDialog mDialog) {
		this.mDialog = mDialog;
	}
}
