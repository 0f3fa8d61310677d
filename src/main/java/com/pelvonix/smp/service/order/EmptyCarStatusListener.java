/*
 * No-op CarStatusListener2: each of its three methods ignores its argument, so it can stand in
 * where a listener is required but no car event should be handled.
 */
package com.pelvonix.smp.service.order;

import com.pelvonix.smp.entity.CarRunTimeinfo;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.service.CarStatusListener2;

public class EmptyCarStatusListener implements CarStatusListener2 {

	@Override
	public void onCarStateChanged(boolean status) {
	}

	@Override
	public void onCarUpdated(OrderCar orderCar) {
	}

	@Override
	public void onRunTimeInfoUpdated(CarRunTimeinfo runTimeInfo) {
	}

}
