/*
 * Ignores every car event it receives: its three methods are empty, so a subclass overrides only
 * those it needs.
 */
package com.pelvonix.smp.service.imp;

import com.pelvonix.smp.entity.CarRunTimeinfo;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.service.ICarControlerCallback;

public class CarControlerCallbackImp implements ICarControlerCallback {

	@Override
	public void getmyCar(OrderCar orderCarBody) {

	}

	@Override
	public void netError(boolean iscarinfo) {

	}

	@Override
	public void getCarRuntimeInfo(CarRunTimeinfo carRunTimeinfo) {

	}
}
