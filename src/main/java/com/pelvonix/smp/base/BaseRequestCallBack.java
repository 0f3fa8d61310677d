/*
 * A base xUtils HTTP callback that parses the JSON response's header object and shows the header's
 * errorinfo as a toast whenever errorcode is not 1000. JSON errors are only printed, and network
 * failures do nothing.
 */
package com.pelvonix.smp.base;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseRequestCallBack extends RequestCallBack<String> {

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        try {
            JSONObject json = new JSONObject((String) responseInfo.result);
            JSONObject jsonHead = new JSONObject(json.getString("header"));
            // A missing errorcode reads as 0, which counts as an error and shows a toast.
            int errorCode = jsonHead.optInt("errorcode", 0);
            if(1000 != errorCode){
                String msg = new JSONObject(json.getString("header")).optString("errorinfo");
                ToastUtil.show(msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {


    }
}
