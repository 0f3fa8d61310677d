/*
 * Carries an account's total, frozen and available balances as strings, with accessors and a
 * toString that lists all three.
 */
package com.pelvonix.smp.bean;

public class AccountInfoQueryMyaccount {
	
	private String accountbalance;//账户余额
	private String frozenamount;//冻结余额
	private String availableamount;//可用余额
	public String getAccountbalance() {
		return accountbalance;
	}
	public String getAvailableamount() {
		return availableamount;
	}
	public String getFrozenamount() {
		return frozenamount;
	}
	public void setAccountbalance(String accountbalance) {
		this.accountbalance = accountbalance;
	}
	public void setAvailableamount(String availableamount) {
		this.availableamount = availableamount;
	}
	public void setFrozenamount(String frozenamount) {
		this.frozenamount = frozenamount;
	}
	/**
	 * The amounts stay text, and nothing here checks how the three relate to each other.
	 */
	@Override
	public String toString() {
		return "AccountInfoQueryMyaccount [accountbalance=" + accountbalance
				+ ", frozenamount=" + frozenamount + ", availableamount="
				+ availableamount + "]";
	}
	
	
	
}
