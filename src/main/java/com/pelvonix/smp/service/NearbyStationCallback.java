/*
 * Handles a nearby-station response for an AreaSelector and reports through its callback. On code
 * 1000 it delivers a single Station parsed from the body. Otherwise it reports an error message.
 * Network failures and unreadable bodies are also reported as errors, while code 2001 only shows a
 * toast.
 */
package com.pelvonix.smp.service;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class NearbyStationCallback extends RequestCallBack<String> {
    final AreaSelector service;

    NearbyStationCallback(AreaSelector service) {
        this.service = service;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String str = null;
        switch (service.isSuccess(responseInfo.result)) {
            case 1000:
                // Without a callback, the body is not parsed at all.
                if (service.callback != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseInfo.result);
                        str = jsonObject.getString("body");
                        Gson gson = new Gson();
                        service.callback.onStationLoaded(gson.fromJson(str, Station.class));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A missing or unreadable body is reported with an empty message.
                        service.callback.onError("");
                    }
                }
                break;
            case 2001:
                ToastUtil.show(R.string.error_tips_2001);
                break;
            default:
                // Reached for every code except 1000 and 2001, including 0 when the header cannot
                // be read. An empty header error text is replaced by a fixed fallback message.
                String info = service
                        .getEroorinfo(responseInfo.result);
                if (service.callback != null) {
                    if (info == null || "".equals(info))
                        info = "附近无站点";
                    service.callback.onError(info);
                }
                break;
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        if (service.callback != null) {
            // The transport error details are not passed on, only a fixed network message.
            service.callback.onError("网络异常");
        }
    }
}
