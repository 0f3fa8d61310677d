/*
 * Sends the getvehicletype request: a JSON object whose header names the service and whose body
 * holds the vehicle type id is posted through HttpHelper to NetConstants.URL, and the caller's
 * callback handles the reply.
 */
package com.pelvonix.smp.net;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.constants.NetConstants;

import org.json.JSONObject;

public class CommonApi {
	
	private final String TAG = "CommonApi";

    /**
     * 获取车型
     * @param id
     */
    public void getVehicletype(String id, RequestCallBack<String> requestCallBack) {

        try {
            JSONObject header = new JSONObject();
            header.put("service", "getvehicletype");
            JSONObject body = new JSONObject();
            body.put("vehicletypeid", id);

            // 将多个子json集合在一起
            JSONObject requestJson = new JSONObject();
            requestJson.put("header", header);
            requestJson.put("body", body);
            String json = requestJson.toString();

            HttpHelper.post(NetConstants.URL, json, requestCallBack);

        } catch (Exception e) {
            // Any error while building the JSON is only printed, so nothing is posted and the
            // callback is never called.
            e.printStackTrace();
        }

    }

	
}
