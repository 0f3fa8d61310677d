/*
 * Turns the reply to a question-submission request into a single onSubmitResult call, so the
 * listener gets one NetError-shaped outcome on both the success and the error path.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.other.ApplyQuestionListener;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponsBody;
import com.pelvonix.smp.net.NetResponse;

class ApplyQuestionCallback extends BaseCallback<NetResponsBody>{

	final OtherBusiness business;
	final ApplyQuestionListener callback;

	ApplyQuestionCallback(OtherBusiness business, ApplyQuestionListener callback) {
		this.business = business;
		this.callback = callback;
	}

	@Override
	protected void resPonseOk(retrofit2.Response<NetResponse<NetResponsBody>> response) {
		// Success is reported as a NetError with code "1000", so listeners must check the code
		// rather than treat any NetError as a failure.
		this.callback
		.onSubmitResult(new NetError(String.valueOf(1000), "提交成功"));
	}

	@Override
	protected void responseError(NetError netError) {
		this.callback.onSubmitResult(netError);
	}
}
