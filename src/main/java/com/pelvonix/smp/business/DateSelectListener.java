/*
 * Bridges the time picker to the order selector view, converting the chosen Date to epoch
 * milliseconds and reporting it as the new return time.
 */
package com.pelvonix.smp.business;

import com.pickerview.TimePopupWindow;
import com.pelvonix.smp.listener.OrderSelecterView;

import java.util.Date;

class DateSelectListener implements TimePopupWindow.OnTimeSelectListener {
	final VehicleBusiness business;
	final OrderSelecterView callback;

	DateSelectListener(VehicleBusiness business, OrderSelecterView callback) {
		this.business = business;
		this.callback = callback;
	}

	@Override
	public void onTimeSelect(Date date) {
		long ctime = date.getTime();
		this.callback.onReturnTimeChanged(ctime);
	}
}
