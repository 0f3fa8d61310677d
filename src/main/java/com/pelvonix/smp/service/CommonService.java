package com.pelvonix.smp.service;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.entity.Vehicle;
import com.pelvonix.smp.net.CommonApi;

import java.util.List;

public class CommonService extends BaseService {

	/**
	 * Vehicle types are requested with an empty argument. The reply is only passed to isSuccess
	 * and logged, and failures do nothing.
	 */
	public void getVehicletype(){
		new CommonApi().getVehicletype("", new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				isSuccess(responseInfo.result);
				Log.i("getVehicletype", responseInfo.result);
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				
				
			}
		});
	}
	
	public interface CommonCallBack{

		void onGetAllVehicleType(List<Vehicle> vehicles);
		
	}
	
	
}
