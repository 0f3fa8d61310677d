/*
 * Sends the reserveorder request: the header names the service, and the body carries the customer
 * id, the coupon number, a key made by DES.encryptDES from the customer id, and a JSON array of
 * attached service items. The request is then posted to NetConstants.URL through HttpHelper.
 */
package com.pelvonix.smp.net;

import android.text.TextUtils;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.constants.NetConstants;
import com.pelvonix.smp.util.DES;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderApi {

    /**
     * 立即订单
     *
     */
    public void reserveorder(String customerid,String serviceItemIdtmp,String couponno, RequestCallBack<String> requestCallBack) {

        try {
            //加密key
            String key = DES.encryptDES(customerid, "changeme");
            
            JSONObject header = new JSONObject();
            header.put("service", "reserveorder");
            JSONObject body = new JSONObject();
            body.put("customerid", customerid);

            //解析添加多个附加服务
            String [] arr = serviceItemIdtmp.split("\\|");
            JSONArray attatchservices = new JSONArray();
            for(int i = 0;i<arr.length;i++){
            	
            	if(!TextUtils.isEmpty(arr[i])){
            		JSONObject attatchService = new JSONObject().put("serviceitemid", arr[i]);
            		attatchservices.put(attatchService);
            	}
            	
            }
            
            body.put("couponno", couponno);
            body.put("attatchservices", attatchservices);
            body.put("key", key);
            // 将多个子json集合在一起
            JSONObject requestJson = new JSONObject();
            requestJson.put("header", header);
            requestJson.put("body", body);
            String json = requestJson.toString();
            HttpHelper.post(NetConstants.URL, json, requestCallBack);

        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e) {
            // A null serviceItemIdtmp or any other failure ends here, so nothing is posted.
            e.printStackTrace();
        }
    }
	
	
	
}
