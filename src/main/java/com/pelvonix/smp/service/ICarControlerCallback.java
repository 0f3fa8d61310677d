/*
 * Receives car-control results: an OrderCar, runtime info, or a network error with a login flag.
 */
package com.pelvonix.smp.service;

import com.pelvonix.smp.entity.CarRunTimeinfo;
import com.pelvonix.smp.entity.OrderCar;

public interface ICarControlerCallback {

	void getmyCar(OrderCar OrderCar);
	
	void getCarRuntimeInfo(CarRunTimeinfo carruntimeInfo);
	
	void netError(boolean isLogin);
	
}
