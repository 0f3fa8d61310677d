/*
 * Copies the customer id and session key from preferences once, at construction, with each
 * defaulting to an empty string. An existing instance does not see later changes to preferences.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.util.PrefsUtil;

public class SessionBase {
	public String customerId;
	public String sessionKey ;

	public SessionBase() {
		customerId = PrefsUtil.getString("customerid", "");
		sessionKey = PrefsUtil.getString("sessionkey", "");
	}

}
