/*
 * Checks a phone number before a check code is requested. A null or empty number posts a
 * toast-type BaseDataError with code 5005; otherwise nothing happens.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.R;
import com.pelvonix.smp.App;
import com.pelvonix.smp.error.BaseDataError;
import com.pelvonix.smp.error.BaseError;

public class LoginServise {

	public void getCheckCode(String phoneNumber) {
		if (phoneNumber == null || "".equals(phoneNumber)) {// 判断是否为空
			BaseError baseError = new BaseDataError(App.getContext().getResources()
					.getString(R.string.error_data_phonenume), 5005,
					BaseError.ErrorType.TOAST_ERROR);
			baseError.postError();
		}
	}

}
