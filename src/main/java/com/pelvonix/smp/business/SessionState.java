/*
 * Holds the customer id, check flag and session key. Each getter rereads preferences and
 * overwrites its field, so a value set through a setter lasts only until the next get.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.util.PrefsUtil;

public class SessionState {
	private String customerId;
	private int isCheck;
	private String sessionKey;

	public SessionState() {
		customerId = PrefsUtil.getString("customerid", "");
		// The flag is stored as a string: "1" becomes 1 and a missing key gives 0. A non-numeric
		// value makes Integer.parseInt throw NumberFormatException, here and in getIsCheck.
		isCheck = Integer.parseInt(PrefsUtil.getString("ischeck", "0"));
		sessionKey = PrefsUtil.getString("sessionkey", "");
	}

	public String getCustomerId() {
		customerId = PrefsUtil.getString("customerid", "");
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public int getIsCheck() {
		isCheck = Integer.parseInt(PrefsUtil.getString("ischeck", "0"));
		return isCheck;
	}

	public void setIsCheck(int isCheck) {
		this.isCheck = isCheck;
	}

	public String getSessionKey() {
		sessionKey = PrefsUtil.getString("sessionkey", "");
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

}
