/*
 * Holds a start and an end limit as two ints that default to 0, with accessors and a toString.
 * Nothing checks the start against the end.
 */
package com.pelvonix.smp.bean;

public class LimitTimeBean {

	private int limitStartTime;
	private int limitEndTime;

	public int getLimitEndTime() {
		return limitEndTime;
	}

	public int getLimitStartTime() {
		return limitStartTime;
	}

	public void setLimitEndTime(int limitEndTime) {
		this.limitEndTime = limitEndTime;
	}

	public void setLimitStartTime(int limitStartTime) {
		this.limitStartTime = limitStartTime;
	}

	@Override
	public String toString() {
		return "LimitTimeBean [limitStartTime=" + limitStartTime
				+ ", limitEndTime=" + limitEndTime + "]";
	}

}
