/*
 * Forwards a system-code list, or the error, to MsgListCallback.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.other.MsgListCallback;
import com.pelvonix.smp.mode.system.SystemCode;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.request.responsebody.system.ResBodyGetSysCode;

import java.util.List;

class SystemCodeCallback extends BaseCallback<ResBodyGetSysCode>{

	final OtherBusiness business;
	final MsgListCallback callback;

	SystemCodeCallback(OtherBusiness business, MsgListCallback callback) {
		this.business = business;
		this.callback = callback;
	}

	@Override
	protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyGetSysCode>> response) {
		// The list is passed on as received, with no copy or filtering.
		List<SystemCode> list = response.body().getBody().getList();

		// No null check is made here; OtherBusiness.loadSystemCode creates this callback only
		// after rejecting a null listener.
		this.callback.onSystemCodeLoaded(list, null);
	}

	@Override
	protected void responseError(NetError netError) {
		this.callback.onSystemCodeLoaded(null, netError);
	}
}
