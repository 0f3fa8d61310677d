package com.pelvonix.smp.activity;

/**
 * Holds reservation and limit start/end times as plain ints. Each is 0 until set. toString prints
 * the reservation times before the limits.
 */
public class Time {

	private int reserveEndTime;
	private int reserveStartTime;
	private int limitEndTime;
	private int limitStartTime;

	public int getLimitEndTime() {
		return limitEndTime;
	}

	public int getLimitStartTime() {
		return limitStartTime;
	}

	/**
	 * @return the reserveEndTime
	 */
	public int getReserveEndTime() {
		return reserveEndTime;
	}

	/**
	 * @return the reserveStartTime
	 */
	public int getReserveStartTime() {
		return reserveStartTime;
	}

	/**
	 * @param limitEndTime
	 *            the limitEndTime to set
	 */
	public void setLimitEndTime(int limitEndTime) {
		this.limitEndTime = limitEndTime;
	}

	/**
	 * @param limitStartTime
	 *            the limitStartTime to set
	 */
	public void setLimitStartTime(int limitStartTime) {
		this.limitStartTime = limitStartTime;
	}

	/**
	 * @param reserveEndTime
	 *            the reserveEndTime to set
	 */
	public void setReserveEndTime(int reserveEndTime) {
		this.reserveEndTime = reserveEndTime;
	}

	/**
	 * @param reserveStartTime
	 *            the reserveStartTime to set
	 */
	public void setReserveStartTime(int reserveStartTime) {
		this.reserveStartTime = reserveStartTime;
	}

	@Override
	public String toString() {
		return "Time [reserveStartTime=" + reserveStartTime
				+ ", reserveEndTime=" + reserveEndTime + ", limitStartTime="
				+ limitStartTime + ", limitEndTime=" + limitEndTime + "]";
	}

}
