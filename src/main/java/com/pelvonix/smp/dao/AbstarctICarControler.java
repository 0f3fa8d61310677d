/*
 * Lets subclasses supply car details by implementing getCar; getCarInfor forwards the car id to it
 * and returns its result unchanged.
 */
package com.pelvonix.smp.dao;

import com.pelvonix.smp.bean.CarControlerDetilBean;

public abstract  class AbstarctICarControler implements ICarControler{
	@Override
	public CarControlerDetilBean getCarInfor(String CarId) {
		CarControlerDetilBean carControlerDetilBean=null;
		carControlerDetilBean=getCar(CarId);
		return carControlerDetilBean;
	}
	
	public abstract CarControlerDetilBean getCar(String CarId);

}
