/*
 * Declares one lookup that returns a car's details for a given car id.
 */
package com.pelvonix.smp.dao;

import com.pelvonix.smp.bean.CarControlerDetilBean;

public interface ICarControler {

	public CarControlerDetilBean getCarInfor(String CarId);

}
