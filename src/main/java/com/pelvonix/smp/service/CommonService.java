package com.pelvonix.smp.service;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.google.gson.Gson;
import com.pelvonix.smp.entity.CarTypeInfo;
import com.pelvonix.smp.entity.Vehicle;
import com.pelvonix.smp.net.CommonApi;
import com.pelvonix.smp.util.JsonUtil;

import java.util.List;

public class CommonService extends BaseService {

	/**
	 * Vehicle types are requested with an empty argument. The reply is passed to isSuccess
	 * and logged, a 1000 reply's types go to callBack, and failures do nothing.
	 */
	public void getVehicletype(final CommonCallBack callBack){
		new CommonApi().getVehicletype("", new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				int code = isSuccess(responseInfo.result);
				Log.i("getVehicletype", responseInfo.result);
				if (code == 1000) {
					callBack.onGetAllVehicleType(new Gson().fromJson(JsonUtil.getBody(responseInfo.result), CarTypeInfo.class).getVehicletypes());
				}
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
