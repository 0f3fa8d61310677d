/*
 * Holds a reservation's start and end time as int values, with getters, setters and a text form.
 */
package com.pelvonix.smp.activity;

public class ReserveTimeBean {

	private int reserveEndTime;
	private int reserveStartTime;

	/**
	 * Takes the end time first and the start time second, the reverse of the order toString
	 * prints, so swapped arguments silently swap the two values.
	 */
	public ReserveTimeBean(int reserveEndTime, int reserveStartTime) {
		this.reserveEndTime = reserveEndTime;
		this.reserveStartTime = reserveStartTime;
	}
	public ReserveTimeBean() {
	}
	/**
	 * @return the reserveEndTime
	 */
	public int getReserveEndTime() {
		return reserveEndTime;
	}

	/**
	 * @param reserveEndTime the reserveEndTime to set
	 */
	public void setReserveEndTime(int reserveEndTime) {
		this.reserveEndTime = reserveEndTime;
	}

	/**
	 * @return the reserveStartTime
	 */
	public int getReserveStartTime() {
		return reserveStartTime;
	}

	/**
	 * @param reserveStartTime the reserveStartTime to set
	 */
	public void setReserveStartTime(int reserveStartTime) {
		this.reserveStartTime = reserveStartTime;
	}

	@Override
	public String toString() {
		return "ReserveTimeBean [reserveStartTime=" + reserveStartTime
				+ ", reserveEndTime=" + reserveEndTime + "]";
	}

	

}
