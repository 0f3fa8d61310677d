/*
 * Requests a car's details from the network through CarControlerApi, using the customer id read
 * through SPUtils and the sessionkey inherited from BaseService. The request is asynchronous, so
 * getCarInfor returns null as soon as it is enqueued, and the response is parsed later in
 * onSuccess.
 */
package com.pelvonix.smp.dao.Imp;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.pelvonix.smp.bean.CarControlerDetilBean;
import com.pelvonix.smp.dao.ICarControler;
import com.pelvonix.smp.net.CarControlerApi;
import com.pelvonix.smp.service.BaseService;
import com.pelvonix.smp.util.JsonUtil;
import com.pelvonix.smp.util.SPUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarControler4NetImp extends BaseService implements ICarControler {

	@Override
	public CarControlerDetilBean getCarInfor(String CarId) {
		// Defaults to an empty string when no customer id has been stored.
		String customerid = SPUtils.getString("customerid", "");
		CarControlerApi.getCarbyId(customerid, sessionkey, CarId,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {//收到正常回调
						String headerErrorCode = JsonUtil
								.getHeaderErrorCode(responseInfo.result);
						LogUtils.i(headerErrorCode + "加载车辆数据");

						if (headerErrorCode != null) {
							try {
								// Header code "1000" is the success case. The body's "details"
								// array is read, and its first element is converted into a
								// CarControlerDetilBean with Gson. An empty array makes
								// getString(0) throw JSONException, which is caught and printed.
								if ("1000".equals(headerErrorCode)) {
									String body = JsonUtil
											.getBody(responseInfo.result);
									JSONObject jsonObject = null;
									JSONArray details = null;

									jsonObject = new JSONObject(body);
									details = jsonObject
											.getJSONArray("details");
									Gson gson = new Gson();
									CarControlerDetilBean carControlerDetilBeans = gson
											.fromJson(
													details.getString(0),
													CarControlerDetilBean.class);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {

					}
				});
		return null;

	}
}
