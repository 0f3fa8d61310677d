package com.pelvonix.smp.service;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.entity.Vehicle;
import com.pelvonix.smp.net.CommonApi;
import com.pelvonix.smp.util.JsonUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class CommonService extends BaseService {

	/**
	 * Vehicle types are requested with an empty argument (all types). On success the types go to
	 * callBack; failures do nothing.
	 */
	public void getVehicletype(final CommonCallBack callBack){
		new CommonApi().getVehicletype("", new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				int code = isSuccess(responseInfo.result);
				Log.i("getVehicletype", responseInfo.result);
				if (code == 1000) {
					try {
						String list = new JSONObject(JsonUtil.getBody(responseInfo.result)).getJSONArray("vehicletypes").toString();
						callBack.onGetAllVehicleType(new Gson().<List<Vehicle>>fromJson(list, new TypeToken<List<Vehicle>>() {}.getType()));
					} catch (JSONException e) {
						e.printStackTrace();
					}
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
