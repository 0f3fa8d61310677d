/*
 * Contract with one request method that takes a car number string.
 */
package com.pelvonix.smp.service;

public interface ICarControlerService {
	
	/**
	 * 查询我的车辆
	 */
	void getmyCar(String carNo);
	
}
