/*
 * Converts a list of bookable vehicles from the server into CanOrderVehicle objects for the order
 * selector view, reporting a null list or a request failure as an error.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.entity.CanOrderVehicle;
import com.pelvonix.smp.listener.OrderSelecterView;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.request.responsebody.ResBodyVehicles;
import com.pelvonix.smp.net.request.responsebody.ResBodyVehicles_list;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @描述: 用于处理获取可预订车辆列表接口的返回结果
 */
class VehicleListCallback extends BaseCallback<ResBodyVehicles> {

	final VehicleBusiness business;
	final OrderSelecterView callback;

	VehicleListCallback(VehicleBusiness business,
			OrderSelecterView callback) {
		this.business = business;
		this.callback = callback;
	}

	@Override
	protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyVehicles>> response) {
		List<ResBodyVehicles_list> resList = response.body().getBody().getList();
		// A null list becomes a local error "500", so the view gets the same null-plus-error shape
		// as a failed request.
		if (resList == null) {
			// 返回错误的信息,自定义的错误信息。
			callback.onVehiclesLoaded(null, new NetError("500", "网络错误"));
		} else {
			// An empty list gives an empty, non-null vehicle list with a null error.
			List<CanOrderVehicle> vehicles = new ArrayList<CanOrderVehicle>();
			for (ResBodyVehicles_list temp : resList) {
				CanOrderVehicle vehicle = new CanOrderVehicle();
				vehicle.setVehicleid(temp.getVehicleid());
				vehicle.setLicense(temp.getLicense());
				// Each entry must carry vehicletype and operatingdata, since their fields are read
				// without checks.
				vehicle.setVehicletypeid(temp.getVehicletype().getVehicletypeid());
				// Mileage is taken from getXhlc and dcdl from getDcdl, copied unchanged.
				vehicle.setMileage(temp.getOperatingdata().getXhlc());
				vehicle.setDcdl(temp.getOperatingdata().getDcdl());
				vehicle.setImgurl(temp.getVehicletype().getImgurl());
				vehicles.add(vehicle);
			}
			callback.onVehiclesLoaded(vehicles, null);
		}
	}

	@Override
	protected void responseError(NetError netError) {
		// Request failures pass null vehicles and the server's error straight through.
		callback.onVehiclesLoaded(null, netError);
	}
}
