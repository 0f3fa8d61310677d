/*
 * Takes a numeric city code from a city-list reply and hands it to the order selector view; on
 * error the view is not called at all.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.OrderSelecterView;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.Request.responsebody.ResBodyGetCitys;
import com.pelvonix.smp.net.Request.responsebody.ResBodyGetCitys_List;

import java.util.List;

class CityCodeCallback extends BaseCallback<ResBodyGetCitys> {

	final OrderSelecterView callback;
	final VehicleBusiness business;

	CityCodeCallback(VehicleBusiness business, OrderSelecterView callback) {
		this.business = business;
		this.callback = callback;
	}

	@Override
	protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyGetCitys>> response) {
		List<ResBodyGetCitys_List> resList = response.body().getBody().getList();
		// Stays 0 when the list is empty, so the view then receives 0. Each entry overwrites it:
		// for codes "110" then "120" the view gets 120.
		int citycode = 0;
		// 取列表中最后一个城市的代码
		for (ResBodyGetCitys_List temp : resList) {
			// A non-numeric citycode makes parseInt throw NumberFormatException, ending the
			// handler before onCityChanged is reached.
			citycode = Integer.parseInt(temp.getCitycode());
		}
		this.callback.onCityChanged(citycode);
	}

	@Override
	protected void responseError(NetError netError) {
		// 出错时不回调
	}
}
